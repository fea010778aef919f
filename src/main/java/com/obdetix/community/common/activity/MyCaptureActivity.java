/*
 * A scanning screen built on the zxing CaptureActivity that uses its own layout with a title bar.
 * The left button closes the screen, and on creation it raises this window's brightness to full.
 */
package com.obdetix.community.common.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.king.zxing.CaptureActivity;
import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class MyCaptureActivity extends CaptureActivity {

    TitlebarView titlebarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value of 255 maps to screenBrightness 1.0f, the maximum.
        setWindowBrightness(255);
        titlebarView = findViewById(R.id.title_view);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    // Sets the window brightness from a value scaled to 255.
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Float division keeps the fraction: 128 gives about 0.502, where integer division would
        // give 0.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {

        return R.layout.my_capture_activity;
    }

}
