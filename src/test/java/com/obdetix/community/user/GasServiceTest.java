/*
 * Opens the gas-service menu by its route with no login step and clicks its rows. The
 * device-safety row answers with a not-yet-available toast, and six guarded rows each answer with
 * the login prompt. The mall and reminder rows start their screens, which are read from the
 * pending-start queue.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obdetix.community.R;
import com.obdetix.community.commodity.activity.IntegralCommodityListActivity;
import com.obdetix.community.reminder.activity.ReminderSingleAlarmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The gas-service menu, opened by its route.
 */
public class GasServiceTest extends UserScreens {

    @Test
    public void mallAndRemindersOpenAndLoggedOutTheGuardedRowsAskForALogin() {
        launchAndAgree().pause().stop().destroy();
        Activity screen = open("/user/activity/GasServiceActivity");

        click(screen.findViewById(R.id.device_safe_query_layout));
        assertEquals("功能开发之中，敬请期待...", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.self_check_layout, R.id.bind_alarm_layout, R.id.bind_user_card_layout,
                R.id.book_gas_layout, R.id.security_check_layout, R.id.electronic_contract_layout}) {
            // Cleared for each row so the previous row's login toast cannot pass this row's check.
            ShadowToast.reset();
            click(screen.findViewById(id));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        click(screen.findViewById(R.id.integral_commodity_layout));
        assertEquals(IntegralCommodityListActivity.class.getName(), nextStarted());
        click(screen.findViewById(R.id.set_reminder_layout));
        assertEquals(ReminderSingleAlarmActivity.class.getName(), nextStarted());
    }
}
