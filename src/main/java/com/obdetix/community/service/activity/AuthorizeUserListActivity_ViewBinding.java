/*
 * Connects the views of AuthorizeUserListActivity's layout to its annotated fields by id and
 * routes clicks on authorize_user_image to its onclick method. The constructor does the binding.
 * unbind clears the fields and the click listener, and it may run only once.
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

public class AuthorizeUserListActivity_ViewBinding implements Unbinder {
  private AuthorizeUserListActivity target;

  private View view7f080073;

  /**
   * Looks views up in the activity's window decor view, which holds the whole layout.
   */
  public AuthorizeUserListActivity_ViewBinding(AuthorizeUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeUserListActivity_ViewBinding(final AuthorizeUserListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The message names the
    // field involved.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authorize_user_image, "method 'onclick'");
    view7f080073 = view;
    // The debouncing listener drops extra clicks that arrive close together, so the add screen is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizeUserListActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.count = null;

    // The view reference is kept only so its listener can be removed here.
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
  }
}
