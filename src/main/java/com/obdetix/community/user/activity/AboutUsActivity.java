/*
 * Shows the about screen: the title bar's back button closes it, and two text views get the app
 * label from the package manager and the version name from UtilCollection with the "版本V" prefix,
 * as in 版本V1.2.0. It has no presenter.
 */
package com.obdetix.community.user.activity;

import android.widget.TextView;

import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.TitlebarView;

/**
 * "关于我们", opened from the settings screen: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity<BasePresenter> {

    @Override
    public int setLayout() {
        return R.layout.about_us_activity;
    }

    @Override
    protected void initView() {
        ((TitlebarView) findViewById(R.id.title_view)).setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                // The right button has no action; only the back button does anything.
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        ((TextView) findViewById(R.id.app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.app_version)).setText("版本V" + UtilCollection.getVersionName());
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter because the screen makes no requests.
        return null;
    }
}
