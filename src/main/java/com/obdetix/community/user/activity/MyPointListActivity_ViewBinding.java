/*
 * Binds MyPointListActivity's title bar, list, refresh layout and count views from a root view,
 * and unbind clears those fields again. The one-argument constructor takes the window's decor view
 * as the root, and no click listeners are attached.
 */
package com.obdetix.community.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class MyPointListActivity_ViewBinding implements Unbinder {
  private MyPointListActivity target;

  @UiThread
  public MyPointListActivity_ViewBinding(MyPointListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointListActivity_ViewBinding(MyPointListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the view is missing or has another type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPointListActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.count = null;
  }
}
