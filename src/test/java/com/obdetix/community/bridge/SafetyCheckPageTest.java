/*
 * Tests the safety-check page in CheckBridgeActivity by acting as its script. Each test calls
 * `openPage` first, which adds a user to the backend store, saves that user's token and grants
 * only the permissions asked for. Calls go in through `Web.call`, and asynchronous answers are
 * read by callback id through `Web.answerTo`. Screens the page starts for a result, the scanner
 * and cameras, are launched by hand. Their result code and intent are then passed back to the page
 * with receiveResult, and only after that does the page answer its callback.
 */
package com.obdetix.community.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.FileUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.reminder.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.FilesApi;
import backend.Store;
import wendu.dsbridge.DWebView;

/**
 * The safety-check H5 page in CheckBridgeActivity and its calls into the app (JsApi):
 * login data, the QR scanner, a photo uploaded to the backend, the ID-card camera, phone calls,
 * Alipay and links.
 */
public class SafetyCheckPageTest extends AppTest {

    /**
     * Both fields are set by openPage, so every test must call it before touching them.
     */
    private Activity page;
    private DWebView web;

    /**
     * Logged in, the gas-service tab's safety check opened (as GasServiceFragment opens it).
     */
    private void openPage(String... permissions) {
        launchAndAgree().pause().stop().destroy();
        // The backend user carries the same token that is saved locally, so the page's login
        // request resolves to this phone number.
        Store.User user = backend.store.addUser("13700000005");
        user.token = "token-of-13700000005";
        SPUtils.getInstance().put("token_key", user.token);
        // The account is saved with spaces, while the login answer below is expected to carry the
        // digits without them.
        SPUtils.getInstance().put("account_key", "137 0000 0005");
        // Only the permissions a test passes are granted, and each test lists just those its calls
        // need.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        ARouter.getInstance().build("/bridge/activity/CheckBridgeActivity").navigation();
        page = AppHarness.launchNextStarted().get();
        web = page.findViewById(R.id.dWebView);
    }

    @Test
    public void pageLoadsAndGetsTheLoginDataAndTheScannedCode() {
        openPage(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("瓶安用气", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.titlebar_right).getVisibility());
        assertEquals(Constant.HOST + "h5", Web.lastUrl(web));
        // The served page calls `_dsbridge.call`, the same interface name that Web.call looks up
        // on the web view.
        assertTrue(Web.get(Web.lastUrl(web)).contains("_dsbridge.call"));

        // The synchronous reply to loginData only carries code 0. The phone and token arrive later
        // through callback 1.
        assertEquals(0, Web.call(web, "loginData", "", 1).getIntValue("code"));
        JSONObject login = Web.answerTo(web, 1);
        assertEquals("13700000005", login.getString("phone"));
        assertEquals("token-of-13700000005", login.getString("token"));
        // A null id means no callback, and testSyn's reply comes back directly as its input with
        // "［syn call］" appended.
        assertEquals("hi［syn call］", Web.call(web, "testSyn", "hi", null).getString("data"));

        // scanData answers nothing at once. It starts MyCaptureActivity for a result, which is
        // taken from the page's started intents next.
        Web.call(web, "scanData", "", 2);
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A PNG QR code holding the text is written to the cache and handed to the scanner as
        // SCAN_IMAGE. The scanner is expected to finish at once with a result.
        File qr = Web.picture(new File(page.getCacheDir(), "bottle.png"), "GB-2024-000123");
        Activity scanner = AppHarness.launch(new Intent(scan.intent).putExtra("SCAN_IMAGE", qr.getPath())).get();
        assertTrue(scanner.isFinishing());
        // The page answers callback 2 only after this result arrives. The answer carries the
        // decoded text and an empty errMsg.
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        JSONObject code = Web.answerTo(web, 2);
        assertEquals("GB-2024-000123", code.getString("result"));
        assertEquals("", code.getString("errMsg"));
    }

    @Test
    public void photoTakenForThePageIsUploadedAndItsAddressAnswered() {
        openPage(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what MainActivity stores at start: a token of the backend (any while it has issued none)
        SPUtils.getInstance().put(Constant.QI_NIU_TOKEN_KEY, FilesApi.TOKENS.isEmpty() ? "upload-token" : FilesApi.TOKENS.iterator().next());

        // uploadImg starts a separate camera screen. That screen in turn starts IMAGE_CAPTURE for
        // a result.
        Web.call(web, "uploadImg", "", 3);
        Activity camera = AppHarness.launchNextStarted().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        // The result below carries a null intent, so the photo must already be on disk at the path
        // held in the camera screen's mCameraFilePath field. With null text, the file is written
        // as a plain JPEG.
        Web.picture(new File((String) ReflectionHelpers.getField(camera, "mCameraFilePath")), null);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);

        JSONObject upload = Web.answerTo(web, 3);
        assertEquals("", upload.getString("errMsg"));
        String url = upload.getString("url");
        // The answer's url lies under Constant.QI_NIU_HOST. Fetching it returns more than 100
        // characters, showing the backend kept the uploaded photo.
        assertTrue(url, url.startsWith(Constant.QI_NIU_HOST));
        assertTrue(Web.get(url).length() > 100);
    }

    @Test
    public void idCardPictureGoesToRecognition_whichIsNotAvailableHere() {
        openPage(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // scanCard starts a camera for a result, with contentType IDCardFront.
        Web.call(web, "scanCard", "", 4);
        ShadowActivity.IntentForResult shot = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("IDCardFront", shot.intent.getStringExtra("contentType"));
        Activity camera = AppHarness.launch(shot.intent).get();
        click(Screens.withText(camera.getWindow().getDecorView(), "拍照"));
        // Tapping 拍照 writes the picture to FileUtil.getSaveFile(page), which is checked to be
        // non-empty before the result goes back.
        assertTrue(FileUtil.getSaveFile(page).length() > 0);
        shadowOf(page).receiveResult(shot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // After the result the page gets no recognition. The app only shows this toast.
        waitForToast("身份证识别不可用：本环境未接入百度OCR识别服务，请手动填写");
    }

    @Test
    public void callsAlipayAndLinksFromThePage() {
        openPage(Manifest.permission.CALL_PHONE);
        // Only CALL_PHONE is granted. The call intent's data is "tel:" followed by the number
        // passed from the page.
        Web.call(web, "phoneCall", "4000000000", 5);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        Web.call(web, "toAlipay", "alipays://platformapi/startapp?saId=10000007", 6);
        // Without Alipay installed, toAlipay only shows a toast.
        waitForToast("请先安装支付宝");

        // A full URL opens a bridge page loading that URL, while a route starts WebViewActivity.
        // An outside promotion page gets neither.
        Web.call(web, "activity_convert", Constant.HOST + "introduce/index.html", null);
        Activity linked = AppHarness.launchNextStarted().get();
        assertEquals(Constant.HOST + "introduce/index.html", Web.lastUrl(linked.findViewById(R.id.dWebView)));
        Web.call(web, "activity_convert", "/bridge/activity/WebViewActivity", null);
        assertEquals("com.obdetix.community.bridge.activity.WebViewActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
