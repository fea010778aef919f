/*
 * Drives the reminder-setting screen from the app's start under Robolectric: each test logs a new
 * account into the test backend, routes to the way-select screen and opens its SMS or voice-call
 * row. On the set screen, the single or repeat tab fragment's list is found through the fragment
 * manager, its cells are laid out and tapped, a time is set on the TimePicker, and the form is
 * submitted. Each test then asks the backend's reminder list with the same token and checks the
 * first stored entry. The token field joins openSetScreen to storedReminders, so openSetScreen
 * must run first in every test.
 */
package com.obdetix.community.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.reminder.activity.ReminderSetActivity;
import com.obdetix.community.reminder.fragment.ReminderRepeatFragment;
import com.obdetix.community.reminder.fragment.ReminderSingleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * A one-off and a weekly reminder, by SMS or voice call, checked on the screen and
 * stored by the backend with the date or the days chosen.
 */
public class ReminderSetTest extends AppTest {

    /**
     * Set by openSetScreen from Screens.logIn and read by storedReminders; null until a test has
     * opened the screen.
     */
    private String token;

    /**
     * From the app's start to the way-select screen, then the SMS or voice-call row.
     */
    private Activity openSetScreen(String account, int row) {
        // The activity that launchAndAgree returns is carried through pause, stop and destroy
        // before the login is stored, so it does not stay running beside the screens started
        // below.
        launchAndAgree().pause().stop().destroy();
        // Screens.logIn saves the token under token_key for the app's own requests; the same token
        // is kept here for the direct backend call in storedReminders.
        token = Screens.logIn(backend, account);
        // ARouter's navigation only records the started intent, and AppHarness.launchNextStarted
        // then launches it; the same route and push_category "1" are used by the valve alarm test.
        ARouter.getInstance().build("/reminder/activity/ReminderWaySelectActivity").withString("push_category", "1").navigation();
        // Tapping the row on the way-select screen starts the set screen, which the next line
        // launches.
        click(AppHarness.launchNextStarted().get().findViewById(row));
        Activity screen = AppHarness.launchNextStarted().get();
        assertTrue(screen instanceof ReminderSetActivity);
        return screen;
    }

    /**
     * Returns the root view of the first attached fragment of the given class as a RecyclerView;
     * if no such fragment is attached, the test fails with the class's simple name.
     */
    private static RecyclerView cells(Activity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Posts page 1 with limit 10 using the logged-in token and returns data.list; the tests read
     * index 0 as the reminder just saved, and each test logs in its own account.
     */
    private JSONArray storedReminders() {
        JSONObject page = Screens.post(backend, "api/userremind/list", token, JSONObject.parseObject("{\"page\":\"1\",\"limit\":\"10\"}"));
        return page.getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void oneOffReminderOnAChosenDateIsStored() {
        Activity screen = openSetScreen("13700000602", R.id.short_message_push_layout);
        EditText name = screen.findViewById(R.id.tip_desc);
        assertEquals("设置闭阀打卡提醒", name.getText().toString());
        assertEquals("单次提醒", ((TextView) ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(0).getCustomView().findViewById(R.id.title)).getText().toString());

        // The name comes prefilled, so the first submit stops at the date check; clearing the name
        // then shows the name toast even though the date is still missing, so the name is checked
        // before the date.
        click(screen.findViewById(R.id.submit_btn));
        assertEquals("请选择提醒日期", ShadowToast.getTextOfLatestToast());
        name.setText("");
        click(screen.findViewById(R.id.submit_btn));
        assertEquals("请输入提醒名称", ShadowToast.getTextOfLatestToast());
        name.setText("换气瓶");

        RecyclerView cells = cells(screen, ReminderSingleFragment.class);
        // The one-off grid shows eight cells, one of them the "选择日期" cell tapped next.
        assertEquals(8, cells.getAdapter().getItemCount());
        click(Screens.row(cells, "选择日期"));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(picker.getWindow().getDecorView()).contains("请选择自定义日期"));
        List<WheelView> yearMonthDay = Screens.wheels(picker);
        // Year index counts from 1900, so 130 gives 2030; month index 0 is January and day index
        // 14 is the 15th, giving 2030-01-15, read back from the cell below.
        yearMonthDay.get(0).setCurrentItem(2030 - 1900);
        yearMonthDay.get(1).setCurrentItem(0);
        yearMonthDay.get(2).setCurrentItem(14);
        Screens.confirm(picker);
        // Screens.row throws when no row shows the text, so this call asserts that the chosen date
        // replaced the cell's label.
        Screens.row(cells, "2030-01-15");
        TimePicker time = screen.findViewById(R.id.timePicker);
        time.setHour(8);
        time.setMinute(5);

        // On success the screen finishes, and the stored entry has type "1", SMS_PUSH, the picked
        // date joined to the picker's time with seconds 00, and an empty weekday list.
        click(screen.findViewById(R.id.submit_btn));
        waitForToast("设置成功");
        assertTrue(screen.isFinishing());
        JSONObject stored = storedReminders().getJSONObject(0);
        assertEquals("换气瓶", stored.getString("remindName"));
        assertEquals("1", stored.getString("remindType"));
        assertEquals("SMS_PUSH", stored.getString("remindPushTypeCode"));
        assertEquals("2030-01-15 08:05:00", stored.getString("remindPeriodDateTime"));
        assertTrue(stored.getJSONArray("remindPeriodIndexArrList").isEmpty());
    }

    @Test
    public void weeklyReminderOnTheChosenDaysIsStored() {
        Activity screen = openSetScreen("13700000603", R.id.voice_call_push_layout);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The TabLayout's first child holds the tab views; its second child is the repeat tab,
        // clicked as a person would.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, tabs.getSelectedTabPosition());

        // With no days picked, the repeat tab gives the same date toast as the one-off tab.
        click(screen.findViewById(R.id.submit_btn));
        assertEquals("请选择提醒日期", ShadowToast.getTextOfLatestToast());

        RecyclerView cells = cells(screen, ReminderRepeatFragment.class);
        click(Screens.row(cells, "全部"));
        click(Screens.row(cells, "周二"));
        // Laid out again so the colours read below come from rows bound after the two taps.
        Screens.layOut(cells);
        // "全部" selected every day; unselecting Tuesday takes "全部" off again.
        int orange = 0xffff8b00;
        // Monday keeps the selected colour while Tuesday and "全部" lose it.
        assertEquals(orange, Screens.withText(cells, "周一").getCurrentTextColor());
        assertTrue(orange != Screens.withText(cells, "周二").getCurrentTextColor());
        assertTrue(orange != Screens.withText(cells, "全部").getCurrentTextColor());
        // Tapping Sunday, Thursday and Saturday turns them off, leaving Monday, Wednesday and
        // Friday, stored below as indexes "1", "3" and "5".
        for (String day : new String[]{"周日", "周四", "周六"}) {
            click(Screens.row(cells, day));
        }
        TimePicker time = screen.findViewById(R.id.timePicker);
        time.setHour(19);
        time.setMinute(30);

        click(screen.findViewById(R.id.submit_btn));
        waitForToast("设置成功");
        JSONObject stored = storedReminders().getJSONObject(0);
        assertEquals("2", stored.getString("remindType"));
        assertEquals("TTS_PUSH", stored.getString("remindPushTypeCode"));
        // A weekly reminder stores the time of day alone, with no date.
        assertEquals("19:30:00", stored.getString("remindPeriodDateTime"));
        assertEquals(JSONArray.parseArray("[\"1\",\"3\",\"5\"]"), stored.getJSONArray("remindPeriodIndexArrList"));
    }

    @Test
    public void aDayCellSendsItsWeekdayWithTheTimeAlone() {
        Activity screen = openSetScreen("13700000609", R.id.short_message_push_layout);
        RecyclerView cells = cells(screen, ReminderSingleFragment.class);
        Screens.layOut(cells);
        // The cells start at today: 周日 is 0 .. 周六 6.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        String[] days = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        assertEquals(days[today], AppHarness.texts(cells.getChildAt(0)).trim());
        // A date is confirmed first and then the first day cell is tapped; the date cell must then
        // show "选择日期" again, so the day cell replaces the chosen date.
        click(Screens.row(cells, "选择日期"));
        Screens.confirm(ShadowDialog.getLatestDialog());
        click(cells.getChildAt(0));
        Screens.row(cells, "选择日期");
        TimePicker time = screen.findViewById(R.id.timePicker);
        time.setHour(6);
        time.setMinute(45);

        click(screen.findViewById(R.id.submit_btn));
        waitForToast("设置成功");
        JSONObject stored = storedReminders().getJSONObject(0);
        // Only the time and one weekday index are stored, today's number as a string, e.g. ["3"]
        // on a Wednesday.
        assertEquals("06:45:00", stored.getString("remindPeriodDateTime"));
        assertEquals(JSONArray.parseArray("[\"" + today + "\"]"), stored.getJSONArray("remindPeriodIndexArrList"));
    }
}
