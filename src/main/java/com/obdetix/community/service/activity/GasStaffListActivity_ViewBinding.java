/*
 * Connects GasStaffListActivity's eight annotated view fields to views found under a root view,
 * and clears them again in unbind. It sets no click listeners.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class GasStaffListActivity_ViewBinding implements Unbinder {
  private GasStaffListActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public GasStaffListActivity_ViewBinding(GasStaffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasStaffListActivity_ViewBinding(GasStaffListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type, so the layout must contain all eight views.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.type_group = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'type_group'", RadioGroup.class);
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasStaffListActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer refers to its views after unbind.
    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.type_group = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.count = null;
  }
}
