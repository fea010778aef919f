/*
 * Wires GasCompanyListActivity's fields to layout views by id and routes clicks on the search
 * button, through a debounced listener, to its onclick. unbind reverses this by clearing the
 * fields and detaching the listener, and it may only be called once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.ClearEditText;
import com.obdetix.community.common.widget.TitlebarView;

public class GasCompanyListActivity_ViewBinding implements Unbinder {
  private GasCompanyListActivity target;

  private View searchBtnView;

  @UiThread
  public GasCompanyListActivity_ViewBinding(GasCompanyListActivity target) {
    // Looks the views up from the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasCompanyListActivity_ViewBinding(final GasCompanyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.edit_text_search = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'edit_text_search'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onclick'");
    // Kept so that unbind can detach the click listener.
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasCompanyListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.edit_text_search = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.count = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
