/*
 * Looks up each view a SelfCheckDetailActivity needs inside a root view, stores it in the
 * activity's matching field, and routes taps on the next view to the activity's onClick. The
 * constructor does all the binding at once, so every listed id must exist in the inflated layout.
 * unbind later reverses it by clearing the fields and the listener, and it may run only once,
 * after the constructor.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class SelfCheckDetailActivity_ViewBinding implements Unbinder {
  private SelfCheckDetailActivity target;

  /**
   * Holds the next view only so unbind can detach its click listener.
   */
  private View view7f0801db;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public SelfCheckDetailActivity_ViewBinding(SelfCheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfCheckDetailActivity_ViewBinding(final SelfCheckDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout change surfaces at bind time rather than as a later null.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.buildingName = Utils.findRequiredViewAsType(source, R.id.buildingName, "field 'buildingName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.gasUserRealName = Utils.findRequiredViewAsType(source, R.id.gasUserRealName, "field 'gasUserRealName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.otherHiddenDanger = Utils.findRequiredViewAsType(source, R.id.otherHiddenDanger, "field 'otherHiddenDanger'", TextView.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", TextView.class);
    target.device_desc = Utils.findRequiredViewAsType(source, R.id.device_desc, "field 'device_desc'", TextView.class);
    target.normal_desc = Utils.findRequiredViewAsType(source, R.id.normal_desc, "field 'normal_desc'", TextView.class);
    target.abnormal_desc = Utils.findRequiredViewAsType(source, R.id.abnormal_desc, "field 'abnormal_desc'", TextView.class);
    target.inspect_item_question_layout = Utils.findRequiredView(source, R.id.inspect_item_question_layout, "field 'inspect_item_question_layout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view7f0801db = view;
    // Taps go through a debouncing listener, so taps landing together reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfCheckDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.name = null;
    target.buildingName = null;
    target.address = null;
    target.gasUserRealName = null;
    target.phone = null;
    target.otherHiddenDanger = null;
    target.check_box = null;
    target.device_desc = null;
    target.normal_desc = null;
    target.abnormal_desc = null;
    target.inspect_item_question_layout = null;
    target.recyclerView = null;

    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
  }
}
