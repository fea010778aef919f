/*
 * Exposes methods that page scripts in a DSBridge-enabled WebView can call, and hands device work
 * to a host through JsApiCallBack. Pages get login data and screen navigation only when their
 * address starts with Constant.HOST. Scan, card scan and image upload take two steps. The page
 * call stores its CompletionHandler and asks the callback to start the work. Later the host calls
 * the matching ...Notify method, which completes that stored handler with a JSON string. toAlipay
 * and phoneCall forward the message text to the callback, and the test methods answer at once.
 */
package com.obdetix.community.bridge.js;

import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.bridge.bean.BridgeLoginData;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.share.util.WXShareUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class JsApi {

    /**
     * Set by the host through setCallBack. While it is null, the forwarding methods do nothing and
     * no scan or upload work is started, though handlers are still stored.
     */
    JsApiCallBack callBack;

    /**
     * The view whose page calls in.
     */
    private final WebView webView;

    public JsApi(WebView webView) {
        this.webView = webView;
    }

    /**
     * Whether the page in the view is one of the app's own (served from Constant.HOST): only those
     * get the login data and open screens and pages. Called on the main thread.
     */
    private boolean fromOwnPage() {
        String url = webView.getUrl();
        return url != null && url.startsWith(Constant.HOST);
    }

    public JsApiCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(JsApiCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Synchronous test call whose return value goes straight back to the page. For example, msg
     * "a" gives "a［syn call］".
     */
    @JavascriptInterface
    public String testSyn(Object msg) {
        System.out.println("just for testing testSyn!!!" + msg);
        return msg + "［syn call］";
    }

    /**
     * Asynchronous variant that completes the handler immediately instead of returning a value.
     */
    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        System.out.println("just for testing testAsyn!!!" + msg);
        handler.complete(msg + " [ asyn call]");
    }

    @JavascriptInterface
    public void loginData(Object msg, CompletionHandler<String> handler) {
        // Starts empty and is filled only for the app's own pages, then serialised with fastjson.
        BridgeLoginData bridgeLoginData = new BridgeLoginData();

        // An outside page gets empty login data.
        if (!fromOwnPage()) {
            handler.complete(JSON.toJSONString(bridgeLoginData));
            return;
        }

        // 获取手机号码
        String phone = SPUtils.getInstance().getString("account_key");
        // Strips surrounding whitespace and inner spaces, so " 138 1234 " becomes "1381234". The
        // token is passed on as stored.
        phone = phone.trim().replace(" ", "");
        bridgeLoginData.setPhone(phone);

        // 获取token
        String token = SPUtils.getInstance().getString("token_key");
        bridgeLoginData.setToken(token);

        handler.complete(JSON.toJSONString(bridgeLoginData));
    }

    /**
     * Forwards the message text to the host. The page's handler is not completed here.
     */
    @JavascriptInterface
    public void toAlipay(Object msg, CompletionHandler<String> handler) {
        if(callBack != null) {
            callBack.toAlipay(msg.toString());
        }
    }

    /**
     * Pending handler for the latest scanData call. A second call before scanDataNotify replaces
     * it, so only the newest page call receives the result.
     */
    CompletionHandler scanDataHandler;

    @JavascriptInterface
    public void scanData(Object msg, CompletionHandler<String> handler) {
        this.scanDataHandler = handler;
        if(callBack != null) {
            callBack.scanData();
        }
    }

    /**
     * Called by the host once scanning ends, and does nothing if no scanData call has stored a
     * handler. The page receives a JSON object with "result" set to qrcode and "errMsg" set to
     * card.
     */
    public void scanDataNotify(String qrcode, String card) {
        if(scanDataHandler != null) {
            Map<String, String> result = new HashMap<>();
            result.put("result", qrcode);
            result.put("errMsg", card);

            String callBackStr = JSONObject.toJSONString(result);

            scanDataHandler.complete(callBackStr);
        }
    }

    /**
     * Pending handler for the latest scanCard call, replaced by each new call.
     */
    CompletionHandler scanCardHandler;

    @JavascriptInterface
    public void scanCard(Object msg, CompletionHandler<String> handler) {
        this.scanCardHandler = handler;
        if(callBack != null) {
            callBack.scanCard();
        }
    }

    /**
     * Completes the stored scanCard handler with the keys "name", "card" and "errMsg", and does
     * nothing if no scanCard call was made.
     */
    public void scanCardNotify(String name, String card, String msg) {
        if(scanCardHandler != null) {
            Map<String, String> result = new HashMap<>();
            result.put("name", name);
            result.put("card", card);
            result.put("errMsg", msg);

            String callBackStr = JSONObject.toJSONString(result);

            scanCardHandler.complete(callBackStr);
        }
    }

    /**
     * Pending handler for the latest uploadImg call, replaced by each new call.
     */
    CompletionHandler uploadImgHandler;

    @JavascriptInterface
    public void uploadImg(Object msg, CompletionHandler<String> handler) {
        uploadImgHandler = handler;
        if (callBack != null) {
            callBack.uploadImg();
        }
    }

    /**
     * Completes the stored uploadImg handler with the keys "url" and "errMsg", and does nothing if
     * no uploadImg call was made.
     */
    public void uploadImgNotify(String url, String msg) {
        if(uploadImgHandler != null) {
            Map<String, String> result = new HashMap<>();
            result.put("url", url);
            result.put("errMsg", msg);

            String callBackStr = JSONObject.toJSONString(result);

            uploadImgHandler.complete(callBackStr);
        }
    }

    /**
     * Navigation request from the page. A message starting with "http" opens BridgeActivity with
     * that message as the "url" extra. Any other message is used as an ARouter path, such as
     * "/order/OrderListActivity". Pages outside Constant.HOST are ignored.
     */
    @JavascriptInterface
    public void activity_convert(final Object msg) {
        System.out.println("just for testing testSyn!!!" + msg);
        // On the main thread, where the page's address can be read.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!fromOwnPage()) {
                    return;
                }
                if (msg.toString().startsWith("http")) {
                    ARouter.getInstance().build("/bridge/activity/BridgeActivity").withString("url", msg.toString()).navigation();
                }else {
                    ARouter.getInstance().build(msg.toString()).navigation();
                }
            }
        });

    }

    /**
     * Opens the mini program only when UtilCollection reports that WeChat is available. The
     * message is not read.
     */
    @JavascriptInterface
    public void convertWXMiniProgram(Object msg) {
        if (UtilCollection.isWechatAvilible(UtilCollection.getContext())) {
            WXShareUtil.WXMiniProgram(UtilCollection.getContext(), "YOUR_MINI_PROGRAM_ID");
        }
    }

    /**
     * Passes the message text to the host as the number to call.
     */
    @JavascriptInterface
    public void phoneCall(Object msg, CompletionHandler<String> handler) {
        if (callBack != null) {
            callBack.phoneCall(msg.toString());
        }
    }

    /**
     * Implemented by the screen hosting the WebView. For the page to get an answer, scanData,
     * scanCard and uploadImg must each end with the matching ...Notify call on JsApi.
     */
    public interface JsApiCallBack {

        void toAlipay(String param);

        void scanData();

        void scanCard();

        void uploadImg();

        void phoneCall(String phone);
    }
}
