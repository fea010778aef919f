/*
 * Tests the screen that sets a device's expiry reminder. openSetScreen starts the app fresh, logs
 * in, opens the screen by its route and waits until the region spinners have cascaded down to the
 * community. The first test presses save repeatedly, and each press reports the first unmet check
 * in a fixed order: device type, nickname, reminder date, address. It then stores the device and
 * follows the screen's finish to the list and the backend record. The other tests cover a reminder
 * dated before the start date, which the server refuses, and a district that has no streets.
 */
package com.obdetix.community.hose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.hose.activity.HoseExpiredListActivity;
import com.obdetix.community.hose.activity.SetHoseExpiredActivity;
import com.obdetix.community.reminder.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/**
 * A device's expiry reminder: device types and the region cascade from the backend, the
 * checks in order, the device stored with its region names and shown in the list.
 */
public class SetDeviceExpiryTest extends AppTest {

    /**
     * Filled by openSetScreen and needed by every backend query in the tests.
     */
    private String token;

    /**
     * From the app's start; the member centre opens this route for a logged-in user.
     */
    private Activity openSetScreen(String account) {
        launchAndAgree().pause().stop().destroy();
        token = Screens.logIn(backend, account);
        ARouter.getInstance().build("/hose/activity/SetHoseExpiredActivity").navigation();
        Activity screen = AppHarness.launchNextStarted().get();
        assertTrue(screen instanceof SetHoseExpiredActivity);
        Spinner community = screen.findViewById(R.id.community_spinner);
        // The community spinner is the last level of the cascade, so once it shows 西兴社区 the
        // province, city, district and street have been chosen too.
        Screens.settle(() -> "西兴社区".equals(String.valueOf(community.getSelectedItem())));
        return screen;
    }

    private static String selected(Activity screen, int spinner) {
        // String.valueOf turns a missing selection into the text "null", so a comparison fails
        // instead of throwing.
        return String.valueOf(((Spinner) screen.findViewById(spinner)).getSelectedItem());
    }

    /**
     * Opens the date picker of a row and turns its year wheel by the given number of years.
     */
    private static void pickDate(Activity screen, int row, int years) {
        click(screen.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first wheel of the picker is treated as the year; the other wheels are left alone,
        // so the month and day stay as they were.
        WheelView year = Screens.wheels(picker).get(0);
        // With years 0 the date is confirmed unchanged, which is how the reminder picker is used
        // in the second test.
        year.setCurrentItem(year.getCurrentItem() + years);
        Screens.confirm(picker);
    }

    @Test
    public void deviceIsStoredWithItsRegionAndListed() {
        Activity screen = openSetScreen("13700000611");
        assertEquals("浙江省", selected(screen, R.id.province_spinner));
        assertEquals("杭州市", selected(screen, R.id.city_spinner));
        assertEquals("滨江区", selected(screen, R.id.district_spinner));
        assertEquals("西兴街道", selected(screen, R.id.street_spinner));
        // LocalDate.toString gives the yyyy-MM-dd form that the start date label must match.
        String today = LocalDate.now().toString();
        assertEquals(today, ((TextView) screen.findViewById(R.id.start_date_txt)).getText().toString());

        // Each press below fails on the first field still missing, so the fields are filled in the
        // same order as the checks.
        click(screen.findViewById(R.id.set_hose_expired_btn));
        assertEquals("请选择设备类型", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.device_type_layout));
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(types.getWindow().getDecorView()).contains("选择设备类型"));
        // Confirming without turning the wheel takes the first type, 燃气软管.
        Screens.confirm(types);
        assertEquals("燃气软管", ((TextView) screen.findViewById(R.id.device_type_txt)).getText().toString());

        click(screen.findViewById(R.id.set_hose_expired_btn));
        assertEquals("请先输入设备昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.hose_name_input)).setText("厨房软管");
        click(screen.findViewById(R.id.set_hose_expired_btn));
        assertEquals("请选择提醒日期", ShadowToast.getTextOfLatestToast());
        pickDate(screen, R.id.reminder_layout, 2);
        // Turning the year wheel by 2 gives the same month and day two years from today.
        String remindOn = LocalDate.now().plusYears(2).toString();
        assertEquals(remindOn, ((TextView) screen.findViewById(R.id.reminder_date_txt)).getText().toString());
        click(screen.findViewById(R.id.set_hose_expired_btn));
        assertEquals("请输入具体地址", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.address_input)).setText("1幢101室");

        click(screen.findViewById(R.id.set_hose_expired_btn));
        waitForToast("设置成功");
        // The screen finishes only after the main looper is advanced; without this step
        // isFinishing would still be false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(screen.isFinishing());
        // The next started activity is the list that the set screen opens as it finishes.
        Activity list = AppHarness.launchNextStarted().get();
        assertTrue(list instanceof HoseExpiredListActivity);
        TextView count = list.findViewById(R.id.count);
        AppHarness.waitFor(() -> "总计：1".equals(count.getText().toString()));
        // The address line joins the names of all four region levels with the typed detail 1幢101室.
        assertEquals("厨房软管\n将于" + remindOn + "提醒到期\n设备使用地址：浙江省杭州市滨江区西兴街道1幢101室\n删除\n",
                AppHarness.texts(Screens.row((RecyclerView) list.findViewById(R.id.recyclerView), "厨房软管")));

        JSONObject stored = Screens.post(backend, "api/userdevice/queryUserDeviceInfoPage", token,
                JSONObject.parseObject("{\"pageSize\":\"1\",\"pageNum\":\"10\"}")).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The first type in the dialog is stored as "1".
        assertEquals("1", stored.getString("deviceType"));
        assertEquals(today, stored.getString("deviceRemindStartDate"));
        // The street code of the preselected 西兴街道 is saved along with its name.
        assertEquals("330108001", stored.getString("deviceStreetCode"));
    }

    @Test
    public void reminderDateBeforeTheStartIsRefusedByTheServer() {
        Activity screen = openSetScreen("13700000612");
        click(screen.findViewById(R.id.device_type_layout));
        Screens.confirm(ShadowDialog.getLatestDialog());
        ((EditText) screen.findViewById(R.id.hose_name_input)).setText("报警器");
        ((EditText) screen.findViewById(R.id.address_input)).setText("2幢");
        // The start date is moved a year on, and the reminder is confirmed without a change, so it
        // falls before the start.
        pickDate(screen, R.id.date_layout, 1);
        pickDate(screen, R.id.reminder_layout, 0);

        click(screen.findViewById(R.id.set_hose_expired_btn));
        // The client's checks all pass and the refusal comes from the server's answer, so the
        // screen stays open and nothing is stored.
        waitForToast("提醒日期不能早于开始使用日期");
        assertFalse(screen.isFinishing());
        assertTrue(Screens.post(backend, "api/userdevice/queryUserDeviceInfoPage", token,
                JSONObject.parseObject("{\"pageSize\":\"1\",\"pageNum\":\"10\"}")).getJSONObject("data").getJSONArray("list").isEmpty());
    }

    @Test
    public void aDistrictWithoutStreetsSavesNoStreet() {
        Activity screen = openSetScreen("13700000615");
        // 江苏省 → 南京市 → 玄武区, which has no streets in the region tree.
        ((Spinner) screen.findViewById(R.id.province_spinner)).setSelection(1, true);
        Spinner street = screen.findViewById(R.id.street_spinner);
        // The street spinner must be empty before saving, so that the save runs with no street.
        Screens.settle(() -> "玄武区".equals(selected(screen, R.id.district_spinner)) && street.getCount() == 0);
        click(screen.findViewById(R.id.device_type_layout));
        Screens.confirm(ShadowDialog.getLatestDialog());
        ((EditText) screen.findViewById(R.id.hose_name_input)).setText("减压阀");
        pickDate(screen, R.id.reminder_layout, 1);
        ((EditText) screen.findViewById(R.id.address_input)).setText("3幢");

        click(screen.findViewById(R.id.set_hose_expired_btn));
        waitForToast("设置成功");
        JSONObject stored = Screens.post(backend, "api/userdevice/queryUserDeviceInfoPage", token,
                JSONObject.parseObject("{\"pageSize\":\"1\",\"pageNum\":\"10\"}")).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // A missing street name would be concatenated as "null" and fail the test, so the street
        // name field must come back empty.
        assertEquals("江苏省南京市玄武区", stored.getString("deviceProvinceCodeStr") + stored.getString("deviceCityCodeStr")
                + stored.getString("deviceAreaCodeStr") + stored.getString("deviceStreetCodeStr"));
    }
}
