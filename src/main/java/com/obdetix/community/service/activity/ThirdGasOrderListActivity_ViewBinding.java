/*
 * ButterKnife binder for ThirdGasOrderListActivity. It assigns seven view fields from the root
 * view. On start_time, end_time and authorize_btn it also installs debouncing click listeners that
 * forward to target.onclick. It keeps those three views so that unbind can remove the listeners
 * after clearing the fields, and a second unbind throws.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ThirdGasOrderListActivity_ViewBinding implements Unbinder {
  private ThirdGasOrderListActivity target;

  /**
   * Kept so that unbind can detach this view's click listener. The same holds for the two fields
   * below.
   */
  private View startTimeView;

  private View endTimeView;

  private View authorizeBtnView;

  public ThirdGasOrderListActivity_ViewBinding(ThirdGasOrderListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdGasOrderListActivity_ViewBinding(ThirdGasOrderListActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // TextView. The description string names both the field and the method that the view serves.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, then forwards the click to onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onclick'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorize_btn, "field 'authorize_btn' and method 'onclick'");
    target.authorize_btn = Utils.castView(view, R.id.authorize_btn, "field 'authorize_btn'", TextView.class);
    authorizeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdGasOrderListActivity target = this.target;
    // A second call throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.authorize_btn = null;
    target.count = null;

    // Removes the click listeners so that the views no longer call back into the activity after
    // unbind.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    authorizeBtnView.setOnClickListener(null);
    authorizeBtnView = null;
  }
}
