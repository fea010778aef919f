/*
 * Checks bottle lookup by typed and by scanned code. An empty code is refused on the spot. An
 * unknown code brings back the server's message. A known code starts BridgeActivity, and the test
 * matches its url to the path returned by a direct jumpTraceability call, then fetches that page.
 * Scanning confirms a dialog, starts MyCaptureActivity, and feeds scan results back by hand.
 * Example: from "6900000000DC15000002" only the last ten characters, DC15000002, are looked up.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.bridge.activity.BridgeActivity;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.service.activity.BottleTraceabilityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A known bottle code opens the bottle's trace page in the web screen (BridgeActivity, titled
 * 钢瓶扫码溯源; the page the server points to is read here); an unknown code shows the server's
 * message; scanned codes go the same ways.
 */
public class BottleTraceabilityTest extends GasAppTest {

    @Test
    public void knownCodeOpensItsTracePageUnknownCodeIsTold() throws IOException {
        // Runs the first launch with the agreement accepted, then takes that activity through its
        // whole lifecycle before the tracing screen is opened directly.
        launchAndAgree().pause().stop().destroy();
        Activity tracing = open(BottleTraceabilityActivity.class);
        EditText code = tracing.findViewById(R.id.bottle_code);
        click(tracing.findViewById(R.id.input_submit_btn));
        // With an empty code nothing is sent and the toast appears at once.
        assertEquals("请输入钢瓶条码或者电子标签码", ShadowToast.getTextOfLatestToast());

        code.setText("DC99999999");
        click(tracing.findViewById(R.id.input_submit_btn));
        waitForToast("未查询到该钢瓶的信息，请核对条码");
        assertTrue(lostRoutes.isEmpty());

        code.setText("DC15000001");
        click(tracing.findViewById(R.id.input_submit_btn));
        // The lookup is asynchronous, so tracePage waits for the web screen to be started.
        Intent web = tracePage();
        assertEquals("钢瓶扫码溯源", web.getStringExtra("title"));

        JSONObject body = new JSONObject();
        body.put("barCode", "DC15000001");
        // The same lookup the screen makes, called directly with a JSON body {"barCode": ...}. Its
        // path is the url the web screen must have been given.
        String path = HttpApi.getApiMethod().jumpTraceability("", "application/json",
                RequestBody.create(body.toJSONString(), MediaType.parse("application/json"))).blockingFirst().getData().getPath();
        assertEquals(Constant.HOST + "bottle/trace/DC15000001", path);
        assertEquals(path, web.getStringExtra("url"));
        // The trace page is fetched over HTTP to check it shows this bottle's code and next
        // inspection date. try-with-resources closes the response.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute()) {
            String html = page.body().string();
            assertTrue(html.contains("钢瓶编码：DC15000001"));
            assertTrue(html.contains("下次检验：2027-05-10"));
        }
    }

    @Test
    public void scannedCodesAreTracedByTheirLastPart() {
        launchAndAgree().pause().stop().destroy();
        Activity tracing = open(BottleTraceabilityActivity.class);
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(tracing.findViewById(R.id.scan_btn));
        // The scan button first shows a dialog; the scanner is started only after tv_confirm.
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.tv_confirm));
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), scanner.getComponent().getClassName());

        // An empty scan result is refused locally, so the toast is there at once.
        shadowOf(tracing).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", ""));
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        // The last ten characters are XC15000099, which the server does not know.
        shadowOf(tracing).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6900000000XC15000099"));
        waitForToast("未查询到该钢瓶的信息，请核对条码");
        // The last ten characters are DC15000002, which resolves to that bottle's trace page.
        shadowOf(tracing).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6900000000DC15000002"));
        assertEquals(Constant.HOST + "bottle/trace/DC15000002", tracePage().getStringExtra("url"));
    }

    /**
     * The web screen the app opened.
     */
    private static Intent tracePage() {
        // peek waits without taking the intent; taking it inside waitFor would drop it before the
        // next line reads it.
        AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }
}
