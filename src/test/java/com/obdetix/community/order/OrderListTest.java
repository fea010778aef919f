/*
 * Lists a seeded account's mall orders: all of them, reached from the mall screen's title-bar
 * button with no orderType extra, and then only those of type 2. Rows are read in the list's
 * order: a sign-in prize awaiting pickup with its exchange code and no action buttons, then a
 * bought item with an address button and no address yet. With the stored token emptied, opening
 * the list ends in the expired-login toast.
 */
package com.obdetix.community.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.commodity.MallAppTest;
import com.obdetix.community.common.util.SPUtils;

import org.junit.Test;

import java.util.List;

/**
 * My mall orders, all of them from the mall's title bar, or those of one order type.
 */
public class OrderListTest extends MallAppTest {

    @Test
    public void ordersListedAndFilteredByType() {
        logIn("13800000001", 120);
        Activity mall = open(ARouter.getInstance().build("/commodity/activity/IntegralCommodityListActivity"));
        click(mall.findViewById(R.id.titlebar_right));
        Activity all = AppHarness.launchNextStarted().get();
        // No orderType extra means no filter, so the total below counts both orders.
        assertNull(all.getIntent().getStringExtra("orderType"));

        List<View> rows = waitForRows(all, "总计：2");
        View prize = rows.get(0);
        assertEquals("签到奖品：食用油", text(prize, R.id.name));
        assertEquals("待到店领取(兑换码：PA3907)", text(prize, R.id.order_status));
        // A prize row shows neither the address button nor the exchange button.
        assertFalse(shown(prize, R.id.submit_address_btn));
        assertFalse(shown(prize, R.id.exchange_btn));
        View goods = rows.get(1);
        assertEquals("瓶安值商城", text(goods, R.id.shop_name));
        assertEquals("燃气软管", text(goods, R.id.name));
        assertEquals("x1", text(goods, R.id.num));
        assertTrue(shown(goods, R.id.submit_address_btn));
        assertFalse(shown(goods, R.id.receive_address));

        // The same screen opened with orderType "2" keeps only the bought goods.
        Activity mallOnly = open(ARouter.getInstance().build("/order/OrderListActivity").withString("orderType", "2"));
        rows = waitForRows(mallOnly, "总计：1");
        assertEquals("燃气软管", text(rows.get(0), R.id.name));
    }

    @Test
    public void listRefusedWithoutLogin() {
        logIn("13800000001", 120);
        // The account stays logged in on the backend, but the list's request goes out with an
        // empty token.
        SPUtils.getInstance().put("token_key", "");
        open(ARouter.getInstance().build("/order/OrderListActivity"));
        waitForToast("登录已失效，请重新登录");
    }
}
