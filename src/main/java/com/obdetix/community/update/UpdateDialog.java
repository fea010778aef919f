package com.obdetix.community.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obdetix.community.R;

/**
 * Tells of a new version with its notes. A forced update (forceUpdate 1) offers no way to ignore
 * it and cannot be dismissed. The listener dismisses the dialog.
 */
public class UpdateDialog extends Dialog {

    private final String msg;

    private final String cancel;

    private final String confirm;

    private final int forceUpdate;

    private OnChooseListener onChooseListener;

    public UpdateDialog(Context context, String msg, String cancel, String confirm, int forceUpdate) {
        super(context, R.style.MyDialog);
        this.msg = msg;
        this.cancel = cancel;
        this.confirm = confirm;
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(forceUpdate != 1);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_title)).setText(msg);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        if (forceUpdate == 1) {
            tvCancel.setVisibility(View.GONE);
        }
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
