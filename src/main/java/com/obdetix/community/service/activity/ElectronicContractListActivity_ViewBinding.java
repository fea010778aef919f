/*
 * Connects ElectronicContractListActivity's fields and its click handler to the views of its
 * layout, in the form ButterKnife generates. The constructor looks up each required view by id
 * under the source root, casts it to the field's type and assigns it, and gives the three
 * clickable views debouncing listeners that pass the click to onclick. unbind reverses this by
 * setting the fields to null and removing the listeners, and it can run only once.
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

public class ElectronicContractListActivity_ViewBinding implements Unbinder {
  private ElectronicContractListActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View startTimeView;

  private View endTimeView;

  private View authorizeBtnView;

  public ElectronicContractListActivity_ViewBinding(ElectronicContractListActivity target) {
    // Using the window's decor view as the root lets the lookup find any view in the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicContractListActivity_ViewBinding(final ElectronicContractListActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // findRequiredView throws when the id is not found, and the message names both the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onclick'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorize_btn, "field 'authorize_btn' and method 'onclick'");
    target.authorize_btn = Utils.castView(view, R.id.authorize_btn, "field 'authorize_btn'", TextView.class);
    authorizeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicContractListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.start_time = null;
    target.end_time = null;
    target.authorize_btn = null;
    target.count = null;

    // Removing the listeners means the views no longer point back to the activity through these
    // handlers.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    authorizeBtnView.setOnClickListener(null);
    authorizeBtnView = null;
  }
}
