/*
 * Shows a centered dialog with a title, an icon and two text buttons, and relays taps to an
 * OnChooseListener the caller sets. The constructors only store the texts and an optional type;
 * views are looked up and filled in onCreate, and onStart centers the window on a transparent
 * background. Taps never dismiss the dialog here, so the listener must call dismiss if the dialog
 * should close.
 */
package com.obdetix.community.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetix.community.R;

public class LuckySpinDialog extends Dialog {

    private OnChooseListener onChooseListener;
    private TextView tv_title, tv_confirm, tv_cancel;
    ImageView type_icon;
    String title, cancel, confirm;
    /**
     * Stays 0 when the four-argument constructor is used, which leads to the congratulation icon.
     */
    int type;

    public LuckySpinDialog(Context context, String title, String cancel, String confirm) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    public LuckySpinDialog(Context context, String title, String cancel, String confirm, int type) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_spin);
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        type_icon = findViewById(R.id.type_icon);
        // Only type 3 shows the pity icon; every other value, including the default 0, shows the
        // congratulation icon.
        if (type == 3) {
            type_icon.setImageResource(R.mipmap.pity_icon);
        } else {
            type_icon.setImageResource(R.mipmap.congratulation_icon);
        }
        tv_title.setText(title);
        tv_cancel.setText(cancel);
        tv_confirm.setText(confirm);
        // With no listener set, a tap on either button does nothing.
        tv_cancel.setOnClickListener(v -> {
            if (onChooseListener != null) {
                onChooseListener.cancel();
            }
        });
        tv_confirm.setOnClickListener(v -> {
            if (onChooseListener != null) {
                onChooseListener.confirm();
            }
        });
    }

    public interface OnChooseListener {
        void cancel();

        void confirm();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
    }

    /**
     * Can be set before or after show(), since the click handlers read the field only when a tap
     * happens.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
