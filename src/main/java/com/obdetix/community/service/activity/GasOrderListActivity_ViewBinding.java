/*
 * Connects GasOrderListActivity's annotated view fields to the views in its layout, sends clicks
 * on start_time and end_time to its onclick method, and undoes both in unbind.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class GasOrderListActivity_ViewBinding implements Unbinder {
  private GasOrderListActivity target;

  private View view7f0802d5;

  private View view7f08012a;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public GasOrderListActivity_ViewBinding(GasOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasOrderListActivity_ViewBinding(final GasOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // start_time is found as a plain View, cast to TextView for the field, and kept in
    // view7f0802d5 so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view7f0802d5 = view;
    // A DebouncingOnClickListener drops a click that comes too soon after another one, so a double
    // tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onclick'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    view7f08012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasOrderListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.count = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}
