/*
 * Binds a SelfCheckListActivity's title bar, list, refresh layout and count label from a root
 * view, and wires the start date, end date and authorize views both to fields and to the
 * activity's single onclick handler. Binding happens in the constructor, and unbind undoes it by
 * clearing the fields and then each stored view's listener.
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

public class SelfCheckListActivity_ViewBinding implements Unbinder {
  private SelfCheckListActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view7f0802d5;

  private View view7f08012a;

  private View view7f080072;

  public SelfCheckListActivity_ViewBinding(SelfCheckListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfCheckListActivity_ViewBinding(final SelfCheckListActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Each of these views is found once and then cast, so one lookup serves both the field and the
    // listener; a missing id or a view that is not a TextView fails here, with the field named in
    // the error.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view7f0802d5 = view;
    // All three listeners call the same onclick, which tells the views apart by id.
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
    view = Utils.findRequiredView(source, R.id.authorize_btn, "field 'authorize_btn' and method 'onclick'");
    target.authorize_btn = Utils.castView(view, R.id.authorize_btn, "field 'authorize_btn'", TextView.class);
    view7f080072 = view;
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
    SelfCheckListActivity target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.authorize_btn = null;
    target.count = null;

    // Listeners are removed after the fields are nulled, and each stored view reference is dropped
    // so the binding holds no view after unbind.
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
  }
}
