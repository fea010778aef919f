/*
 * Wires OrderAddressSubmitActivity's fields and its submit click to views found in the activity's
 * window, and clears them again in unbind.
 */
package com.obdetix.community.order.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class OrderAddressSubmitActivity_ViewBinding implements Unbinder {
  private OrderAddressSubmitActivity target;

  private View viewSubmit;

  public OrderAddressSubmitActivity_ViewBinding(OrderAddressSubmitActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddressSubmitActivity_ViewBinding(final OrderAddressSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change shows up here at bind time.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.name_input = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'name_input'", EditText.class);
    target.phone_input = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phone_input'", EditText.class);
    target.address_input = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'address_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener ignores a repeat tap that comes before the first has been handled,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAddressSubmitActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.name_input = null;
    target.phone_input = null;
    target.address_input = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
