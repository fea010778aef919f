/*
 * ButterKnife binder that fills SubscribeServiceListActivity's four view fields from a root view
 * and clears them on unbind. Each lookup uses Utils.findRequiredViewAsType, which throws if the id
 * is missing or the view has another type. This class declares no click handlers, so binding only
 * assigns fields.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class SubscribeServiceListActivity_ViewBinding implements Unbinder {
  private SubscribeServiceListActivity target;

  public SubscribeServiceListActivity_ViewBinding(SubscribeServiceListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeServiceListActivity_ViewBinding(SubscribeServiceListActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeServiceListActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binder no
    // longer points at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.count = null;
  }
}
