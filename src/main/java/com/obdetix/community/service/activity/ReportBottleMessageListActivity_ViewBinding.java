/*
 * Connects the activity's annotated fields to views looked up by id in a source view, and sends
 * clicks on the start and end date views to the activity's onclick. The one-argument constructor
 * uses the window's decor view as the source. unbind reverses the work: it nulls each field,
 * removes both click listeners, and throws if it is called a second time.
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
import com.youth.banner.Banner;

public class ReportBottleMessageListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReportBottleMessageListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the start date view.
   */
  private View view7f0802d5;

  private View view7f08012a;

  public ReportBottleMessageListActivity_ViewBinding(
      ReportBottleMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportBottleMessageListActivity_ViewBinding(
      final ReportBottleMessageListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is thrown when the id is absent or the view
    // has another type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the start_time field and its click handler.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view7f0802d5 = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap opens only one
    // picker.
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
    target.authorize_btn = Utils.findRequiredViewAsType(source, R.id.authorize_btn, "field 'authorize_btn'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.banner_layout = Utils.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
    target.advBanner = Utils.findRequiredViewAsType(source, R.id.advBanner, "field 'advBanner'", Banner.class);
    target.banner_position = Utils.findRequiredViewAsType(source, R.id.banner_position, "field 'banner_position'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportBottleMessageListActivity target = this.target;
    // Guards against a second call, because the fields and listener views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.authorize_btn = null;
    target.count = null;
    target.banner_layout = null;
    target.advBanner = null;
    target.banner_position = null;

    // Removes the listener so the view no longer holds a reference to the activity through target.
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}
