/*
 * Drives the gas booking form through GasAppTest's helpers: the company picker's result, the SKU
 * list loaded for that company, the form's field checks in a fixed order, date choice, coupons,
 * and the booking as shown in the order list. Activities started by a tap are opened by the test
 * itself, and their results are handed back with deliver or receiveResult, so each picker step is
 * a start check followed by a manual result. pickCompany skips the picker by delivering a
 * CompanyMessage as its result, and fillHousehold fills the three typed user fields that the
 * checks require.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.service.activity.BookGasActivity;
import com.obdetix.community.service.activity.GasCompanyListActivity;
import com.obdetix.community.service.activity.GasOrderListActivity;
import com.obdetix.community.user.bean.CompanyMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * Book gas with the company picker: the picked company's gas is listed from the server, the
 * form's checks, the coupon's discount, and the booking kept and shown in my bookings.
 */
public class BookGasTest extends GasAppTest {

    @Test
    public void companyPickedGasBookedAndListed() {
        logInHousehold("13700000301");
        Activity booking = open(BookGasActivity.class);
        // The tap only starts the picker; the test opens it itself and later delivers its result
        // to the booking with code 100.
        click(booking.findViewById(R.id.manufacturer_layout));
        assertEquals(GasCompanyListActivity.class.getName(), nextStarted());

        Activity companies = open(GasCompanyListActivity.class);
        // The unfiltered list holds three companies; searching "东城" narrows it to one.
        waitForRows(companies, "总计：3");
        ((EditText) companies.findViewById(R.id.edit_text_search)).setText("东城");
        click(companies.findViewById(R.id.search_btn));
        List<View> rows = waitForRows(companies, "总计：1");
        assertEquals("东城燃气", text(rows.get(0), R.id.name));
        // Tapping a company finishes the picker with its choice.
        click(rows.get(0).findViewById(R.id.item));
        assertTrue(companies.isFinishing());
        deliver(companies, booking, 100);

        assertEquals("东城燃气", text(booking, R.id.manufacturer_name));
        // skuRows waits until three rows are bound; index 0 is the 15 kg gas at 110 per bottle.
        View sku15 = skuRows(booking, 3).get(0);
        assertEquals("液化石油气15kg", text(sku15, R.id.name));
        assertEquals("110元/瓶", text(sku15, R.id.price));
        click(sku15.findViewById(R.id.add_layout));
        // The count typed away, the buttons count on from 0.
        ((EditText) sku15.findViewById(R.id.number_input)).setText("");
        // After the count is cleared, two taps give 2 rather than 3.
        click(sku15.findViewById(R.id.add_layout));
        click(sku15.findViewById(R.id.add_layout));
        assertEquals("2", text(sku15, R.id.number_input));
        fillHousehold(booking);
        click(booking.findViewById(R.id.next));
        waitForToast("预约成功");
        // A successful booking starts the bookings list.
        assertEquals(GasOrderListActivity.class.getName(), nextStarted());

        Activity orders = open(GasOrderListActivity.class);
        View row = waitForRows(orders, "总计：1").get(0);
        assertEquals("东城燃气", text(row, R.id.shop_name));
        assertEquals("待派单", text(row, R.id.order_status));
        assertEquals("东城区和平里1号楼101", text(row, R.id.receive_address));
        assertEquals("订气人：张三", text(row, R.id.name_phone));
        View line = rows(row.findViewById(R.id.recyclerView)).get(0);
        // The order line reads 15kg x2 at 110.
        assertEquals("液化石油气 15kg x2 ¥110", text(line, R.id.name) + " " + text(line, R.id.spec) + " "
                + text(line, R.id.num) + " " + text(line, R.id.price));
    }

    @Test
    public void formChecksInOrderThenTheServerRefuses() {
        logInHousehold("13700000302");
        Activity booking = open(BookGasActivity.class);
        // Each submit shows the first failing check, in this order: company, name, phone, 11-digit
        // phone, address, at least one item.
        click(booking.findViewById(R.id.next));
        assertEquals("请选择燃气公司", ShadowToast.getTextOfLatestToast());
        pickCompany(booking, "1", "东城燃气", "DCRQ");
        click(booking.findViewById(R.id.next));
        assertEquals("选择一个授权用户或者输入用户姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.user_name)).setText("张三");
        click(booking.findViewById(R.id.next));
        assertEquals("选择一个授权用户或者输入订气号码", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.user_phone_number)).setText("1380000000");
        click(booking.findViewById(R.id.next));
        // "1380000000" has 10 digits and fails here; "23800000001" has 11 and passes the form, and
        // the server later refuses it with "手机号码格式错误".
        assertEquals("请输入11位正确的订气手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.user_phone_number)).setText("23800000001");
        click(booking.findViewById(R.id.next));
        assertEquals("选择一个授权用户或者输入用气地址", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.user_address)).setText("东城区和平里1号楼101");
        click(booking.findViewById(R.id.next));
        assertEquals("请至少购买一个商品", ShadowToast.getTextOfLatestToast());
        click(booking.findViewById(R.id.worker_layout));
        // A delivery worker can only be chosen for an opened user, not for one typed in.
        assertEquals("先选择已开户的用户才可以选择配送员", ShadowToast.getTextOfLatestToast());

        click(booking.findViewById(R.id.time_layout));
        // 2020-01-01 lies in the past, so it is refused and the time text stays empty; June 1 of
        // next year is accepted and shown with a time of day.
        pickDate(2020, 1, 1);
        assertEquals("不能选择现在之前的时间送出", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(booking, R.id.time_text));
        click(booking.findViewById(R.id.time_layout));
        pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 6, 1);
        assertTrue(text(booking, R.id.time_text).matches(Calendar.getInstance().get(Calendar.YEAR) + 1 + "-06-01 \\d\\d:\\d\\d:\\d\\d"));

        // One item of the third row passes the item check, leaving only the server's refusal.
        click(skuRows(booking, 3).get(2).findViewById(R.id.add_layout));
        click(booking.findViewById(R.id.next));
        waitForToast("手机号码格式错误");
        assertFalse(booking.isFinishing());
    }

    @Test
    public void couponDiscountIsBookedAndSpent() {
        logInHousehold("13800000002");
        Activity booking = open(BookGasActivity.class);
        pickCompany(booking, "1", "东城燃气", "DCRQ");
        View sku15 = skuRows(booking, 3).get(0);
        // Two 15 kg bottles at 110 make 220, which meets the coupon's 100 threshold and yields 10
        // off, 210 to pay.
        click(sku15.findViewById(R.id.add_layout));
        click(sku15.findViewById(R.id.add_layout));
        fillHousehold(booking);

        pickCoupon(booking, "总计：1", 0, "满100减10");
        AppHarness.waitFor(() -> "满100减10,优惠¥10".equals(text(booking, R.id.coupon_name)));
        assertTrue(shown(booking.getWindow().getDecorView(), R.id.clear_coupon));

        click(booking.findViewById(R.id.next));
        waitForToast("预约成功");
        Activity orders = open(GasOrderListActivity.class);
        View row = waitForRows(orders, "总计：1").get(0);
        assertEquals("原价：¥220，优惠¥10，实付：¥210", text(row, R.id.coupon_message));

        // Submitting again with the same coupon is refused with "已使用", since the first booking
        // spent it.
        click(booking.findViewById(R.id.next));
        waitForToast("已使用");
    }

    @Test
    public void couponOfAnotherCompanyIsRefusedAndKept() {
        logInHousehold(ACCOUNT);
        Activity booking = open(BookGasActivity.class);
        pickCompany(booking, "1", "东城燃气", "DCRQ");
        click(skuRows(booking, 3).get(0).findViewById(R.id.add_layout));
        fillHousehold(booking);
        // This account sees three coupons; index 1 belongs to the first company only.
        pickCoupon(booking, "总计：3", 1, "东城燃气专享券");
        AppHarness.waitFor(() -> "东城燃气专享券,优惠¥5".equals(text(booking, R.id.coupon_name)));

        // Switching company keeps the chosen coupon, so the submit is refused by the server, and
        // the seed shows the coupon still unused.
        pickCompany(booking, "2", "西城燃气", "XCRQ");
        click(skuRows(booking, 2).get(0).findViewById(R.id.add_layout));
        click(booking.findViewById(R.id.next));
        waitForToast("不适用于当前燃气公司");
        assertFalse(backend.store.seed.getJSONObject("coupons").getJSONArray("list").getJSONObject(1).getBooleanValue("used"));
    }

    /**
     * Opens the coupon list from the booking, taps the named coupon at the index once the list
     * shows the count, and hands the choice back to the booking.
     */
    private static void pickCoupon(Activity booking, String count, int index, String name) {
        // peekNextStartedActivity keeps the intent for receiveResult below, while
        // launchNextStarted takes it from the queue and launches it.
        click(booking.findViewById(R.id.coupon_layout));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity coupons = AppHarness.launchNextStarted().get();
        View coupon = waitForRows(coupons, count).get(index);
        assertEquals(name, text(coupon, R.id.tv_limit));
        click(coupon.findViewById(R.id.item));
        // The coupon screen's result code and intent, set by the tap, are handed to the booking as
        // if that screen had returned.
        shadowOf(booking).receiveResult(started, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    private static List<View> skuRows(Activity booking, int count) {
        RecyclerView skus = booking.findViewById(R.id.sku_recyclerView);
        // Rows are bound after the server answers, so the wait is for the exact count expected for
        // the company.
        AppHarness.waitFor(() -> rows(skus).size() == count);
        return rows(skus);
    }

    /**
     * What the company picker hands back for a tapped company.
     */
    static void pickCompany(Activity booking, String id, String name, String uniqueCode) {
        CompanyMessage company = new CompanyMessage();
        company.setId(id);
        company.setName(name);
        company.setUniqueCode(uniqueCode);
        // Delivered with request and result code 100, the same codes the company picker's result
        // uses in the first test.
        deliver(booking, 100, 100, new Intent().putExtra("companyMessage", company));
    }

    /**
     * Fills name, an 11-digit phone and the address so that the form's user checks pass.
     */
    static void fillHousehold(Activity booking) {
        ((EditText) booking.findViewById(R.id.user_name)).setText("张三");
        ((EditText) booking.findViewById(R.id.user_phone_number)).setText("13800000001");
        ((EditText) booking.findViewById(R.id.user_address)).setText("东城区和平里1号楼101");
    }
}
