/*
 * Shows a page in a platform WebView under a title bar. onCreate binds the views, injects the
 * intent extras and styles the status bar, then init sets the title and loads url, and
 * add_listener wires the back button. Link clicks stay inside this same WebView.
 */
package com.obdetix.community.bridge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.bridge.contract.BridgeContract;
import com.obdetix.community.bridge.presenter.BridgePresenter;
import com.obdetix.community.common.widget.TitlebarView;

public class WebViewActivity extends BaseActivity<BridgePresenter> implements BridgeContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.dWebView)
    WebView dWebView;
    @Autowired(name = "url")
    String url;
    @Autowired(name = "imgUrl")
    String imgUrl;
    @Autowired(name = "html")
    String html;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "desc")
    String desc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        init();
        add_listener();
    }

    private void init() {
        // The intent's title replaces the layout's default only when it is non-empty.
        if (!TextUtils.isEmpty(title)){
            title_view.setTitle(title);
        }
        // url comes only from the intent extra.
        dWebView.loadUrl(url);
        dWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                // The title bar's back button finishes the activity directly, without stepping
                // back through web history.
                WebViewActivity.this.finish();
            }

            @Override
            public void rightClick() {
                if (!TextUtils.isEmpty(url)){

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class teardown runs.
        if (dWebView != null) {
            dWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected BridgePresenter createPresenter() {
        return new BridgePresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void pointsAddSuccess() {

    }

    @Override
    public void pointsAddFail(String message) {

    }

    @Override
    public int setLayout() {
        return R.layout.web_view_activity;
    }
}
