// The project's replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A text footer, shown at the bottom of the content while more is loading. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xEEFFFFFF);
        setTextColor(Color.DKGRAY);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    @Override
    public View getView() {
        return this;
    }
}
