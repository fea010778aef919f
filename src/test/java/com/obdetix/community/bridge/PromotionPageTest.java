/*
 * Tests BridgeActivity as it opens promotion pages: a remote page, inline HTML, a bundled asset
 * and an outside address. Each test first starts the app and agrees, tears that first screen down,
 * and then opens the bridge through `open`. Each check reads what the web view was handed, the
 * dialogs and toasts, and what the backend serves. The outside-page test stores a login before
 * opening, so a missing token in the answer means it was withheld.
 */
package com.obdetix.community.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.share.widget.ShareCommonDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wendu.dsbridge.DWebView;

/**
 * A home-page promotion opens BridgeActivity on its page with its title and share data; a
 * page given as HTML, or a bundled asset, has no share; an outside page gets no login data and
 * opens nothing through the bridge.
 */
public class PromotionPageTest extends AppTest {

    /**
     * Opened as SafetyPromotionAdapter opens a promotion.
     */
    private Activity open(String url, String html) {
        // Every call sends the same title, desc and imgUrl. Only url and html vary, so a test
        // chooses remote, inline or asset content by which of the two it fills.
        ARouter.getInstance().build("/bridge/activity/BridgeActivity")
                .withString("url", url)
                .withString("title", "夏季用气安全")
                .withString("desc", "高温天气钢瓶存放须知")
                .withString("imgUrl", Constant.HOST + "mall/pic/pan.png")
                .withString("html", html)
                .navigation();
        // The navigation only starts an intent. AppHarness launches the activity it started and
        // returns it.
        return AppHarness.launchNextStarted().get();
    }

    @Test
    public void promotionOpensWithItsTitleAndIsShared() {
        launchAndAgree().pause().stop().destroy();
        Activity page = open(Constant.HOST + "introduce/index.html", "");
        assertEquals("夏季用气安全", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        // This checks the URL as it was handed to the web view. The next line fetches the same
        // address from the backend to show that it serves a page containing "服务介绍".
        assertEquals(Constant.HOST + "introduce/index.html", Web.lastUrl(page.findViewById(R.id.dWebView)));
        assertTrue(Web.get(Constant.HOST + "introduce/index.html").contains("服务介绍"));

        // With no WeChat client, tapping WeChat only shows a toast, so the share dialog is still
        // showing when the success event is posted.
        click(page.findViewById(R.id.titlebar_right));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareCommonDialog && share.isShowing());
        click(share.findViewById(R.id.ll_wx));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // what WeChat's answer posts when the share went through
        RxBusUtil.getInstanceBus().post("share_success");
        waitForToast("分享成功");
        assertFalse(share.isShowing());

        click(page.findViewById(R.id.titlebar_left));
        assertTrue(page.isFinishing());
    }

    @Test
    public void htmlAndBundledPagesHaveNoShare() {
        launchAndAgree().pause().stop().destroy();
        // With an empty url the HTML is loaded through loadDataWithBaseURL, and the share button
        // is hidden.
        Activity html = open("", "<p>钢瓶存放须知</p>");
        assertEquals(View.GONE, html.findViewById(R.id.titlebar_right).getVisibility());
        assertEquals("<p>钢瓶存放须知</p>", shadowOf(Web.system(html.findViewById(R.id.dWebView))).getLastLoadDataWithBaseURL().data);

        // An asset URL with null html also hides the share button, unlike the remote page in the
        // first test.
        Activity asset = open("file:///android_asset/pdfjs/web/viewer.html?file=x.pdf", null);
        assertEquals(View.GONE, asset.findViewById(R.id.titlebar_right).getVisibility());
    }

    @Test
    public void outsidePageGetsNoLoginDataAndOpensNothing() {
        launchAndAgree().pause().stop().destroy();
        // A token and account are stored, so the null token in the answer shows the data was
        // withheld, not missing.
        SPUtils.getInstance().put("token_key", "token-of-13700000006");
        SPUtils.getInstance().put("account_key", "137 0000 0006");
        DWebView web = open("https://example.com/promotion", "").findViewById(R.id.dWebView);
        // Id 1 makes the bridge reply through the page callback numbered 1, which answerTo waits
        // for.
        Web.call(web, "loginData", "", 1);
        assertNull(Web.answerTo(web, 1).getString("token"));
        // A route passed to activity_convert from an outside page starts nothing. From the
        // safety-check page the same call opens WebViewActivity.
        Web.call(web, "activity_convert", "/bridge/activity/WebViewActivity", null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
