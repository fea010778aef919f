/*
 * Butter Knife binder for CouponListActivity. The constructor looks up each bound view by id under
 * the source view and assigns it to the activity's field. It throws when a view is missing or has
 * the wrong type. unbind clears the fields again.
 */
package com.obdetix.community.coupon.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // The one-argument form searches the window's whole decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // group_layout is used only as a View, so it is found without a type check.
    target.group_layout = Utils.findRequiredView(source, R.id.group_layout, "field 'group_layout'");
    target.type_group = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'type_group'", RadioGroup.class);
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, and these fields read as null.
    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.group_layout = null;
    target.type_group = null;
    target.radio0 = null;
    target.radio1 = null;
    target.count = null;
  }
}
