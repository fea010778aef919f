/*
 * Reserves the second of three mall goods, which takes a deposit now and leaves a balance, then
 * pays that balance from the order list. Points are set on the backend user directly to check both
 * outcomes: too few is refused, enough moves the order on to awaiting shipment.
 */
package com.obdetix.community.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.commodity.MallAppTest;

import org.junit.Test;

import java.util.List;

/**
 * Goods reserved in the mall leave a balance, which the order list pays.
 */
public class PayBalanceTest extends MallAppTest {

    @Test
    public void payingTheBalanceRemovesIt() {
        logIn("13700000704", 120);
        Activity mall = open(ARouter.getInstance().build("/commodity/activity/IntegralCommodityListActivity"));
        List<View> goods = waitForRows(mall, "总计：3");
        click(goods.get(1).findViewById(R.id.reserve_exchange_btn));
        confirmPicker();
        waitForToast("下单成功");
        // 120 starting points less a 30-point deposit leaves 90.
        assertEquals(90, user.points);

        Activity orders = AppHarness.launchNextStarted().get();
        View order = waitForRows(orders, "总计：1").get(0);
        assertEquals("待付尾款", text(order, R.id.order_status));
        // The order still owes 70 points.
        assertEquals("(还需支付70.0瓶安值)", text(order, R.id.pay_price));
        assertTrue(shown(order, R.id.exchange_btn));

        // 60 is below the 70 owed, so payment is refused and nothing is taken.
        user.points = 60;
        click(order.findViewById(R.id.exchange_btn));
        waitForToast("瓶安值不足");

        user.points = 90;
        click(order.findViewById(R.id.exchange_btn));
        waitForToast("支付成功");
        order = waitForFirstRow(orders, R.id.order_status, "待发货");
        assertFalse(shown(order, R.id.pay_price));
        assertFalse(shown(order, R.id.exchange_btn));
        // 90 less the 70-point balance leaves 20; the paid order loses its price note and pay
        // button.
        assertEquals(20, user.points);
    }
}
