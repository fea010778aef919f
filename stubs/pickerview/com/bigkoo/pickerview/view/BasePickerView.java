// The project's replacement of Android-PickerView 4.x (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * A picker dialog built in code: a bar with "取消", the title and "确定" above a row of wheels that
 * the subclass adds. Confirm reports the selection to the subclass, then both buttons dismiss.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected TextView titleView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    /** Adds the wheels to the row; called once, when the dialog is first built. */
    protected abstract void addWheels(LinearLayout row);

    protected abstract void onConfirm(View confirmButton);

    /**
     * Each picker here is shown as a Dialog, anchored at the bottom of the screen when isDialog is
     * false. The library instead adds a non-dialog picker as a view over the Activity's content
     * with a slide-in animation, and gives a real Dialog only for isDialog(true).
     */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    protected WheelView newWheel(LinearLayout row, boolean shown) {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setTextSize(options.textSizeContent);
        wheel.setAlphaGradient(options.alphaGradient);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private Dialog createDialog() {
        Context context = options.context;
        int padding = dp(12);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消");
        titleView = new TextView(context);
        titleView.setText(options.titleText);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(padding, padding, padding, padding);
        addWheels(row);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(options.isDialog ? context.getResources().getDisplayMetrics().widthPixels * 9 / 10
                    : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.cancelListener != null) {
                    options.cancelListener.onClick(v);
                }
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v);
                d.dismiss();
            }
        });
        return d;
    }

    private TextView button(String text) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
