/*
 * Attaches CodeLoginActivity's view fields to views found under a root view and routes clicks on
 * seven views to its onClick. The constructor looks up each view, failing if a required one is
 * absent, casts it where a typed field needs it, and installs a click listener where a method is
 * bound. unbind() reverses this exactly once: it clears the activity's fields and removes every
 * listener it set.
 */
package com.obdetix.community.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(); a second unbind() then throws IllegalStateException.
   */
  private CodeLoginActivity target;

  /**
   * These seven views are kept only so unbind() can remove their listeners, including the views
   * that have no field in the activity.
   */
  private View codeGetBtnView;
  private View loginBtnView;
  private View switchPasswordLoginView;
  private View loginBackView;
  private View agreementBtnView;
  private View agreementSecretBtnView;
  private View checkBoxLayoutView;

  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a click listener.
    View view;
    target.phone_input = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phone_input'", EditText.class);
    target.code_input = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'code_input'", EditText.class);
    // The description text appears in the error message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.code_get_btn, "field 'code_get_btn' and method 'onClick'");
    target.code_get_btn = Utils.castView(view, R.id.code_get_btn, "field 'code_get_btn'", TextView.class);
    codeGetBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap on get-code cannot send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // agreement_layout is a plain View in the activity, so no cast is needed.
    target.agreement_layout = Utils.findRequiredView(source, R.id.agreement_layout, "field 'agreement_layout'");
    target.agreement_check_box = Utils.findRequiredViewAsType(source, R.id.agreement_check_box, "field 'agreement_check_box'", CheckBox.class);
    // Bound for clicks only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.switch_password_login, "method 'onClick'");
    switchPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "method 'onClick'");
    agreementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_secret_btn, "method 'onClick'");
    agreementSecretBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_layout, "method 'onClick'");
    checkBoxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeLoginActivity target = this.target;
    // Reading target into a local first lets the fields be cleared even though this.target is
    // nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_input = null;
    target.code_input = null;
    target.code_get_btn = null;
    target.login_btn = null;
    target.agreement_layout = null;
    target.agreement_check_box = null;

    // Removing the listeners drops the last references from these views back to the activity.
    codeGetBtnView.setOnClickListener(null);
    codeGetBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    switchPasswordLoginView.setOnClickListener(null);
    switchPasswordLoginView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    agreementBtnView.setOnClickListener(null);
    agreementBtnView = null;
    agreementSecretBtnView.setOnClickListener(null);
    agreementSecretBtnView = null;
    checkBoxLayoutView.setOnClickListener(null);
    checkBoxLayoutView = null;
  }
}
