/*
 * Tests points redemption from the mall. A spec is picked on the wheel the exchange button opens,
 * and the picker is confirmed. The order is then made against the backend user's points. On
 * success, the order list is the next screen started. When the points are too few, a toast appears
 * and the points stay the same.
 */
package com.obdetix.community.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.order.activity.OrderListActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A spec is picked, the order is made with the user's points and the order list opens.
 */
public class RedeemTest extends MallAppTest {

    @Test
    public void exchangePickedSpecThenOrderListOpens() {
        logIn("13700000702", 120);
        Activity mall = open(ARouter.getInstance().build("/commodity/activity/IntegralCommodityListActivity"));
        List<View> rows = waitForRows(mall, "总计：3");

        // The hose row's exchange button opens the spec picker. Its wheel adapter is read through
        // the "adapter" field to check the labels.
        click(rows.get(0).findViewById(R.id.exchange_btn));
        WheelView specs = pickerWheel();
        WheelAdapter<?> items = ReflectionHelpers.getField(specs, "adapter");
        assertEquals("[1.5米]", ((IPickerViewData) items.getItem(0)).getPickerViewText());
        assertEquals("[2米]", ((IPickerViewData) items.getItem(1)).getPickerViewText());
        // The second spec, 2米, is turned to before confirming.
        specs.setCurrentItem(1);
        confirmPicker();

        waitForToast("下单成功");
        // 120 − 50 = 70. The 2米 spec costs 50 points, more than the 40 the list row shows, and the
        // backend store's user object reflects the deduction.
        assertEquals(70, user.points);
        // After the success toast, the next started screen is OrderListActivity with orderType
        // "2".
        Activity orders = AppHarness.launchNextStarted().get();
        assertEquals(OrderListActivity.class, orders.getClass());
        assertEquals("2", orders.getIntent().getStringExtra("orderType"));
        View order = waitForRows(orders, "总计：1").get(0);
        assertEquals("待发货", text(order, R.id.order_status));
        assertEquals("燃气软管", text(order, R.id.name));
        assertEquals("2米", text(order, R.id.spec));
        assertEquals("50瓶安值", text(order, R.id.integral));
        // A points order shows its points but hides the pay price.
        assertFalse(shown(order, R.id.pay_price));
    }

    @Test
    public void tooFewPointsIsRefused() {
        // With 150 points, the third good at 200 瓶安值 costs more than the user has.
        logIn("13700000703", 150);
        Activity mall = open(ARouter.getInstance().build("/commodity/activity/IntegralCommodityListActivity"));
        List<View> rows = waitForRows(mall, "总计：3");

        click(rows.get(2).findViewById(R.id.exchange_btn));
        // The default spec is confirmed without turning the wheel.
        confirmPicker();

        waitForToast("瓶安值不足");
        // The refused order leaves the points unchanged at 150.
        assertEquals(150, user.points);
    }
}
