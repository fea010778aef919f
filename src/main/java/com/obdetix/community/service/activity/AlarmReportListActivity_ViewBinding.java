/*
 * Binds AlarmReportListActivity's six view fields to views found by id in a source view, which is
 * the window's decor view by default. Clicks on start_time and end_time reach the activity's
 * onclick through debouncing listeners. Both clickable views are also kept here, so unbind() can
 * remove their listeners after nulling the activity's fields.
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

public class AlarmReportListActivity_ViewBinding implements Unbinder {
  private AlarmReportListActivity target;

  /**
   * Kept apart from the activity's fields, because unbind() nulls those fields before it removes
   * the listeners.
   */
  private View startTimeView;

  private View endTimeView;

  public AlarmReportListActivity_ViewBinding(AlarmReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmReportListActivity_ViewBinding(final AlarmReportListActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Looking the view up first and casting it second keeps a plain View reference for the click
    // listener. Either call throws if the id is missing or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    startTimeView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onclick'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.count = null;

    // A second unbind() never reaches this point, because the target check above throws first.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
