/*
 * Attaches ContactUserCardActivity to its layout: the constructor looks up the title bar and four
 * text views by id, stores them in the activity's fields, and wires the scan and next buttons to
 * the activity's onclick handler. Lookups are required, so a layout missing any of these ids fails
 * at bind time. unbind reverses every step and may run only once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ContactUserCardActivity_ViewBinding implements Unbinder {
  private ContactUserCardActivity target;

  private View view7f080277;

  private View view7f0801db;

  public ContactUserCardActivity_ViewBinding(ContactUserCardActivity target) {
    // Uses the activity window's decor view as the root from which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public ContactUserCardActivity_ViewBinding(final ContactUserCardActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone_number = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'user_phone_number'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.user_card_number = Utils.findRequiredViewAsType(source, R.id.user_card_number, "field 'user_card_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onclick'");
    // Kept so unbind can detach this listener later.
    view7f080277 = view;
    // Debouncing listeners drop rapid repeated clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUserCardActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.user_name = null;
    target.user_phone_number = null;
    target.user_address = null;
    target.user_card_number = null;

    view7f080277.setOnClickListener(null);
    view7f080277 = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
  }
}
