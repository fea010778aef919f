/*
 * Connects the activity's annotated fields to views in its layout and routes submit taps to its
 * onClick, and unbind undoes both. The one-argument constructor searches the window's decor view.
 * Each lookup fails during construction if the id is missing or the view has the wrong type. The
 * submit view is kept in a field so unbind can detach its listener, and a second unbind throws
 * because target has already been cleared.
 */
package com.obdetix.community.reminder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ReminderSingleAlarmActivity_ViewBinding implements Unbinder {
  private ReminderSingleAlarmActivity target;

  private View view7f0802e2;

  @UiThread
  public ReminderSingleAlarmActivity_ViewBinding(ReminderSingleAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderSingleAlarmActivity_ViewBinding(final ReminderSingleAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.set_layout = Utils.findRequiredView(source, R.id.set_layout, "field 'set_layout'");
    target.timing_layout = Utils.findRequiredView(source, R.id.timing_layout, "field 'timing_layout'");
    target.minute_txt = Utils.findRequiredViewAsType(source, R.id.minute_txt, "field 'minute_txt'", TextView.class);
    target.seconds_txt = Utils.findRequiredViewAsType(source, R.id.seconds_txt, "field 'seconds_txt'", TextView.class);
    target.tip_desc = Utils.findRequiredViewAsType(source, R.id.tip_desc, "field 'tip_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    view7f0802e2 = view;
    // The debouncing wrapper stops near-simultaneous taps from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", WheelView.class);
    target.timePicker1 = Utils.findRequiredViewAsType(source, R.id.timePicker1, "field 'timePicker1'", WheelView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeRecyclerView, "field 'timeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderSingleAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.title_view = null;
    target.set_layout = null;
    target.timing_layout = null;
    target.minute_txt = null;
    target.seconds_txt = null;
    target.tip_desc = null;
    target.submit_btn = null;
    target.timePicker = null;
    target.timePicker1 = null;
    target.recyclerView = null;
    target.timeRecyclerView = null;

    // Detaches the listener so the view no longer holds a reference back to the activity through
    // it.
    view7f0802e2.setOnClickListener(null);
    view7f0802e2 = null;
  }
}
