/*
 * Shows a centered dialog with a transparent background after sign-in, displaying the points and
 * playing two animations. onCreate inflates the layout and binds the views before using them. The
 * end of the icon animation dismisses the dialog, so it closes without any user action.
 */
package com.obdetix.community.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetix.community.R;

public class SignInSuccessDialog extends Dialog {

    @BindView(R.id.point_txt)
    TextView point_txt;
    @BindView(R.id.move_icon)
    ImageView move_icon;

    /**
     * Defaults to "0"; the one-argument constructor leaves this value in place.
     */
    String point = "0";
    Context context ;
    /**
     * Only this constructor applies R.style.MyDialog; the two-argument one uses the default dialog
     * theme.
     */
    public SignInSuccessDialog(Context context) {
        super(context, R.style.MyDialog);
         this.context = context ;
    }
    public SignInSuccessDialog(Context context,String point) {
        super(context);
        this.point =point;
        this.context = context ;
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_success);
        // Binding must come before the setText and startAnimation calls below, or point_txt and
        // move_icon would still be null.
        ButterKnife.bind(this);
        point_txt.setText("瓶安值+"+point);
        Animation anim = AnimationUtils.loadAnimation(context,R.anim.sign_success);
        // A repeat count of 1 plays the animation twice in total. onAnimationEnd fires only after
        // the second run, and that is when the dialog closes.
        anim.setRepeatCount(1);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SignInSuccessDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        move_icon.startAnimation(anim);

        // The shake runs on the text separately and has no effect on when the dialog is dismissed.
        Animation shakeAnimation = AnimationUtils.loadAnimation(context,R.anim.shake);
        point_txt.startAnimation(shakeAnimation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window is set up in onStart, once the content exists. The transparent background
        // leaves only the layout's own drawing visible at the center.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // lp is passed back unchanged, so this call reapplies the window's current attributes.
        dialogWindow.setAttributes(lp);
    }
}
