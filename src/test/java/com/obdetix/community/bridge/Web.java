package com.obdetix.community.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import wendu.dsbridge.DWebView;

/**
 * Test-side help for the web screens: what a web view was told to load (under Robolectric a page
 * neither loads nor runs), a page's calls into the JS bridge made as the page's script makes them,
 * the answers that come back to the page, and what the backend serves at an address.
 */
final class Web {

    private Web() {
    }

    /**
     * The system WebView behind a view: itself, or the one the X5 view falls back to here.
     */
    static WebView system(View view) {
        return view instanceof com.tencent.smtt.sdk.WebView
                ? (WebView) ((com.tencent.smtt.sdk.WebView) view).getView() : (WebView) view;
    }

    static String lastUrl(View view) {
        return shadowOf(system(view)).getLastLoadedUrl();
    }

    /**
     * What the page's script gets back from _dsbridge.call(method, {data, id}).
     */
    static JSONObject call(DWebView view, String method, Object data, Integer id) {
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(system(view)).getJavascriptInterface("_dsbridge");
        JSONObject args = new JSONObject();
        args.put("data", data);
        args.put("id", id);
        String answer = bridge.call(method, args.toJSONString());
        AppHarness.idle();
        return JSON.parseObject(answer);
    }

    /**
     * Waits until the page's callback id is called, and returns the value it gets (parsed JSON).
     */
    static JSONObject answerTo(DWebView view, int id) {
        Pattern callback = Pattern.compile("c\\[\"" + id + "\"\\];if\\(f\\)\\{delete c\\[\"" + id + "\"\\];f\\((.*)\\);\\}\\}\\)\\(\\);$");
        String[] value = new String[1];
        AppHarness.waitFor(() -> {
            String js = shadowOf(system(view)).getLastEvaluatedJavascript();
            Matcher m = js == null ? null : callback.matcher(js);
            if (m != null && m.find()) {
                value[0] = m.group(1);
            }
            return value[0] != null;
        });
        return JSON.parseObject(JSON.parseObject("[" + value[0] + "]", String[].class)[0]);
    }

    /**
     * A picture file: a QR code holding text when text is given, else a plain photo.
     */
    static File picture(File file, String text) {
        try {
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, code == null ? 0x3366AA + x : code.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            file.getParentFile().mkdirs();
            ImageIO.write(image, text == null ? "jpg" : "png", file);
            return file;
        } catch (IOException | WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The body the backend serves at url (which must answer 200).
     */
    static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
