/*
 * Looks up each bound view of SetHoseExpiredActivity in a source view and assigns it to the
 * activity's field. It also attaches debouncing click listeners that forward the date, submit,
 * device-type and reminder rows to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the source. unbind reverses all of this, nulling the fields and detaching
 * the listeners, and may run only once per instance.
 */
package com.obdetix.community.hose.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class SetHoseExpiredActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; a null target marks the bindings as already released.
   */
  private SetHoseExpiredActivity target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  private View dateLayoutView;

  private View setHoseExpiredBtnView;

  private View deviceTypeLayoutView;

  private View reminderLayoutView;

  public SetHoseExpiredActivity_ViewBinding(SetHoseExpiredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetHoseExpiredActivity_ViewBinding(SetHoseExpiredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, when the id is missing or
    // has another view type, so a mismatched layout fails at bind time.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.hose_name_input = Utils.findRequiredViewAsType(source, R.id.hose_name_input, "field 'hose_name_input'", EditText.class);
    target.start_date_txt = Utils.findRequiredViewAsType(source, R.id.start_date_txt, "field 'start_date_txt'", TextView.class);
    target.reminder_date_txt = Utils.findRequiredViewAsType(source, R.id.reminder_date_txt, "field 'reminder_date_txt'", TextView.class);
    target.device_type_txt = Utils.findRequiredViewAsType(source, R.id.device_type_txt, "field 'device_type_txt'", TextView.class);
    target.province_spinner = Utils.findRequiredViewAsType(source, R.id.province_spinner, "field 'province_spinner'", Spinner.class);
    target.city_spinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'city_spinner'", Spinner.class);
    target.district_spinner = Utils.findRequiredViewAsType(source, R.id.district_spinner, "field 'district_spinner'", Spinner.class);
    target.street_spinner = Utils.findRequiredViewAsType(source, R.id.street_spinner, "field 'street_spinner'", Spinner.class);
    target.community_spinner = Utils.findRequiredViewAsType(source, R.id.community_spinner, "field 'community_spinner'", Spinner.class);
    target.address_input = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'address_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onClick'");
    dateLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four rows forward to the same onClick, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.set_hose_expired_btn, "method 'onClick'");
    setHoseExpiredBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_type_layout, "method 'onClick'");
    deviceTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_layout, "method 'onClick'");
    reminderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetHoseExpiredActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.hose_name_input = null;
    target.start_date_txt = null;
    target.reminder_date_txt = null;
    target.device_type_txt = null;
    target.province_spinner = null;
    target.city_spinner = null;
    target.district_spinner = null;
    target.street_spinner = null;
    target.community_spinner = null;
    target.address_input = null;

    // Removing the listeners matters because each anonymous listener holds the target, so the
    // views would otherwise keep the activity reachable.
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    setHoseExpiredBtnView.setOnClickListener(null);
    setHoseExpiredBtnView = null;
    deviceTypeLayoutView.setOnClickListener(null);
    deviceTypeLayoutView = null;
    reminderLayoutView.setOnClickListener(null);
    reminderLayoutView = null;
  }
}
