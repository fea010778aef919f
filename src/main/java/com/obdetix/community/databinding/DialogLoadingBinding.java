/*
 * Exposes the progress bar and message text of the dialog_loading layout as typed fields and
 * offers static inflate and bind entry points. Each overload without a component fills in
 * DataBindingUtil's default component and delegates to its counterpart that takes one. That
 * counterpart hands the layout id to ViewDataBinding for inflation or binding. The class is
 * abstract, so the returned object is always a subclass instance such as DialogLoadingBindingImpl.
 */
package com.obdetix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdetix.community.R;

public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar iconLoading;

  @NonNull
  public final TextView msg;

  protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar iconLoading, TextView msg) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass resolves both views once from the inflated tree and keeps them final, so
    // callers can read them directly after inflate or bind.
    this.iconLoading = iconLoading;
    this.msg = msg;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  public static DialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
