package com.obdetix.community.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdetix.community.common.util.RxBusUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this screen back with the result of a request: an auth code goes on the bus as a
 * WXUserMessage, a share result as "share_success" or "share_fail". It shows nothing and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // A refused auth carries no code; the subscribers skip an empty one.
            WXUserMessage message = new WXUserMessage();
            message.setCode(((SendAuth.Resp) resp).code);
            RxBusUtil.getInstanceBus().post(message);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            RxBusUtil.getInstanceBus().post(resp.errCode == BaseResp.ErrCode.ERR_OK ? "share_success" : "share_fail");
        }
    }
}
