/*
 * Finds the title bar and web view by id under a root view and stores them in the bridge
 * activity's fields, then nulls those fields on unbind so the activity no longer holds the views.
 */
package com.obdetix.community.bridge.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

import wendu.dsbridge.DWebView;

public class BridgeActivity_ViewBinding implements Unbinder {
  private BridgeActivity target;

  public BridgeActivity_ViewBinding(BridgeActivity target) {
    // Without a root argument, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BridgeActivity_ViewBinding(BridgeActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.dWebView = Utils.findRequiredViewAsType(source, R.id.dWebView, "field 'dWebView'", DWebView.class);
  }

  @Override
  public void unbind() {
    BridgeActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.dWebView = null;
  }
}
