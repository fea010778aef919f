package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.main.activity.MainActivity;
import com.obdetix.community.share.widget.ShareCommonDialog;
import com.obdetix.community.wxapi.WXUserMessage;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * J09: sharing for points, and what WeChat answers the app.
 */
public class ShareTest extends MainAppTest {

    @Test
    public void shareFromTheSignInCard_noWeChatAsksToInstallIt_aSuccessAddsPoints() {
        MainActivity main = logInToMain("13900000306");
        RecyclerView list = tab(main, 0).findViewById(R.id.recyclerView);
        shownWhen(list, "我已关阀");
        click(list.findViewById(R.id.share_btn));
        Dialog share = dialog(ShareCommonDialog.class);
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_content_layout).getVisibility());
        click(share.findViewById(R.id.ll_wx));
        waitForToast("请先安装微信客户端");

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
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
        assertEquals(View.INVISIBLE, share.findViewById(R.id.share_content_layout).getVisibility());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(cancelled);
        waitForToast("分享失败");
        assertFalse(share.isShowing());
        assertEquals(0, user.points);

        List<String> codes = new ArrayList<>();
        RxBusUtil.getInstanceBus().addSubscription(this, RxBusUtil.getInstanceBus().doSubscribe(WXUserMessage.class,
                message -> codes.add(message.getCode()), error -> { }));
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-auth-code";
        weChatAnswers(auth);
        AppHarness.waitFor(() -> codes.contains("wx-auth-code"));
        RxBusUtil.getInstanceBus().unSubscribe(this);
    }
}
