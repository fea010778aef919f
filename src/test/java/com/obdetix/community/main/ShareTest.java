/*
 * Covers sharing through WeChat from two entry points, the home tab's sign-in card and the member
 * centre's invite row, and how the app handles WeChat's replies. The first test shares with no
 * WeChat installed, then registers a WeChat package and swaps the static api field in WXShareUtil
 * for a recording proxy so the poster request can be inspected; a successful reply then adds
 * points. The second feeds a cancelled reply, which adds nothing, and an auth reply whose code
 * must reach RxBus subscribers as a WXUserMessage. weChatAnswers hands a response to the app and
 * returns the activity that handled it.
 */
package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.main.activity.MainActivity;
import com.obdetix.community.share.util.WXShareUtil;
import com.obdetix.community.share.widget.ShareCommonDialog;
import com.obdetix.community.wxapi.WXUserMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Sharing for points, and what WeChat answers the app.
 */
public class ShareTest extends MainAppTest {

    @Test
    public void shareFromTheSignInCard_noWeChatAsksToInstallIt_thePosterGoesToWeChat_aSuccessAddsPoints() throws Exception {
        MainActivity main = logInToMain("13900000306");
        RecyclerView list = tab(main, 0).findViewById(R.id.recyclerView);
        // Waits until the home list shows the card, so its share button exists before the click.
        shownWhen(list, "我已关阀");
        click(list.findViewById(R.id.share_btn));
        Dialog share = dialog(ShareCommonDialog.class);
        click(share.findViewById(R.id.ll_wx));
        // No WeChat package is registered yet, so the first tap only toasts the install prompt.
        waitForToast("请先安装微信客户端");

        // With WeChat there, the opening tab's poster is rendered and handed to WeChat's SDK (a
        // recording IWXAPI stands in for the SDK's own, which sends only to a signed WeChat).
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package with Robolectric's package manager is what lets the next tap get
        // past the install check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        List<BaseReq> sent = new ArrayList<>();
        Field api = WXShareUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        // Every call on the proxy answers a Boolean: true for sendReq, which also records the
        // request, and false for anything else.
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0])));
        // The field is static, so it is set back to null in finally whatever the click does,
        // keeping the recorder out of later tests.
        try {
            click(share.findViewById(R.id.ll_wx));
        } finally {
            api.set(null, null);
        }
        SendMessageToWX.Req picture = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, picture.scene);
        byte[] poster = ((WXImageObject) picture.message.mediaObject).imageData;
        // The poster's bitmap must be exactly as wide as the dialog's scroll view, which ties the
        // image to that view.
        assertEquals(share.findViewById(R.id.share_scroll).getWidth(), BitmapFactory.decodeByteArray(poster, 0, poster.length).getWidth());

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // An ERR_OK reply finishes the handling activity, toasts success, closes the dialog and
        // raises the user's points to 2.
        assertTrue(weChatAnswers(shared).isFinishing());
        waitForToast("分享成功");
        AppHarness.waitFor(() -> user.points == 2);
        assertFalse(share.isShowing());
    }

    @Test
    public void inviteFromTheMemberCentre_aFailedShareAddsNothing_anAuthCodeReachesTheBus() {
        MainActivity main = logInToMain("13900000307");
        click(tab(main, 2).findViewById(R.id.invite_layout));
        Dialog share = dialog(ShareCommonDialog.class);
        // Opened from the invite row, the dialog's share content is INVISIBLE rather than GONE, so
        // it still takes its space in the layout.
        assertEquals(View.INVISIBLE, share.findViewById(R.id.share_content_layout).getVisibility());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel code counts as a failure: failure toast, dialog closed, and the user's points
        // stay at zero.
        weChatAnswers(cancelled);
        waitForToast("分享失败");
        assertFalse(share.isShowing());
        assertEquals(0, user.points);

        List<String> codes = new ArrayList<>();
        // The subscription is keyed by this test, so unSubscribe(this) at the end removes it
        // again.
        RxBusUtil.getInstanceBus().addSubscription(this, RxBusUtil.getInstanceBus().doSubscribe(WXUserMessage.class,
                message -> codes.add(message.getCode()), error -> { }));
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-auth-code";
        // An auth response carries no share result; only its code is expected to come out on the
        // bus.
        weChatAnswers(auth);
        AppHarness.waitFor(() -> codes.contains("wx-auth-code"));
        RxBusUtil.getInstanceBus().unSubscribe(this);
    }
}
