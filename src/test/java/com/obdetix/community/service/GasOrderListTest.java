/*
 * Tests of the booking list screen, the bookings first made through the app's API client by
 * book(). Each test logs in an account used by no other test, so only its own bookings are
 * counted. Rows are awaited by the list's total text, and row views are fetched again after every
 * reload. The first test narrows the list by end date, cancels from the screen and opens the list
 * for a gas user id. The second test cancels behind the screen so that the screen's own cancel is
 * refused.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.R;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.activity.GasOrderListActivity;

import org.junit.Test;

import java.util.Calendar;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * My bookings with their status, filtered by the day booked and by the gas user the list is
 * opened for; cancelling changes the status, and a booking that changed meanwhile is refused.
 */
public class GasOrderListTest extends GasAppTest {

    @Test
    public void bookingsFilteredByDayAndCancelled() {
        Store.User user = logInHousehold("13700000306");
        book(user);
        Activity orders = open(GasOrderListActivity.class);
        View row = waitForRows(orders, "总计：1").get(0);
        assertEquals("待派单", text(row, R.id.order_status));
        assertTrue(shown(row, R.id.cancel_btn));

        // One date at a time.
        click(orders.findViewById(R.id.end_time));
        // pickDate takes a 1-based month, as the call below shows: for today in March,
        // Calendar.MONTH is 2 and the call passes 2 + 1 = 3. An end date before today leaves
        // today's booking out, so the total drops to 0.
        pickDate(2024, 3, 31);
        assertEquals("2024-03-31", text(orders, R.id.end_time));
        waitForRows(orders, "总计：0");
        Calendar today = Calendar.getInstance();
        click(orders.findViewById(R.id.end_time));
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        waitForRows(orders, "总计：1");
        // The reload rebuilds the rows, so the row is found again; the view held from before may
        // no longer be on screen.
        row = waitForFirstRow(orders, R.id.order_status, "待派单");

        click(row.findViewById(R.id.cancel_btn));
        waitForToast("取消成功");
        // The row is fetched once more because cancelling reloads the list, and only the new row
        // shows the status and the hidden button.
        row = waitForFirstRow(orders, R.id.order_status, "已取消");
        assertFalse(shown(row, R.id.cancel_btn));

        // Opened for one gas user: the booking is for none.
        waitForRows(open(GasOrderListActivity.class, "gasUserId", "3003"), "总计：0");
    }

    @Test
    public void cancellingABookingThatChangedIsRefused() {
        Store.User user = logInHousehold("13700000307");
        String id = book(user);
        Activity orders = open(GasOrderListActivity.class);
        View row = waitForRows(orders, "总计：1").get(0);
        // The booking is cancelled through the API while the screen still shows the old row with
        // its cancel button; code 0 means the call succeeded, as in book().
        assertEquals(0, HttpApi.getApiMethod().cancelGasOrder(user.token, "application/json", id).blockingFirst().getCode());

        click(row.findViewById(R.id.cancel_btn));
        waitForToast("该预约已取消，不能取消");
    }

    /**
     * A booking of one 15 kg bottle, sent through the app's API client as the booking screen
     * sends it.
     */
    private static String book(Store.User user) {
        // One line of the booking: SKU 101, quantity 1.
        JSONObject line = new JSONObject();
        line.put("skuId", 101);
        line.put("num", 1);
        JSONObject body = new JSONObject();
        body.put("useId", Integer.valueOf(user.id));
        body.put("companyId", 1);
        body.put("goods", new JSONArray(java.util.Collections.singletonList(line)));
        body.put("type", 3);
        body.put("userName", "张三");
        body.put("phone", "13800000001");
        body.put("address", "东城区和平里1号楼101");
        // The unique id includes the current time, so repeated bookings by the same user send
        // different values.
        body.put("uniqueId", user.id + System.currentTimeMillis());
        // The token is read back from SPUtils under "token_key", where the login left it, so the
        // request carries the same session the screens use.
        HttpResult<String> booked = HttpApi.getApiMethod().bookGas(SPUtils.getInstance().getString("token_key"), "application/json",
                RequestBody.create(body.toJSONString(), MediaType.parse("application/json"))).blockingFirst();
        assertEquals(0, booked.getCode());
        // The data of the reply is the booking's id, which the second test passes to
        // cancelGasOrder.
        return booked.getData();
    }
}
