/*
 * Looks up the activity's annotated views in a root view, assigns them to its fields, and routes
 * taps on the start and end date fields to its onclick method. unbind reverses this by clearing
 * the fields and detaching both click listeners, and it may be called only once.
 */
package com.obdetix.community.hose.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class HoseExpiredListActivity_ViewBinding implements Unbinder {
  private HoseExpiredListActivity target;

  /**
   * Kept so unbind can detach the start date click listener; view7f08012a plays the same role for
   * the end date field.
   */
  private View view7f0802d5;

  private View view7f08012a;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public HoseExpiredListActivity_ViewBinding(HoseExpiredListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HoseExpiredListActivity_ViewBinding(final HoseExpiredListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only describes the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view7f0802d5 = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // open two pickers.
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
  public void unbind() {
    HoseExpiredListActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.count = null;

    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}
