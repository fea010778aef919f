/*
 * Connects SetPasswordActivity's fields and clicks to its layout. The constructor finds
 * account_txt, password_input, code_input, code_get_btn and set_password_btn in the source view
 * and stores them in the activity's fields. Clicks on code_get_btn, set_password_btn and
 * login_back go through a debouncing listener to the activity's onClick. unbind undoes this once,
 * nulling the fields and detaching the three listeners it kept.
 */
package com.obdetix.community.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View view7f0800d8;

  private View view7f080299;

  private View view7f0801b3;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the source, so each lookup covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.account_txt = Utils.findRequiredViewAsType(source, R.id.account_txt, "field 'account_txt'", TextView.class);
    target.password_input = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'password_input'", EditText.class);
    target.code_input = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'code_input'", EditText.class);
    // The same view is found once, cast into the field, kept for unbind and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.code_get_btn, "field 'code_get_btn' and method 'onClick'");
    target.code_get_btn = Utils.castView(view, R.id.code_get_btn, "field 'code_get_btn'", TextView.class);
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_btn, "field 'set_password_btn' and method 'onClick'");
    target.set_password_btn = Utils.castView(view, R.id.set_password_btn, "field 'set_password_btn'", TextView.class);
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_back only takes a click, so the view is kept just in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_txt = null;
    target.password_input = null;
    target.code_input = null;
    target.code_get_btn = null;
    target.set_password_btn = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
  }
}
