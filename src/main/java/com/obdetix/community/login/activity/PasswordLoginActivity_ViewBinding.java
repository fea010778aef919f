/*
 * Connects PasswordLoginActivity's fields and clicks to its layout. The constructor looks up each
 * view by id in the source view and stores five of them in the activity's fields. It gives six
 * views a debouncing click listener that forwards to the activity's onClick. The views that carry
 * listeners are kept in private fields so that unbind can detach them. unbind also nulls the
 * activity's fields and works only once.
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

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  private View view7f0802e7;

  private View view7f0801b4;

  private View view7f0801b3;

  private View view7f080057;

  private View view7f08005a;

  private View view7f0800c7;

  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // Uses the window's decor view as the source, so every lookup searches the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.phone_input = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phone_input'", EditText.class);
    target.password_input = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'password_input'", EditText.class);
    // login_btn is both a field and a click target, so one lookup serves both the cast into the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    view7f0801b4 = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a quick double tap on login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agreement_layout = Utils.findRequiredView(source, R.id.agreement_layout, "field 'agreement_layout'");
    target.agreement_check_box = Utils.findRequiredViewAsType(source, R.id.agreement_check_box, "field 'agreement_check_box'", CheckBox.class);
    // Views with a click but no field are kept only in these private fields, for unbind to reach.
    view = Utils.findRequiredView(source, R.id.switch_code_login, "method 'onClick'");
    view7f0802e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "method 'onClick'");
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_secret_btn, "method 'onClick'");
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_layout, "method 'onClick'");
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_input = null;
    target.password_input = null;
    target.login_btn = null;
    target.agreement_layout = null;
    target.agreement_check_box = null;

    // Detaching each listener drops the anonymous listeners' hold on the activity.
    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
    view7f0802e7.setOnClickListener(null);
    view7f0802e7 = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
  }
}
