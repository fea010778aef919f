/*
 * Centered dialog with a title and two buttons whose labels come from the constructor. The views
 * are filled in onCreate. Button clicks go to the OnChooseListener if one is set; otherwise they
 * do nothing.
 */
package com.obdetix.community.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.obdetix.community.R;

/**
 * A question with cancel and confirm buttons. It never dismisses itself: the listener does.
 */
public class CommonDialog extends Dialog {

    private final String title;

    private final String cancel;

    private final String confirm;

    /**
     * Not final: it may be set before or after show, since the click lambdas read it at click
     * time.
     */
    private OnChooseListener onChooseListener;

    public CommonDialog(Context context, String title, String cancel, String confirm) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before the findViewById calls, which would return null otherwise.
        setContentView(R.layout.dialog_common);
        getWindow().setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        tvCancel.setOnClickListener(view -> {
            if (onChooseListener != null) {
                onChooseListener.cancel();
            }
        });
        tvConfirm.setOnClickListener(view -> {
            if (onChooseListener != null) {
                onChooseListener.confirm();
            }
        });
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void cancel();

        void confirm();
    }
}
