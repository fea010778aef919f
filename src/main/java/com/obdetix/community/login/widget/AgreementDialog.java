/*
 * Shows a centred agreement prompt with a title, confirm and cancel buttons, and two links that
 * open the service and privacy pages in a web view. The constructors only store texts and the
 * button mode. onCreate inflates the layout, applies the mode and wires the buttons. Back presses
 * and outside taps are disabled, so only the confirm and cancel buttons, which report to the
 * OnChooseListener, offer a way out. The dialog does not dismiss itself, so the listener must do
 * it.
 */
package com.obdetix.community.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;

public class AgreementDialog extends Dialog {

    private TextView tv_title;

    private TextView tv_cancel;

    private TextView tv_confirm;

    private TextView agreement_btn;

    private TextView agreement_secret_btn;

    /**
     * Divider between the cancel and confirm buttons, hidden together with cancel in one-button
     * mode.
     */
    View line;

    String title;

    String cancel;

    String confirm;

    /**
     * 1 selects one-button mode; any other value, including the default 0 from the four-argument
     * constructor, keeps both buttons.
     */
    int type;

    private OnChooseListener onChooseListener;

    public AgreementDialog(Context context, String title, String cancel, String confirm) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    public AgreementDialog(Context context, String title, String cancel, String confirm, int type) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With both disabled, back presses and outside taps do nothing, so the user must press a
        // button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_agreement);
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        agreement_btn = findViewById(R.id.agreement_btn);
        agreement_secret_btn = findViewById(R.id.agreement_secret_btn);
        line = findViewById(R.id.line);

        // One-button mode hides cancel and its divider and gives confirm a different background
        // drawable to fill the freed space.
        if (type == 1) {
            tv_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.common_dialog_confirm1_bkg);
        }

        tv_title.setText(title);
        // The cancel text is still set when cancel is hidden, which has no visible effect.
        tv_cancel.setText(cancel);
        tv_confirm.setText(confirm);

        // Clicks before a listener is set do nothing, and the dialog stays open because nothing
        // here dismisses it.
        tv_cancel.setOnClickListener(view -> {
            if (onChooseListener != null) {
                onChooseListener.cancel();
            }

        });

        tv_confirm.setOnClickListener(view -> {
            if (onChooseListener != null) {
                onChooseListener.confirm();
            }
        });

        agreement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service agreement over the dialog, which stays up underneath; the URL
                // is Constant.HOST plus a fixed path.
                ARouter.getInstance()
                        .build("/bridge/activity/WebViewActivity")
                        .withString("url", Constant.HOST + "agreement/service/index.html")
                        .navigation();
            }
        });
        agreement_secret_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/bridge/activity/WebViewActivity")
                        .withString("url", Constant.HOST + "agreement/privacy/index.html")
                        .navigation();
            }
        });
    }

    /**
     * Uses views looked up in onCreate, so it may only be called after the dialog has been shown,
     * otherwise tv_cancel is still null.
     */
    public void setOneButton(){
        tv_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // A transparent window background lets the layout's own drawable shape define the dialog's
        // visible edges.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Receives the two button choices; neither method is called for the agreement links.
     */
    public interface OnChooseListener {
        void confirm();

        void cancel();
    }
}
