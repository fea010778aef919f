/*
 * Connects ReminderSetActivity's annotated view fields to the views in its layout and routes taps
 * on submit_btn to the activity's onClick through a debouncing listener. unbind reverses this by
 * nulling the fields and detaching the click listener, and it can run only once.
 */
package com.obdetix.community.reminder.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ReminderSetActivity_ViewBinding implements Unbinder {
  private ReminderSetActivity target;

  private View view2131231458;

  public ReminderSetActivity_ViewBinding(ReminderSetActivity target) {
    // Uses the window's decor view as the root, so every view is looked up in the activity's full
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ReminderSetActivity_ViewBinding(final ReminderSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // string names the field in that error.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.tip_desc = Utils.findRequiredViewAsType(source, R.id.tip_desc, "field 'tip_desc'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    // Kept so unbind can remove the click listener.
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReminderSetActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.tip_desc = null;
    target.timePicker = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
  }
}
