/*
 * Binds the activity's ten view fields to views in a layout and routes clicks on seven buttons to
 * its onclick method. The one-argument constructor binds against the window's decor view, while
 * the two-argument form looks each view up under the given root. Each button view is kept in a
 * field so unbind can detach its listener. Unbind also nulls every bound field and may be called
 * only once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ContactGasAlarmActivity_ViewBinding implements Unbinder {
  private ContactGasAlarmActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove that view's listener.
   */
  private View view2131230945;

  private View view2131231159;

  private View view2131231289;

  private View view2131231351;

  private View view2131231195;

  private View view2131231483;

  private View view2131230803;

  public ContactGasAlarmActivity_ViewBinding(ContactGasAlarmActivity target) {
    // Using the decor view means lookups cover the activity's whole window, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactGasAlarmActivity_ViewBinding(final ContactGasAlarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted name appears in that error message.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone_number = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'user_phone_number'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.manufacturer_name = Utils.findRequiredViewAsType(source, R.id.manufacturer_name, "field 'manufacturer_name'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.photo_recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'photo_recyclerView'", RecyclerView.class);
    target.probe_recyclerView = Utils.findRequiredViewAsType(source, R.id.probe_recyclerView, "field 'probe_recyclerView'", RecyclerView.class);
    target.alarm_code = Utils.findRequiredViewAsType(source, R.id.alarm_code, "field 'alarm_code'", EditText.class);
    target.remark_txt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remark_txt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onclick'");
    view2131230945 = view;
    // The debouncing listener ignores a click that arrives before its re-enable, posted to the
    // main thread after the previous click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_probe_item, "method 'onclick'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onclick'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manufacturer_layout, "method 'onclick'");
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_layout, "method 'onclick'");
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_list, "method 'onclick'");
    view2131231483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactGasAlarmActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the bindings count as released even before the fields below are nulled.
    this.target = null;

    target.title_view = null;
    target.user_name = null;
    target.user_phone_number = null;
    target.user_address = null;
    target.manufacturer_name = null;
    target.company_name = null;
    target.photo_recyclerView = null;
    target.probe_recyclerView = null;
    target.alarm_code = null;
    target.remark_txt = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
