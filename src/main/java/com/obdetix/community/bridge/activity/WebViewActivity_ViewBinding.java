/*
 * Looks up the title bar and platform WebView by id under a root view, assigns them to the web
 * view activity's fields, and clears both fields on unbind.
 */
package com.obdetix.community.bridge.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Without a root argument, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.dWebView = Utils.findRequiredViewAsType(source, R.id.dWebView, "field 'dWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.dWebView = null;
  }
}
