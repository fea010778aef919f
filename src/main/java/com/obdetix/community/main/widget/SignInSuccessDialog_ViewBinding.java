/*
 * Finds the dialog's two views by id and assigns them to its fields, and sets the fields to null
 * again on unbind. The one-argument constructor searches the dialog window's decor view, so it
 * only finds the views after setContentView has run.
 */
package com.obdetix.community.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetix.community.R;

public class SignInSuccessDialog_ViewBinding implements Unbinder {
  private SignInSuccessDialog target;

  public SignInSuccessDialog_ViewBinding(SignInSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInSuccessDialog_ViewBinding(SignInSuccessDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.point_txt = Utils.findRequiredViewAsType(source, R.id.point_txt, "field 'point_txt'", TextView.class);
    target.move_icon = Utils.findRequiredViewAsType(source, R.id.move_icon, "field 'move_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInSuccessDialog target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point_txt = null;
    target.move_icon = null;
  }
}
