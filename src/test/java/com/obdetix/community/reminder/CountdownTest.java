/*
 * Drives the cooking-countdown screen: it opens on 15 minutes and 0 seconds, a preset row or a tap
 * on the minute wheel changes the minutes, and submitting hands the system an alarm and switches
 * to the running count. While it runs, presets are refused with a toast; submitting again stops it
 * and puts both wheels back to their opening values. The main looper's clock is advanced to check
 * the count without waiting in real time.
 */
package com.obdetix.community.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.reminder.activity.ReminderSingleAlarmActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * The cooking countdown: presets and the minute wheel, the system alarm for the chosen minutes, the
 * count-down shown until it is stopped.
 */
public class CountdownTest extends AppTest {

    /**
     * From the app's start; the gas-service hub opens this route without extras.
     */
    static Activity openCountdown() {
        // Under Robolectric the navigation only records the start; launchNextStarted then creates
        // the activity from that recorded intent.
        ARouter.getInstance().build("/reminder/activity/ReminderSingleAlarmActivity").navigation();
        Activity screen = AppHarness.launchNextStarted().get();
        assertTrue(screen instanceof ReminderSingleAlarmActivity);
        return screen;
    }

    /**
     * Formats the clock time the given number of minutes from now as HH:mm, the same form the
     * alarm's hour and minute are joined into below.
     */
    private static String inMinutes(int minutes) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(at.getTime());
    }

    @Test
    public void presetMinutesSetTheAlarmAndCountDown() {
        // The app is started, agreed to and torn down once so the countdown screen can be opened
        // on its own.
        launchAndAgree().pause().stop().destroy();
        Activity screen = openCountdown();
        Application app = RuntimeEnvironment.getApplication();
        WheelView minutes = screen.findViewById(R.id.timePicker);
        WheelView seconds = screen.findViewById(R.id.timePicker1);
        assertEquals(15, minutes.getCurrentItem());
        assertEquals(0, seconds.getCurrentItem());
        TextView submit = screen.findViewById(R.id.submit_btn);
        assertEquals("提交提醒设置", submit.getText().toString());

        RecyclerView presets = screen.findViewById(R.id.timeRecyclerView);
        // The preset row moves the minute wheel from 15 to 20.
        click(Screens.row(presets, "蒸螃蟹"));
        assertEquals(20, minutes.getCurrentItem());
        // A tap one row below the wheel's centre picks the next minute.
        Screens.layOut(minutes);
        // y is the centre plus a third of the height, the row below the centre here; for a 300 px
        // wheel that is 150 + 100 = 250.
        float y = minutes.getHeight() / 2f + minutes.getHeight() / 3f;
        minutes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(21, minutes.getCurrentItem());

        // The alarm is expected 22 minutes ahead while the wheel reads 21; times are taken before
        // and after the click so a minute boundary crossed during it still passes.
        String before = inMinutes(22);
        click(submit);
        String after = inMinutes(22);
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals("倒计时提醒！", alarm.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertTrue(alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS).isEmpty());
        String set = String.format(Locale.ROOT, "%02d:%02d", alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1), alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertTrue(set, set.equals(before) || set.equals(after));
        // The success toast comes right after the alarm intent.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        assertEquals("结束本次计时", submit.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.set_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.timing_layout).getVisibility());
        // 5.5 s of looper time after the start leaves the display at 20 minutes and 55 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("20", ((TextView) screen.findViewById(R.id.minute_txt)).getText().toString());
        assertEquals("55", ((TextView) screen.findViewById(R.id.seconds_txt)).getText().toString());

        click(Screens.row(presets, "红烧肉"));
        // A preset tap during a run only toasts; the wheel keeps its 21.
        assertEquals("计时当中，请先结束本次计时再设置煮螃蟹提醒", ShadowToast.getTextOfLatestToast());
        assertEquals(21, minutes.getCurrentItem());

        // Submitting while running stops the count, shows the set layout again and resets the
        // wheels to 15 and 0.
        click(submit);
        assertEquals("提交提醒设置", submit.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.set_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.timing_layout).getVisibility());
        assertEquals(15, minutes.getCurrentItem());
        assertEquals(0, seconds.getCurrentItem());
    }
}
