/*
 * Builds its three children in code inside a RelativeLayout: a back text on the left, a centered
 * title and a right text aligned to the end. The title and right text come from XML attributes.
 * Both clickable children forward to one onViewClick listener, read at click time, so it may be
 * set after inflation; with none set, clicks are ignored. setTitle and setRightVisible change the
 * title and the right control later.
 */
package com.obdetix.community.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetix.community.R;

/**
 * The screens' title bar: a back control on the left, the title, and an optional control on the
 * right (its text from app:rightText). Clicks go to the onViewClick listener.
 */
public class TitlebarView extends RelativeLayout {

    private final TextView title;

    private final TextView right;

    private onViewClick listener;

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled right after both strings are read; the strings stay valid
        // afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitlebarView);
        String titleText = a.getString(R.styleable.TitlebarView_titleText);
        String rightText = a.getString(R.styleable.TitlebarView_rightText);
        a.recycle();
        // 12 dp in pixels, rounded; at density 3 this is 36 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);

        TextView left = new TextView(context);
        left.setId(R.id.titlebar_left);
        left.setText("返回");
        left.setPadding(padding, padding, padding, padding);
        left.setOnClickListener(v -> {
            if (listener != null) {
                listener.leftClick();
            }
        });
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        title = new TextView(context);
        title.setId(R.id.titlebar_title);
        title.setText(titleText);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered in the whole bar, with no rule relative to the side controls.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        right = new TextView(context);
        right.setId(R.id.titlebar_right);
        right.setText(rightText);
        right.setPadding(padding, padding, padding, padding);
        // Hidden when app:rightText is absent or empty, so the right control takes no space;
        // setRightVisible can show it later.
        right.setVisibility(rightText == null || rightText.isEmpty() ? View.GONE : View.VISIBLE);
        right.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightClick();
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);
    }

    public void setOnViewClick(onViewClick listener) {
        this.listener = listener;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setRightVisible(int visibility) {
        right.setVisibility(visibility);
    }

    public interface onViewClick {
        void leftClick();

        void rightClick();
    }
}
