/*
 * Tests binding and querying gas alarms for a gas user reached through the service-type "4" user
 * list. The binding test fills the IMEI, injects a manufacturer result, picks a company and adds a
 * probe and photo. It then submits and finds the alarm in that user's list. Other tests cover the
 * manufacturer picker's result, the state and date filter of a bound alarm, a device's reports,
 * the order of the bind form's checks, and an alarm report with a scanned IMEI and photo. The
 * private helpers share the picker and list plumbing: pickerWheels, confirmPicker and rows.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.service.activity.AlarmReportListActivity;
import com.obdetix.community.service.activity.GasAlarmReportMessageActivity;
import com.obdetix.community.service.adapter.SecurityCheckImageAdapter;
import com.obdetix.community.service.bean.AlarmManufacturerMessage;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Binding a gas alarm with its manufacturer, company, probe and photo, which then shows in
 * the gas user's alarms; the manufacturer picker; the bound alarms with their state;
 * a device's reports; reporting gas-alarm info.
 */
public class GasAlarmTest extends SafetyAppTest {

    @Test
    public void boundAlarmShowsInTheUsersAlarms() throws Exception {
        logIn("13700001050");
        // Opens the bind screen from 张三's row in the type "4" user list.
        Activity screen = fromUserList("张三", ZHANG_SAN, "4", R.id.bind_alarm);
        assertEquals("张三", text(screen, R.id.user_name));
        assertEquals("东城区和平里1号楼101", text(screen, R.id.user_address));

        ((EditText) screen.findViewById(R.id.alarm_code)).setText("860000000000025");
        // Bypasses the picker by sending its result straight in, with request and result codes
        // 100. The picker test shows the picker returns result code 100.
        shadowOf(screen).callOnActivityResult(100, 100, new Intent().putExtra("manufacturerMessage", manufacturer("2", "海湾安全")));
        assertEquals("海湾安全", text(screen, R.id.manufacturer_name));
        // Index 0 is "不选择", so index 1 is the first real company, 东城燃气.
        pickCompany(screen, 1);
        assertEquals("东城燃气", text(screen, R.id.company_name));
        addProbe(screen, "P1", "厨房");
        click(screen.findViewById(R.id.take_photo_button));
        takePhoto();
        // The photo is added asynchronously; submitting before it appears would bind without a
        // picture.
        AppHarness.waitFor(() -> rows(screen, R.id.photo_recyclerView).size() == 1);
        ((EditText) screen.findViewById(R.id.remark_txt)).setText("灶台上方");

        click(screen.findViewById(R.id.next));
        waitForToast("关联报警器成功");
        // A successful bind finishes the form.
        assertTrue(screen.isFinishing());

        Activity alarms = alarmsOf("张三", ZHANG_SAN);
        waitForText(alarms, R.id.count, "总计：1");
        View row = rows(alarms, R.id.recyclerView).get(0);
        assertEquals("厂家：海湾安全", text(row, R.id.name));
        assertEquals("IMEI号：860000000000025", text(row, R.id.alarm_code));
        assertEquals("状态：有异常上报，请查看", text(row, R.id.state));
        List<String> pictures = ((SecurityCheckImageAdapter) ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(1, pictures.size());
        assertTrue(served(pictures.get(0)));
    }

    @Test
    public void manufacturerIsPickedOrLeftOut() {
        logIn("13700001051");
        Activity form = fromUserList("张三", ZHANG_SAN, "4", R.id.bind_alarm);
        click(form.findViewById(R.id.manufacturer_layout));
        Activity screen = AppHarness.launchNextStarted().get();
        // Three manufacturers are served; row 2 is 汉威电子.
        waitForText(screen, R.id.count, "总计：3");
        List<View> rows = rows(screen, R.id.recyclerView);
        assertEquals("安泰报警器", text(rows.get(0), R.id.name));
        click(rows.get(2).findViewById(R.id.item));
        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("汉威电子", picked(screen).getManufacturer());

        click(form.findViewById(R.id.manufacturer_layout));
        Activity none = AppHarness.launchNextStarted().get();
        // Closing through the title bar still returns a manufacturer result, one with an empty
        // name.
        click(none.findViewById(R.id.titlebar_right));
        assertEquals("", picked(none).getManufacturer());
    }

    @Test
    public void boundAlarmsWithTheirStateWithinTheDates() {
        logIn("13700001052");
        Activity screen = alarmsOf("钱七", QIAN_QI);
        waitForText(screen, R.id.count, "总计：1");
        View row = rows(screen, R.id.recyclerView).get(0);
        assertEquals("IMEI号：860000000000017", text(row, R.id.alarm_code));
        assertEquals("状态：在线，正常", text(row, R.id.state));
        // An online, normal alarm shows its state in green.
        assertEquals(Color.GREEN, ((TextView) row.findViewById(R.id.state)).getCurrentTextColor());

        click(screen.findViewById(R.id.start_time));
        List<WheelView> wheels = pickerWheels();
        // The year wheel counts from 1900, so index 126 is 2026. The month and day wheels go to
        // indexes 10 and 0; a start date that late leaves no bound alarm in range.
        wheels.get(0).setCurrentItem(2026 - 1900);
        wheels.get(1).setCurrentItem(10);
        wheels.get(2).setCurrentItem(0);
        confirmPicker();
        waitForText(screen, R.id.count, "总计：0");
    }

    @Test
    public void reportsOfADevice() {
        logIn("13800000001");
        // Reports are listed for one IMEI, newest first: the recovery at row 0 and the earlier
        // alarm at row 1.
        Activity screen = open(AlarmReportListActivity.class, "imei", "860000000000017");
        waitForText(screen, R.id.count, "总计：2");
        List<View> rows = rows(screen, R.id.recyclerView);
        assertEquals("IMEI号：860000000000017  探头位置：厨房", text(rows.get(0), R.id.name));
        assertEquals("上报信息：恢复正常", text(rows.get(0), R.id.message));
        assertEquals("上报时间：2026-11-01 18:40:12", text(rows.get(0), R.id.time));
        assertEquals("上报信息：燃气浓度超标报警", text(rows.get(1), R.id.message));

        // An IMEI not bound to any gas user is refused by the server.
        open(AlarmReportListActivity.class, "imei", "860000000000099");
        waitForToast("该报警器未关联用户");
    }

    @Test
    public void bindChecksTheFormAndAnAlarmIsBoundOnce() {
        logIn("13700001053");
        Activity screen = fromUserList("张三", ZHANG_SAN, "4", R.id.bind_alarm);
        click(screen.findViewById(R.id.next));
        // The form checks in order: IMEI, at least one probe, the probe's number, then its
        // location.
        assertEquals("请输入报警器IMEI号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.alarm_code)).setText("860000000000017");
        click(screen.findViewById(R.id.next));
        assertEquals("请添加至少一个探头信息", ShadowToast.getTextOfLatestToast());
        addProbe(screen, "", "");
        click(screen.findViewById(R.id.next));
        assertEquals("请输入1个探头编号", ShadowToast.getTextOfLatestToast());
        ((EditText) rows(screen, R.id.probe_recyclerView).get(0).findViewById(R.id.probeNumberTxt)).setText("P1");
        click(screen.findViewById(R.id.next));
        assertEquals("请输入1个探头位置信息", ShadowToast.getTextOfLatestToast());
        ((EditText) rows(screen, R.id.probe_recyclerView).get(0).findViewById(R.id.probeLocationTxt)).setText("厨房");

        click(screen.findViewById(R.id.next));
        // Every local check passes, but 860000000000017 is already bound, so the server refuses
        // it. The last dialog is closed again and the form stays open.
        waitForToast("该报警器已关联用户");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void gasAlarmInfoWithPhotosIsReported() throws Exception {
        logIn("13800000001");
        Activity screen = open(GasAlarmReportMessageActivity.class, "imei", "860000000000017");
        assertEquals("860000000000017", text(screen, R.id.alarm_code));
        click(screen.findViewById(R.id.scan_btn));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned IMEI replaces the one the screen was opened with.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "860000000000025"));
        assertEquals("860000000000025", text(screen, R.id.alarm_code));
        click(screen.findViewById(R.id.state));
        // Clicking the state field sets it to 在线.
        assertEquals("在线", text(screen, R.id.state));
        click(screen.findViewById(R.id.take_photo_button));
        takePhoto();
        AppHarness.waitFor(() -> rows(screen, R.id.photo_recyclerView).size() == 1);
        // The screen's private mAlbumFiles list holds the added photo, whose path is checked.
        List<AlbumFile> photos = field(screen, "mAlbumFiles");
        assertTrue(served(photos.get(0).getPath()));

        click(screen.findViewById(R.id.next));
        // The success toast is already there after the click.
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The gas user's bound alarms, as the binding screen's query_list opens them.
     */
    private static Activity alarmsOf(String realName, String idCard) {
        // The bind screen's query_list button opens the gas user's alarm list, launched next.
        click(fromUserList(realName, idCard, "4", R.id.bind_alarm).findViewById(R.id.query_list));
        return AppHarness.launchNextStarted().get();
    }

    private static AlarmManufacturerMessage manufacturer(String id, String name) {
        AlarmManufacturerMessage message = new AlarmManufacturerMessage();
        message.setId(id);
        message.setManufacturer(name);
        return message;
    }

    private static AlarmManufacturerMessage picked(Activity screen) {
        // The picker returns its choice as a Serializable extra under manufacturerMessage.
        return (AlarmManufacturerMessage) shadowOf(screen).getResultIntent().getSerializableExtra("manufacturerMessage");
    }

    /**
     * Picks the company at the index of the picker (0 is "不选择") once the companies have come.
     */
    private static void pickCompany(Activity screen, int index) {
        // Companies load asynchronously, and the picker is opened only once they have arrived. The
        // four entries include "不选择".
        AppHarness.waitFor(() -> !((List<?>) field(screen, "companyMessages")).isEmpty());
        assertEquals(4, ((List<?>) field(screen, "companyMessages")).size());
        click(screen.findViewById(R.id.company_layout));
        List<WheelView> wheels = pickerWheels();
        wheels.get(0).setCurrentItem(index);
        confirmPicker();
    }

    private static void addProbe(Activity screen, String number, String position) {
        click(screen.findViewById(R.id.add_probe_item));
        // Fills only the first probe row, so it sets the probe just added only when it is the
        // first one on the form.
        View probe = rows(screen, R.id.probe_recyclerView).get(0);
        ((EditText) probe.findViewById(R.id.probeNumberTxt)).setText(number);
        ((EditText) probe.findViewById(R.id.probeLocationTxt)).setText(position);
    }
}
