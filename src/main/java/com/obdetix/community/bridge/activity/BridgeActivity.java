/*
 * Shows one web page. After the base class binds the views, ARouter fills url, html, title, desc
 * and imgUrl from the intent; init sets up the title bar and the web view, and initRxBus listens
 * for share results. The page loads url, or html when url is empty, and Back steps through the
 * page history before closing. A successful share asks the presenter to add points; when that
 * succeeds, a login update is posted on the bus.
 */
package com.obdetix.community.bridge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.bridge.contract.BridgeContract;
import com.obdetix.community.bridge.js.JsApi;
import com.obdetix.community.bridge.presenter.BridgePresenter;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.share.widget.ShareCommonDialog;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import wendu.dsbridge.DWebView;

/**
 * A web page (url, or html when there is no url) under the title bar, with the page's calls to
 * JsApi. The right button shares the page when it has an address of its own (not a bundled
 * asset); a share that comes back successful earns points.
 */
public class BridgeActivity extends BaseActivity<BridgePresenter> implements BridgeContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.dWebView)
    DWebView dWebView;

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

    ShareCommonDialog shareCommonDialog;
    RxBusUtil rxBusUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init(), which reads the injected fields; super.onCreate has already
        // bound the views and called the empty initView().
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        init();
        initRxBus();
    }

    private void init() {
        if (!TextUtils.isEmpty(title)) {
            title_view.setTitle(title);
        }
        title_view.setRightVisible(TextUtils.isEmpty(url) || url.contains("android_asset") ? View.GONE : View.VISIBLE);
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                show_share_dialog();
            }
        });
        dWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // A plain client keeps the page's own links opening inside this view.
        dWebView.setWebViewClient(new WebViewClient());
        // A null namespace exposes JsApi's methods to the page without a prefix.
        dWebView.addJavascriptObject(new JsApi(dWebView), null);
        if (!TextUtils.isEmpty(url)) {
            dWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(html)) {
            dWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    private void show_share_dialog() {
        if (shareCommonDialog == null) {
            shareCommonDialog = new ShareCommonDialog(this);
        }
        // An empty title or desc falls back to the same fixed text; imgUrl may be null.
        shareCommonDialog.setShareData(TextUtils.isEmpty(title) ? "瓶安用气" : title, url, TextUtils.isEmpty(desc) ? "瓶安用气" : desc, imgUrl);
        shareCommonDialog.show();
    }

    private void dismiss_share_dialog() {
        if (shareCommonDialog != null && shareCommonDialog.isShowing()) {
            shareCommonDialog.dismiss();
        }
    }

    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();
        Disposable disposable = rxBusUtil.doSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                // A "share_success" from any sender counts while this activity is subscribed: it
                // adds 2 points, shows a toast and closes the dialog. Other strings are ignored,
                // and so are errors.
                if ("share_success".equals(s)) {
                    presenter.pointsAdd("2");
                    ToastUtil.showContinuousToast("分享成功");
                    dismiss_share_dialog();
                } else if ("share_fail".equals(s)) {
                    ToastUtil.showContinuousToast("分享失败");
                    dismiss_share_dialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // Keyed by this activity, so onDestroy can remove exactly this subscription.
        rxBusUtil.addSubscription(this, disposable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dWebView.canGoBack()) {
            dWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, which dismisses the loading dialog and
        // detaches the presenter; the bus subscription is removed last.
        if (dWebView != null) {
            dWebView.destroy();
        }
        super.onDestroy();
        rxBusUtil.unSubscribe(this);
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
        // Posts "login_update" on the same bus for any screen listening for it.
        rxBusUtil.post("login_update");
    }

    @Override
    public void pointsAddFail(String message) {
    }

    @Override
    public int setLayout() {
        return R.layout.bridge_activity;
    }
}
