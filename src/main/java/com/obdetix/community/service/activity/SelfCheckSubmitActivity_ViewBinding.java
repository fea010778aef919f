/*
 * Connects a SelfCheckSubmitActivity to its layout. Five list views, six text inputs and a check
 * box are found in a root view and stored in the activity's fields. Five views (environment,
 * bottle, video, next and query list) are all wired to the activity's one onClick. The constructor
 * binds everything at once, and unbind clears the fields and detaches the listeners, so unbind
 * must run after the constructor and only once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class SelfCheckSubmitActivity_ViewBinding implements Unbinder {
  private SelfCheckSubmitActivity target;

  /**
   * References to the five clickable views, kept only for unbind; none of these views is stored in
   * an activity field.
   */
  private View view7f08012e;

  private View view7f080095;

  private View view7f08035d;

  private View view7f0801db;

  private View view7f080239;

  /**
   * The window's decor view is the search root, so the activity's content must already be in place
   * when this is called.
   */
  public SelfCheckSubmitActivity_ViewBinding(SelfCheckSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfCheckSubmitActivity_ViewBinding(final SelfCheckSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.checkRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkRecyclerView, "field 'checkRecyclerView'", RecyclerView.class);
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.deviceRecyclerView, "field 'deviceRecyclerView'", RecyclerView.class);
    target.environment_recyclerView = Utils.findRequiredViewAsType(source, R.id.environment_recyclerView, "field 'environment_recyclerView'", RecyclerView.class);
    target.bottle_recyclerView = Utils.findRequiredViewAsType(source, R.id.bottle_recyclerView, "field 'bottle_recyclerView'", RecyclerView.class);
    target.video_recyclerView = Utils.findRequiredViewAsType(source, R.id.video_recyclerView, "field 'video_recyclerView'", RecyclerView.class);
    // The text fields are bound as EditText and check_box as CheckBox; if the layout holds a view
    // of another type under one of these ids, binding throws an exception naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.buildingName = Utils.findRequiredViewAsType(source, R.id.buildingName, "field 'buildingName'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.gasUserRealName = Utils.findRequiredViewAsType(source, R.id.gasUserRealName, "field 'gasUserRealName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.otherHiddenDanger = Utils.findRequiredViewAsType(source, R.id.otherHiddenDanger, "field 'otherHiddenDanger'", EditText.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    // Click-only views are looked up without a cast since only the listener needs them; each tap
    // passes a debouncing listener before reaching onClick, which must tell the five sources apart
    // by id.
    view = Utils.findRequiredView(source, R.id.environment_btn, "method 'onClick'");
    view7f08012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottle_btn, "method 'onClick'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_btn, "method 'onClick'");
    view7f08035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_list, "method 'onClick'");
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfCheckSubmitActivity target = this.target;
    // Target is read and cleared first, so a repeated unbind fails with this message instead of
    // working on a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.checkRecyclerView = null;
    target.deviceRecyclerView = null;
    target.environment_recyclerView = null;
    target.bottle_recyclerView = null;
    target.video_recyclerView = null;
    target.name = null;
    target.buildingName = null;
    target.address = null;
    target.gasUserRealName = null;
    target.phone = null;
    target.otherHiddenDanger = null;
    target.check_box = null;

    // Listeners are detached from each stored view and the references dropped, so the binding
    // keeps no view alive after unbind.
    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f08035d.setOnClickListener(null);
    view7f08035d = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
  }
}
