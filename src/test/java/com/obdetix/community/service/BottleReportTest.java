/*
 * Drives the bottle-stock report from form to list under Robolectric. The first test fills the
 * form, adds a camera photo, submits, and expects the form to finish and start the report list. It
 * then opens the list, checks the new report beside an earlier one, and narrows the server-side
 * date filter step by step. The second test submits the form again and again, fixing one field at
 * a time, to pin the order of the local checks before the server rejects the phone number. Both
 * tests log in before any screen is opened.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.service.activity.ReportBottleMessageActivity;
import com.obdetix.community.service.activity.ReportBottleMessageListActivity;
import com.obdetix.community.service.adapter.SecurityCheckImageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * A bottle-stock report with a photo, my reports: the new one is listed with the earlier
 * one, and the days picked filter them on the server.
 */
public class BottleReportTest extends GasAppTest {

    @Test
    public void reportWithPhotoIsListedAndFilteredByDay() throws IOException {
        logInHousehold();
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity report = open(ReportBottleMessageActivity.class);
        // The phone field is filled in from the logged-in account, so only the count, name and
        // address are typed.
        assertEquals(ACCOUNT, text(report, R.id.phone_input));
        ((EditText) report.findViewById(R.id.bottle_num_input)).setText("4");
        ((EditText) report.findViewById(R.id.name_input)).setText("张三");
        ((EditText) report.findViewById(R.id.address_input)).setText("东城区和平里1号楼101");
        click(report.findViewById(R.id.take_photo_button));
        takePhoto(report);
        // The photo reaches the list asynchronously; submitting before the count is 1 could send
        // the report without its picture.
        AppHarness.waitFor(() -> ((RecyclerView) report.findViewById(R.id.photo_recyclerView)).getAdapter().getItemCount() == 1);
        click(report.findViewById(R.id.next));
        // A successful submit finishes the form; the started list screen is read next and then
        // opened here by hand.
        AppHarness.waitFor(report::isFinishing);
        assertEquals(ReportBottleMessageListActivity.class.getName(), nextStarted());

        // The list is opened with a msg extra, which it shows as the toast checked on the next
        // line.
        Activity reports = open(ReportBottleMessageListActivity.class, "msg", "上报成功，感谢您的参与");
        assertEquals("上报成功，感谢您的参与", ShadowToast.getTextOfLatestToast());
        // Two rows: the report just made and an earlier one already on the server. The new one is
        // at index 0 and the 2024-03-01 one at index 1, so the list is newest first.
        List<View> rows = waitForRows(reports, "总计：2");
        assertEquals("上报人姓名：张三", text(rows.get(0), R.id.user_name));
        assertEquals("库存瓶数量：4", text(rows.get(0), R.id.bottle_num));
        assertEquals("上报地址：东城区和平里1号楼101", text(rows.get(0), R.id.address));
        List<String> pictures = ((SecurityCheckImageAdapter) ((RecyclerView) rows.get(0).findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(1, pictures.size());
        // The picture URL starts with the upload host, so the list shows the uploaded copy rather
        // than a local path.
        assertTrue(pictures.get(0).startsWith(Constant.QI_NIU_HOST));
        assertEquals("库存瓶数量：3", text(rows.get(1), R.id.bottle_num));
        assertEquals("上报时间：2024-03-01 10:00:00", text(rows.get(1), R.id.date));

        Calendar today = Calendar.getInstance();
        click(reports.findViewById(R.id.start_time));
        // Calendar.MONTH is zero-based while pickDate takes 1 to 12, as pickDate(2024, 3, 1) below
        // shows, hence the + 1. With the start set to today, only today's report (4 bottles) is
        // left.
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        AppHarness.waitFor(() -> "总计：1".equals(text(reports, R.id.count)));
        waitForFirstRow(reports, R.id.bottle_num, "库存瓶数量：4");
        // One date at a time.
        click(reports.findViewById(R.id.end_time));
        // The start is still today and the end is now 2024-03-01, so the range is empty and the
        // total drops to 0.
        pickDate(2024, 3, 1);
        AppHarness.waitFor(() -> "总计：0".equals(text(reports, R.id.count)));
        click(reports.findViewById(R.id.start_time));
        // With the start also set to 2024-03-01, the range is that single day, which holds only
        // the earlier report of 3 bottles.
        pickDate(2024, 3, 1);
        AppHarness.waitFor(() -> "总计：1".equals(text(reports, R.id.count)));
        waitForFirstRow(reports, R.id.bottle_num, "库存瓶数量：3");
    }

    @Test
    public void reportFormChecksThenTheServerRefuses() {
        logInHousehold();
        Activity report = open(ReportBottleMessageActivity.class);
        // On an empty form the bottle count is checked first.
        click(report.findViewById(R.id.next));
        assertEquals("请输入库存瓶数量", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.bottle_num_input)).setText("4");
        ((EditText) report.findViewById(R.id.phone_input)).setText(" ");
        click(report.findViewById(R.id.next));
        // A phone made of a single space counts as missing.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.phone_input)).setText("138 0000 0001");
        click(report.findViewById(R.id.next));
        // Spaces inside "138 0000 0001" pass the local checks, and the name is checked next.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.name_input)).setText("张三");
        click(report.findViewById(R.id.next));
        assertEquals("请输入地址信息", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.address_input)).setText("东城区和平里1号楼101");
        ((EditText) report.findViewById(R.id.phone_input)).setText("1380000000");
        click(report.findViewById(R.id.next));
        // waitForToast is used because this message arrives asynchronously, from the server
        // refusing the number.
        waitForToast("手机号码格式错误");
    }
}
