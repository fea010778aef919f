/*
 * Checks the coupon list screen that the route opens with channel "2". The first view must list
 * three coupons. Its first row shows the limit, amount, validity range and usage text, with the
 * amount in the subject colour. Tapping that row leaves the screen open. Selecting the second
 * radio option then lists one expired coupon, whose amount uses a literal colour.
 */
package com.obdetix.community.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.commodity.MallAppTest;

import org.junit.Test;

import java.util.List;

/**
 * My coupons, unused or expired.
 */
public class MyCouponsTest extends MallAppTest {

    @Test
    public void couponsByStatus() {
        logIn("13800000001", 120);
        Activity screen = open(ARouter.getInstance().build("/coupon/activity/CouponListActivity").withString("channel", "2"));

        // The rows are read only once the count reaches three, so the assertions never run against
        // a list that is still empty.
        List<View> rows = waitForRows(screen, "总计：3");
        assertTrue(shown(screen.getWindow().getDecorView(), R.id.group_layout));
        assertEquals("满100减10", text(rows.get(0), R.id.tv_limit));
        assertEquals("10", text(rows.get(0), R.id.tv_money));
        assertEquals("2024.01.01-2099.12.31", text(rows.get(0), R.id.tv_coupon_date));
        assertEquals("订气满100元可用", text(rows.get(0), R.id.tv_coupon_state));
        assertEquals(screen.getResources().getColor(R.color.subject_color),
                ((TextView) rows.get(0).findViewById(R.id.tv_money)).getCurrentTextColor());
        // Tapping the row's body must not finish the screen; the assertion below proves that it
        // stays.
        click(rows.get(0).findViewById(R.id.item));
        assertFalse(screen.isFinishing());

        // Selecting radio1 changes what the list shows, and the count dropping to one marks the
        // new contents as loaded.
        click(screen.findViewById(R.id.radio1));
        AppHarness.waitFor(() -> "总计：1".equals(text(screen, R.id.count)));
        // The rows are fetched again because the earlier row views belong to the first contents.
        View expired = rows(screen).get(0);
        assertEquals("新人券", text(expired, R.id.tv_limit));
        assertEquals("已过期", text(expired, R.id.tv_coupon_state));
        assertEquals(Color.parseColor("#ff525866"), ((TextView) expired.findViewById(R.id.tv_money)).getCurrentTextColor());
    }
}
