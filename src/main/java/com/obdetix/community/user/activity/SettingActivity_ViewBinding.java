/*
 * Connects a SettingActivity to its layout. The constructor looks up each required view by id,
 * stores five of them in the activity's fields and gives eleven clickable rows a debouncing
 * listener that passes the clicked view to the activity's onClick. unbind undoes this: it nulls
 * the fields, removes every listener and marks the binding as cleared, so it may run only once.
 */
package com.obdetix.community.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View viewClearCache;

  private View viewCancellation;

  private View viewSetPassword;

  private View viewAboutUs;

  private View viewFeedback;

  private View viewSetNfc;

  private View viewSetNotifications;

  private View viewSecurityCheck;

  private View viewMySubscribe;

  private View viewVersion;

  private View viewMyCoupon;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the quoted text names the field in that error.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.nfc_desc = Utils.findRequiredViewAsType(source, R.id.nfc_desc, "field 'nfc_desc'", TextView.class);
    target.notifications_desc = Utils.findRequiredViewAsType(source, R.id.notifications_desc, "field 'notifications_desc'", TextView.class);
    target.version_txt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'version_txt'", TextView.class);
    target.cache_txt = Utils.findRequiredViewAsType(source, R.id.cache_txt, "field 'cache_txt'", TextView.class);
    // The same handler serves every row, and it branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    viewClearCache = view;
    // The debouncing listener stops a rapid double tap from running onClick twice, e.g. opening
    // two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_layout, "method 'onClick'");
    viewCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_layout, "method 'onClick'");
    viewSetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_nfc_layout, "method 'onClick'");
    viewSetNfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_notifications_layout, "method 'onClick'");
    viewSetNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_check_layout, "method 'onClick'");
    viewSecurityCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_subscribe, "method 'onClick'");
    viewMySubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_layout, "method 'onClick'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon, "method 'onClick'");
    viewMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.nfc_desc = null;
    target.notifications_desc = null;
    target.version_txt = null;
    target.cache_txt = null;

    // Detaching the listeners drops the views' references to the activity, which the listeners
    // hold through target.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewCancellation.setOnClickListener(null);
    viewCancellation = null;
    viewSetPassword.setOnClickListener(null);
    viewSetPassword = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewSetNfc.setOnClickListener(null);
    viewSetNfc = null;
    viewSetNotifications.setOnClickListener(null);
    viewSetNotifications = null;
    viewSecurityCheck.setOnClickListener(null);
    viewSecurityCheck = null;
    viewMySubscribe.setOnClickListener(null);
    viewMySubscribe = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewMyCoupon.setOnClickListener(null);
    viewMyCoupon = null;
  }
}
