/*
 * Connects an AlarmManufacturerListActivity to its layout. The constructor looks up four views by
 * resource id inside a source view and stores them in the activity's fields, and unbind() sets
 * those fields back to null. The one-argument constructor uses the activity window's decor view as
 * the source, so the layout must already be set. A missing view makes findRequiredViewAsType
 * throw.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class AlarmManufacturerListActivity_ViewBinding implements Unbinder {
  private AlarmManufacturerListActivity target;

  public AlarmManufacturerListActivity_ViewBinding(AlarmManufacturerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmManufacturerListActivity_ViewBinding(AlarmManufacturerListActivity target,
      View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmManufacturerListActivity target = this.target;
    // Each binding can be cleared only once, because the first call nulls target and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.count = null;
  }
}
