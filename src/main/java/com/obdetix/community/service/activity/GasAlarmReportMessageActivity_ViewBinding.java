/*
 * Wires GasAlarmReportMessageActivity's fields to layout views by id and routes clicks on the
 * photo, next and scan buttons to its onclick. Each click listener is debounced, and the button
 * views are kept so that unbind can detach their listeners and clear every field.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class GasAlarmReportMessageActivity_ViewBinding implements Unbinder {
  private GasAlarmReportMessageActivity target;

  private View takePhotoButtonView;

  private View nextView;

  private View scanBtnView;

  @UiThread
  public GasAlarmReportMessageActivity_ViewBinding(GasAlarmReportMessageActivity target) {
    // Looks the views up from the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasAlarmReportMessageActivity_ViewBinding(final GasAlarmReportMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.alarm_code = Utils.findRequiredViewAsType(source, R.id.alarm_code, "field 'alarm_code'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", CheckBox.class);
    target.photo_recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'photo_recyclerView'", RecyclerView.class);
    // The button view is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onclick'");
    takePhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onclick'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasAlarmReportMessageActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.alarm_code = null;
    target.state = null;
    target.photo_recyclerView = null;

    // Listeners are cleared before dropping the views so the views no longer reference the
    // activity.
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
  }
}
