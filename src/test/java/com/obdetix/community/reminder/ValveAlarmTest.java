/*
 * Opens the way-select screen after a login, taps its alarm row, turns the hour and minute wheels
 * of the dialog that appears and confirms it, then checks the started intent: a system alarm-clock
 * set request for that time on all seven days, skipping the clock's own UI, with the app's
 * message.
 */
package com.obdetix.community.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.AlarmClock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.reminder.activity.ReminderWaySelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The daily "close the valve" alarm, set on the system alarm clock for the chosen time.
 */
public class ValveAlarmTest extends AppTest {

    @Test
    public void chosenTimeGoesToTheSystemAlarmClockEveryDay() {
        // The launch that accepts the agreement is taken through to destroy before the login is
        // stored.
        launchAndAgree().pause().stop().destroy();
        Screens.logIn(backend, "13700000601");
        // The member centre and the home page's sign-in card open this route with push_category "1".
        ARouter.getInstance().build("/reminder/activity/ReminderWaySelectActivity").withString("push_category", "1").navigation();
        Activity screen = AppHarness.launchNextStarted().get();
        assertTrue(screen instanceof ReminderWaySelectActivity);

        // The alarm row opens a dialog rather than a new screen; its decor view holds exactly two
        // shown wheels.
        click(screen.findViewById(R.id.alarm_push_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(picker.getWindow().getDecorView()).contains("设置关阀提醒"));
        List<WheelView> hourMinute = Screens.wheels(picker);
        assertEquals(2, hourMinute.size());
        // Index 7 on the first wheel and 30 on the second arrive as hour 7 and minutes 30, so both
        // wheels count from 0.
        hourMinute.get(0).setCurrentItem(7);
        hourMinute.get(1).setCurrentItem(30);
        Screens.confirm(picker);

        Intent alarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        // EXTRA_DAYS uses Calendar day numbers, 1 for Sunday through 7 for Saturday; the list runs
        // Monday to Saturday and then Sunday, covering every day of the week.
        assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 1), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS));
        assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
        assertEquals("瓶安用气提醒您关闭阀门！关好阀门，到瓶安用气app里打卡得瓶安值哦！", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
