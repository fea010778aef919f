/*
 * Binds LuckySpinActivity's title bar, grid and count views from a root view, and routes clicks on
 * the prize-query layout to the activity's onclick; unbind undoes both. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.obdetix.community.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class LuckySpinActivity_ViewBinding implements Unbinder {
  private LuckySpinActivity target;

  private View view965;

  @UiThread
  public LuckySpinActivity_ViewBinding(LuckySpinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckySpinActivity_ViewBinding(final LuckySpinActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing or has another type.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.query_prize_layout, "method 'onclick'");
    // Kept so that unbind can detach the listener.
    view965 = view;
    // The debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckySpinActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.count = null;

    view965.setOnClickListener(null);
    view965 = null;
  }
}
