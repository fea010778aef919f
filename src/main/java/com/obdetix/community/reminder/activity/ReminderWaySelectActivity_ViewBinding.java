/*
 * Connects ReminderWaySelectActivity to its layout. It looks up the title bar into title_view and
 * wires the alarm, SMS and voice-call rows so their clicks reach the activity's onClick. The three
 * row views are kept so that unbind can remove their listeners and drop every reference. After
 * unbind, this binding cannot be used again.
 */
package com.obdetix.community.reminder.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ReminderWaySelectActivity_ViewBinding implements Unbinder {
  private ReminderWaySelectActivity target;

  private View viewAlarmPushLayout;

  private View viewShortMessagePushLayout;

  private View viewVoiceCallPushLayout;

  public ReminderWaySelectActivity_ViewBinding(ReminderWaySelectActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ReminderWaySelectActivity_ViewBinding(final ReminderWaySelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, and its message names the field
    // or method that needed it.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    view = Utils.findRequiredView(source, R.id.alarm_push_layout, "method 'onClick'");
    viewAlarmPushLayout = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a double tap does not open two pickers or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.short_message_push_layout, "method 'onClick'");
    viewShortMessagePushLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_call_push_layout, "method 'onClick'");
    viewVoiceCallPushLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReminderWaySelectActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;

    viewAlarmPushLayout.setOnClickListener(null);
    viewAlarmPushLayout = null;
    viewShortMessagePushLayout.setOnClickListener(null);
    viewShortMessagePushLayout = null;
    viewVoiceCallPushLayout.setOnClickListener(null);
    viewVoiceCallPushLayout = null;
  }
}
