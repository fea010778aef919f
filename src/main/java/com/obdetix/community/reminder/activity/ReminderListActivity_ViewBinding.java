/*
 * Binds ReminderListActivity's view fields by id from a source view (by default the window's decor
 * view) and routes taps on both date fields to onclick through a debouncing listener. unbind may
 * run only once: it clears the fields, detaches the two click listeners and throws on a second
 * call.
 */
package com.obdetix.community.reminder.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ReminderListActivity_ViewBinding implements Unbinder {
  private ReminderListActivity target;

  /**
   * Kept so unbind can remove the start_time click listener.
   */
  private View view7f0802d5;

  /**
   * Kept so unbind can remove the end_time click listener.
   */
  private View view7f08012a;

  public ReminderListActivity_ViewBinding(ReminderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReminderListActivity_ViewBinding(final ReminderListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if the id is missing or, in the typed form, has another view
    // type; the string names the field in that error.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The start_time view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view7f0802d5 = view;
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
    ReminderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.count = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}
