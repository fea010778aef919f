/*
 * Checks the contract list for the logged-in account. Rows come from the server. An unconfirmed
 * contract shows a confirm button; after confirming, the reloaded row shows the detail button
 * instead. The detail button opens BridgeActivity on the bundled pdf.js viewer with the contract's
 * PDF URL encoded into it. The test checks that asset and the PDF itself. A second account with no
 * authorisation gets a toast, an empty total and the authorise button.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.bridge.activity.BridgeActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.service.activity.ElectronicContractListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/**
 * The gas-supply contracts of the account's gas users; confirming one turns its row to
 * "查看合同", which opens the contract in the PDF viewer page; without the service the list is
 * refused and offers to authorise.
 */
public class ElectronicContractListTest extends ServiceUserTest {

    @Test
    public void contractConfirmedThenOpenedInTheViewer() throws Exception {
        logIn(SEEDED);
        Activity screen = open(ElectronicContractListActivity.class, null, null);
        // Row 0 (HT20240315) is not yet confirmed. Row 1 is already confirmed, so it shows only
        // the detail button.
        List<View> rows = waitForRows(screen, "总计：2");
        assertEquals("用户姓名：张三", text(rows.get(0), R.id.name));
        assertEquals("用气地址：东城区和平里1号楼101", text(rows.get(0), R.id.address));
        assertEquals("合同编号：HT20240315", text(rows.get(0), R.id.contract_code));
        assertEquals("签订日期：2024-03-15", text(rows.get(0), R.id.time));
        assertTrue(shown(rows.get(0), R.id.confirm_button));
        assertFalse(shown(rows.get(0), R.id.detail_btn));
        assertTrue(shown(rows.get(1), R.id.detail_btn));

        click(rows.get(0).findViewById(R.id.confirm_button));
        // Confirming reloads the list, so rows are fetched again from the screen. The old rows
        // list would hold stale views.
        AppHarness.waitFor(() -> rows(screen).size() == 2 && shown(rows(screen).get(0), R.id.detail_btn));
        View row = rows(screen).get(0);
        assertFalse(shown(row, R.id.confirm_button));

        click(row.findViewById(R.id.detail_btn));
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), viewer.getComponent().getClassName());
        String pdf = Constant.HOST + "service/contract/HT20240315.pdf";
        // The PDF URL is Uri.encode-d into the viewer's file query parameter, so its slashes and
        // colon survive as one parameter value.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(pdf), viewer.getStringExtra("url"));
        assertEquals("电子合同详情", viewer.getStringExtra("title"));
        // The bundled viewer reads the file parameter, and the PDF URL answers with a PDF header.
        assertTrue(read(RuntimeEnvironment.getApplication().getAssets().open("pdfjs/web/viewer.html")).contains(".get('file')"));
        assertTrue(read(new URL(pdf).openStream()).startsWith("%PDF"));

        // The contracts signed by the picked end date.
        click(screen.findViewById(R.id.end_time));
        // An end date of 2022-01-01 keeps only the 2021 contract, HT20210620.
        pickDate(2022, 1, 1);
        assertEquals("合同编号：HT20210620", text(waitForRows(screen, "总计：1").get(0), R.id.contract_code));
    }

    @Test
    public void withoutTheServiceOffersToAuthorise() {
        logIn("13600000051");
        Activity screen = open(ElectronicContractListActivity.class, null, null);
        waitForToast("您还未授权用气合同查询服务");
        assertEquals("总计：0", text(screen, R.id.count));
        // The authorise button is searched for in the whole window, since it is not part of a row.
        assertTrue(shown(screen.getWindow().getDecorView(), R.id.authorize_btn));
    }

    private static String read(InputStream in) {
        // "\\A" matches only at the start of input, so the first token is the whole stream. An
        // empty stream has no token and gives "".
        try (Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
