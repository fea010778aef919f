/*
 * Binds the gas service screen's title bar into the activity and attaches a debouncing click
 * listener to each of the nine menu entries. Every listener forwards to the activity's single
 * onClick, which branches on view id. Each entry view is kept in its own field only so that unbind
 * can detach its listener. unbind clears target first, so a second call throws.
 */
package com.obdetix.community.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class GasServiceActivity_ViewBinding implements Unbinder {
  private GasServiceActivity target;

  private View setReminderLayoutView;
  private View deviceSafeQueryLayoutView;
  private View securityCheckLayoutView;
  private View integralCommodityLayoutView;
  private View selfCheckLayoutView;
  private View bindAlarmLayoutView;
  private View bindUserCardLayoutView;
  private View electronicContractLayoutView;
  private View bookGasLayoutView;

  /**
   * Searches from the window's decor view, so the activity's content has to be set before binding.
   */
  public GasServiceActivity_ViewBinding(GasServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout makes its lookup throw with a message naming onClick, so the
   * layout must contain all nine entries.
   */
  public GasServiceActivity_ViewBinding(final GasServiceActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    // Entry views are looked up only as click sources; none of them is assigned to an activity
    // field.
    view = Utils.findRequiredView(source, R.id.set_reminder_layout, "method 'onClick'");
    setReminderLayoutView = view;
    // The debouncing listener ignores a quick second tap, so one tap on an entry navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_safe_query_layout, "method 'onClick'");
    deviceSafeQueryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_check_layout, "method 'onClick'");
    securityCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_commodity_layout, "method 'onClick'");
    integralCommodityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_check_layout, "method 'onClick'");
    selfCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_alarm_layout, "method 'onClick'");
    bindAlarmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_user_card_layout, "method 'onClick'");
    bindUserCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electronic_contract_layout, "method 'onClick'");
    electronicContractLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_gas_layout, "method 'onClick'");
    bookGasLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is read and set to null before any cleanup, so calling unbind twice fails at once with
   * IllegalStateException rather than touching the views again.
   */
  @Override
  public void unbind() {
    GasServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // title_view is the only activity field bound here; the entry views were never stored in the
    // activity.
    target.title_view = null;

    // Removing each listener stops the kept entry views from calling onClick on the unbound
    // activity.
    setReminderLayoutView.setOnClickListener(null);
    setReminderLayoutView = null;
    deviceSafeQueryLayoutView.setOnClickListener(null);
    deviceSafeQueryLayoutView = null;
    securityCheckLayoutView.setOnClickListener(null);
    securityCheckLayoutView = null;
    integralCommodityLayoutView.setOnClickListener(null);
    integralCommodityLayoutView = null;
    selfCheckLayoutView.setOnClickListener(null);
    selfCheckLayoutView = null;
    bindAlarmLayoutView.setOnClickListener(null);
    bindAlarmLayoutView = null;
    bindUserCardLayoutView.setOnClickListener(null);
    bindUserCardLayoutView = null;
    electronicContractLayoutView.setOnClickListener(null);
    electronicContractLayoutView = null;
    bookGasLayoutView.setOnClickListener(null);
    bookGasLayoutView = null;
  }
}
