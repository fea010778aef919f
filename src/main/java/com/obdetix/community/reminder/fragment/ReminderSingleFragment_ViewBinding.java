/*
 * Sets ReminderSingleFragment's recyclerView field to the view with id recyclerView found under
 * the given root view, and sets it back to null in unbind() once the fragment's view is gone.
 */
package com.obdetix.community.reminder.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;

public class ReminderSingleFragment_ViewBinding implements Unbinder {
  private ReminderSingleFragment target;

  public ReminderSingleFragment_ViewBinding(ReminderSingleFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReminderSingleFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above reject any later unbind() call.
    this.target = null;

    target.recyclerView = null;
  }
}
