/*
 * Tests the device list screen against devices posted straight to the backend. openList starts the
 * app fresh, logs in and keeps the token in a field, saves two devices through the save endpoint,
 * and then opens the list by its route. The first test checks each row's text, the overdue date
 * colour and the hidden address of a device without one. The second deletes a device through the
 * confirm dialog and checks the adapter and the backend.
 */
package com.obdetix.community.hose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.hose.activity.HoseExpiredListActivity;
import com.obdetix.community.reminder.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's devices with their expiry text and address, and deleting one.
 */
public class DeviceListTest extends AppTest {

    /**
     * Set by openList at login and used by save and by the later backend query, so a save before
     * login would post with no token.
     */
    private String token;

    /**
     * Logged in from the app's start, with an overdue device in Nanjing and one without an
     * address, saved as the set screen posts them; the list opened by its route.
     */
    private Activity openList(String account) {
        // The first launch only goes through the agreement and is then torn down, so the started
        // activity that is picked up next is the list.
        launchAndAgree().pause().stop().destroy();
        token = Screens.logIn(backend, account);
        // Overdue device: its push date is in the past, it has province, city and district codes,
        // and its street code is empty.
        save("{\"deviceType\":\"1\",\"deviceAliases\":\"老软管\",\"deviceRemindStartDate\":\"2020-01-01\",\"deviceRemindPushDate\":\"2021-01-01\","
                + "\"deviceProvinceCode\":\"320000\",\"deviceCityCode\":\"320100\",\"deviceAreaCode\":\"320102\",\"deviceStreetCode\":\"\",\"deviceUseAddress\":\"中山路8号\"}");
        // Upcoming device: its push date is far in the future and every address field is empty,
        // which should hide its address line.
        save("{\"deviceType\":\"2\",\"deviceAliases\":\"报警器\",\"deviceRemindStartDate\":\"2024-01-01\",\"deviceRemindPushDate\":\"2099-05-01\","
                + "\"deviceProvinceCode\":\"\",\"deviceCityCode\":\"\",\"deviceAreaCode\":\"\",\"deviceStreetCode\":\"\",\"deviceUseAddress\":\"\"}");
        ARouter.getInstance().build("/hose/activity/HoseExpiredListActivity").navigation();
        Activity screen = AppHarness.launchNextStarted().get();
        assertTrue(screen instanceof HoseExpiredListActivity);
        return screen;
    }

    private void save(String device) {
        // A non-zero code fails the test during setup, before any list assertion could mislead.
        assertEquals(0, Screens.post(backend, "api/userdevice/save", token, JSONObject.parseObject(device)).getIntValue("code"));
    }

    @Test
    public void devicesShowTheirExpiryAndAddress() {
        Activity screen = openList("13700000613");
        TextView count = screen.findViewById(R.id.count);
        // The list loads after the screen opens, so the test waits for the count to cover both
        // saved devices.
        AppHarness.waitFor(() -> "总计：2".equals(count.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        View overdue = Screens.row(list, "老软管");
        // Only codes and 中山路8号 were posted, so the province, city and district names in front of
        // the street come from the backend. The overdue row shows a fixed text in place of a date.
        assertEquals("老软管\n软管已超期\n设备使用地址：江苏省南京市玄武区中山路8号\n删除\n", AppHarness.texts(overdue));
        assertEquals(Color.parseColor("#F23051"), ((TextView) overdue.findViewById(R.id.date)).getCurrentTextColor());
        View upcoming = Screens.row(list, "报警器");
        // There is no address line in the texts, and the address view is GONE rather than just
        // empty.
        assertEquals("报警器\n将于2099-05-01提醒到期\n删除\n", AppHarness.texts(upcoming));
        assertEquals(View.GONE, upcoming.findViewById(R.id.address).getVisibility());
    }

    @Test
    public void confirmedDeleteRemovesTheDevice() {
        Activity screen = openList("13700000614");
        TextView count = screen.findViewById(R.id.count);
        AppHarness.waitFor(() -> "总计：2".equals(count.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // The delete button only opens the dialog; the row stays until the confirm button is
        // tapped.
        click(Screens.row(list, "老软管").findViewById(R.id.delete));
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该提醒吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
        AppHarness.waitFor(() -> "总计：1".equals(count.getText().toString()));
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.row(list, "报警器");
        // The backend is queried directly, so the removal is checked beyond what the adapter
        // shows.
        assertEquals("报警器", Screens.post(backend, "api/userdevice/queryUserDeviceInfoPage", token,
                JSONObject.parseObject("{\"pageSize\":\"1\",\"pageNum\":\"10\"}")).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("deviceAliases"));
    }
}
