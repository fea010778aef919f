/*
 * Connects SecurityCheckListActivity's annotated fields to views found by id in its layout. It
 * also sends clicks on the start-date, end-date and authorize views to the activity's onclick
 * method. The constructor does every lookup at once. unbind reverses that by nulling the fields
 * and removing the three click listeners, and it may run only once per binding.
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

public class SecurityCheckListActivity_ViewBinding implements Unbinder {
  private SecurityCheckListActivity target;

  /**
   * Kept so that unbind can remove the click listeners set in the constructor.
   */
  private View startTimeClickView;
  private View endTimeClickView;
  private View authorizeClickView;

  public SecurityCheckListActivity_ViewBinding(SecurityCheckListActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityCheckListActivity_ViewBinding(final SecurityCheckListActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the source, and the typed variants also
    // check the view's class, so the layout and the field types must match.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    startTimeClickView = view;
    // The debouncing listener drops rapid repeat clicks and then forwards the clicked view to
    // onclick, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onclick'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorize_btn, "field 'authorize_btn' and method 'onclick'");
    target.authorize_btn = Utils.castView(view, R.id.authorize_btn, "field 'authorize_btn'", TextView.class);
    authorizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.banner_layout = Utils.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
    target.advBanner = Utils.findRequiredViewAsType(source, R.id.advBanner, "field 'advBanner'", Banner.class);
    target.banner_position = Utils.findRequiredViewAsType(source, R.id.banner_position, "field 'banner_position'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityCheckListActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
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

    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    authorizeClickView.setOnClickListener(null);
    authorizeClickView = null;
  }
}
