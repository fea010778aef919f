/*
 * Binds MemberCenterFragment's layout views to its fields and routes clicks to its onClick. The
 * constructor looks up each required view in source, assigns the five fields, and gives seven
 * views a debouncing listener that forwards the tapped view to target.onClick. Each clickable view
 * is also kept here so that unbind can detach its listener. unbind works once: it nulls the
 * target, the fields and the listeners, and a second call throws IllegalStateException.
 */
package com.obdetix.community.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;

public class MemberCenterFragment_ViewBinding implements Unbinder {
  private MemberCenterFragment target;

  /**
   * Each clickable view is held only so that unbind can remove its listener later.
   */
  private View view2131231569;

  private View view2131231567;

  private View view2131230934;

  private View view2131231157;

  private View view2131231382;

  private View view2131231381;

  private View view2131231101;

  public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'onClick'");
    target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", TextView.class);
    view2131231569 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_header_image, "field 'user_header_image' and method 'onClick'");
    target.user_header_image = Utils.castView(view, R.id.user_header_image, "field 'user_header_image'", ImageView.class);
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound without listeners; point_layout stays a plain View because the fragment
    // only changes its visibility.
    target.point_layout = Utils.findRequiredView(source, R.id.point_layout, "field 'point_layout'");
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_out__btn, "field 'login_out__btn' and method 'onClick'");
    target.login_out__btn = Utils.castView(view, R.id.login_out__btn, "field 'login_out__btn'", TextView.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound only for clicks and are not assigned to any field in the fragment.
    view = Utils.findRequiredView(source, R.id.close_tip_layout, "method 'onClick'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout, "method 'onClick'");
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_hose_layout, "method 'onClick'");
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "method 'onClick'");
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberCenterFragment target = this.target;
    // Clearing target right after this check makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views that are no longer in use.
    target.user_name = null;
    target.user_header_image = null;
    target.point_layout = null;
    target.point = null;
    target.login_out__btn = null;

    // Removing each listener breaks the reference from the view back to the fragment.
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
  }
}
