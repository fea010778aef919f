/*
 * Wires AuthorizeUserActivity's layout views into its fields and sends clicks on the photo, next,
 * code and bind-alarm views to its single onclick method, which switches on the view id. The four
 * clickable views are also kept here, so unbind can clear the activity's fields and remove their
 * listeners. unbind may run only once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class AuthorizeUserActivity_ViewBinding implements Unbinder {
  private AuthorizeUserActivity target;

  /**
   * Each clicked view is kept separately, because next has no field on the activity that unbind
   * could use to reach it.
   */
  private View view2131231082;

  private View view2131230936;

  private View view2131230858;

  private View view2131231195;

  public AuthorizeUserActivity_ViewBinding(AuthorizeUserActivity target) {
    // With no source given, views are looked up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeUserActivity_ViewBinding(final AuthorizeUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field or method in the
    // message.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    view = Utils.findRequiredView(source, R.id.id_img0, "field 'id_img0' and method 'onclick'");
    target.id_img0 = view;
    view2131231082 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.card_id = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'card_id'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.code_input = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'code_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_get_btn, "field 'code_get_btn' and method 'onclick'");
    target.code_get_btn = Utils.castView(view, R.id.code_get_btn, "field 'code_get_btn'", TextView.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_alarm_btn, "field 'bind_alarm_btn' and method 'onclick'");
    target.bind_alarm_btn = Utils.castView(view, R.id.bind_alarm_btn, "field 'bind_alarm_btn'", TextView.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // next is only clicked, never stored in the activity, so it is found with a method-only
    // description.
    view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizeUserActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.id_img0 = null;
    target.name = null;
    target.card_id = null;
    target.phone = null;
    target.address = null;
    target.code_input = null;
    target.code_get_btn = null;
    target.bind_alarm_btn = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
  }
}
