/*
 * Tests of the booking form. A first booking with two 15 kg bottles is made and that screen is
 * finished; a fresh form then restores the company, contact and quantity. The form's own lookups
 * fill fields such as the gas user id, area code, location and goods, and the test reads them by
 * reflection to build the intent it opens the worker list with. The picked worker is handed back
 * through onActivityResult, and the booking sent with that worker lists as dispatched.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.service.activity.BookGasActivity;
import com.obdetix.community.service.activity.GasOrderListActivity;
import com.obdetix.community.service.activity.GasStaffListActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Reopened, the booking form holds the last booking, finds the household's gas user, and then
 * lets a delivery worker be picked (all of the company's who carry the goods, or the last one who
 * delivered); the booking goes to that worker.
 */
public class GasStaffPickTest extends GasAppTest {

    @Test
    public void lastBookingRestoredThenWorkerPickedAndBooked() {
        logInHousehold();
        Activity first = open(BookGasActivity.class);
        BookGasTest.pickCompany(first, "1", "东城燃气", "DCRQ");
        // The SKU list loads asynchronously; the test waits for all three rows before reading the
        // first.
        AppHarness.waitFor(() -> rows(first.findViewById(R.id.sku_recyclerView)).size() == 3);
        View sku15 = rows(first.findViewById(R.id.sku_recyclerView)).get(0);
        // Two taps on add set the quantity to 2, which the reopened form must show.
        click(sku15.findViewById(R.id.add_layout));
        click(sku15.findViewById(R.id.add_layout));
        BookGasTest.fillHousehold(first);
        click(first.findViewById(R.id.next));
        waitForToast("预约成功");
        // Finishing the first screen means the next open creates a new instance, so whatever it
        // shows comes from the saved last booking.
        first.finish();

        Activity booking = open(BookGasActivity.class);
        assertEquals("张三", text(booking, R.id.user_name));
        assertEquals("东城燃气", text(booking, R.id.manufacturer_name));
        assertEquals("2", text(rows(booking.findViewById(R.id.sku_recyclerView)).get(0), R.id.number_input));
        // The gas user id is found asynchronously; the fields read below as extras are only
        // meaningful once it has arrived.
        AppHarness.waitFor(() -> "3001".equals(ReflectionHelpers.getField(booking, "gasUserId")));
        click(booking.findViewById(R.id.worker_layout));
        // Confirms which screen the form asked for; the test then opens it itself with the extras
        // taken from the form's fields.
        assertEquals(GasStaffListActivity.class.getName(), nextStarted());

        Activity staff = open(GasStaffListActivity.class,
                "gasUserId", ReflectionHelpers.getField(booking, "gasUserId"),
                "userAreaCode", ReflectionHelpers.getField(booking, "userAreaCode"),
                "companyUniqueCode", ReflectionHelpers.getField(booking, "companyUniqueCode"),
                "userLat", ReflectionHelpers.getField(booking, "userLat"),
                "userLng", ReflectionHelpers.getField(booking, "userLng"),
                "goods", ReflectionHelpers.getField(booking, "childCommodityMessages"));
        List<View> workers = waitForRows(staff, "总计：3条记录");
        assertEquals("李师傅", text(workers.get(0), R.id.name));
        assertEquals("王师傅", text(workers.get(1), R.id.name));
        assertEquals("陈师傅", text(workers.get(2), R.id.name));
        // Switching to the second filter keeps only the last worker who delivered, so the count
        // goes from 3 records to 1.
        click(staff.findViewById(R.id.radio1));
        View last = waitForRows(staff, "总计：1条记录").get(0);
        assertEquals("王师傅", text(last, R.id.name));
        click(last.findViewById(R.id.item));
        assertTrue(staff.isFinishing());
        // The picked worker reaches the form under request code 102, the code the form is expected
        // to handle for this result.
        deliver(staff, booking, 102);
        assertEquals("王师傅", text(booking, R.id.worker_name));
        assertTrue(shown(booking.getWindow().getDecorView(), R.id.clear_worker));

        click(booking.findViewById(R.id.next));
        waitForToast("预约成功");
        Activity orders = open(GasOrderListActivity.class);
        // A booking with a worker already chosen shows as dispatched rather than waiting for
        // dispatch.
        waitForFirstRow(orders, R.id.order_status, "已派单");
    }
}
