/*
 * Exercises the reminder list screen against the test backend, with reminders saved through the
 * same API the set screens post to. One-off and weekly reminders must show their name, push way
 * and time, plus the total; a long press asks to confirm before deleting, and cancelling keeps
 * both. Eleven reminders make a ten-row first page and one more: scrolling to the end loads it, a
 * refresh that starts while it loads drops it, and a page whose request failed is asked for again
 * on the next scroll.
 */
package com.obdetix.community.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.reminder.activity.ReminderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The user's saved reminders with their total, page by page, and deleting one after
 * confirming.
 */
public class ReminderListTest extends AppTest {

    /**
     * Set at each login so save posts as that user; one test also uses it to restore the login
     * after breaking it.
     */
    private String token;

    /**
     * Logged in from the app's start, with a one-off and a weekly reminder saved as the set screen
     * posts them.
     */
    private Activity openList(String account) {
        // The app is started, agreed to and torn down once before logging in on the backend.
        launchAndAgree().pause().stop().destroy();
        token = Screens.logIn(backend, account);
        save("{\"remindPushTypeCode\":\"SMS_PUSH\",\"remindPeriodIndex\":[],\"remindPeriodType\":\"1\","
                + "\"remindPeriodDateTime\":\"2030-01-15 08:05:00\",\"remindName\":\"换气瓶\",\"remindType\":\"1\"}");
        save("{\"remindPushTypeCode\":\"TTS_PUSH\",\"remindPeriodIndex\":[1,3],\"remindPeriodType\":\"1\","
                + "\"remindPeriodDateTime\":\"07:00:00\",\"remindName\":\"关阀门\",\"remindType\":\"2\"}");
        // The set screens open the list by "/user/activity/ReminderListActivity", in the user group.
        return AppHarness.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), ReminderListActivity.class.getName())).get();
    }

    private void save(String reminder) {
        // Each save must answer code 0, or the totals the tests wait for would never match.
        assertEquals(0, Screens.post(backend, "api/userremind/customize/save", token, JSONObject.parseObject(reminder)).getIntValue("code"));
    }

    @Test
    public void savedRemindersShowWithTheirWayTimeAndTotal() {
        Activity screen = openList("13700000604");
        TextView count = screen.findViewById(R.id.count);
        // The total comes from the server, so the test waits for it before reading rows.
        AppHarness.waitFor(() -> "总计：2".equals(count.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        String weekly = AppHarness.texts(Screens.row(list, "关阀门"));
        // The weekly reminder's indexes 1 and 3 show as Monday and Wednesday with its time as
        // saved; the one-off shows its full date and time.
        assertEquals("关阀门\n重复电话语音提醒\n周一,周三 07:00:00\n", weekly);
        assertEquals("换气瓶\n单次短信发送提醒\n2030-01-15 08:05:00\n", AppHarness.texts(Screens.row(list, "换气瓶")));
    }

    @Test
    public void confirmedDeleteRemovesTheReminder() {
        Activity screen = openList("13700000605");
        TextView count = screen.findViewById(R.id.count);
        AppHarness.waitFor(() -> "总计：2".equals(count.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // A long press opens the confirm dialog; cancelling it leaves both items.
        Screens.row(list, "换气瓶").performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertEquals("确定删除该提醒吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_cancel));
        assertEquals(2, list.getAdapter().getItemCount());

        Screens.row(list, "换气瓶").performLongClick();
        // Confirming deletes on the server, toasts success and reloads the total to 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitForToast("删除成功");
        AppHarness.waitFor(() -> "总计：1".equals(count.getText().toString()));
        assertEquals("关阀门", AppHarness.texts(Screens.row(list, "关阀门")).split("\n")[0]);
        assertEquals(1, list.getAdapter().getItemCount());
        // The server's own count confirms the delete, not only the screen.
        assertEquals(1, Screens.post(backend, "api/userremind/list", token, JSONObject.parseObject("{\"page\":\"1\",\"limit\":\"10\"}"))
                .getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        RecyclerView list = scrolledToTheEndOfElevenReminders("13700000607");
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Looks up the first saved reminder's row once all eleven are in.
        Screens.row(list, "提醒1");
    }

    @Test
    public void aPageThatComesAfterAPullToRefreshIsDropped() throws Exception {
        RecyclerView list = scrolledToTheEndOfElevenReminders("13700000609");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Runs main-looper tasks one at a time until the adapter reports a load in progress, so
        // the refresh below lands while the second page is still on its way.
        while (!adapter.isLoading()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        SwipeRefreshLayout swipe = ((Activity) list.getContext()).findViewById(R.id.swipeLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The refresh brings the list back to its first ten rows.
        AppHarness.waitFor(() -> adapter.getItemCount() == 10);
        // The real-time sleep gives the pending second page time to come back and the idle
        // delivers it; the count must still be ten, so the late page was dropped.
        Thread.sleep(500);
        AppHarness.idle();
        assertEquals(10, adapter.getItemCount());
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() {
        RecyclerView list = scrolledToTheEndOfElevenReminders("13700000610");
        // A bad token in storage makes the pending page request fail with the expired-login toast.
        SPUtils.getInstance().put("token_key", "lapsed");
        waitForToast("登录已失效，请重新登录");
        // With the good token back, a small scroll up and a long scroll down reach the end again,
        // and the failed page is requested anew.
        SPUtils.getInstance().put("token_key", token);
        list.scrollBy(0, -50);
        list.scrollBy(0, 10000);
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * The list of eleven saved reminders, its first page shown in a 400 px high list scrolled to
     * its end, which asks for the second page.
     */
    private RecyclerView scrolledToTheEndOfElevenReminders(String account) {
        launchAndAgree().pause().stop().destroy();
        token = Screens.logIn(backend, account);
        // i % 7 spreads the repeat day over 0 to 6: reminder 7 gets 0 and reminder 8 gets 1.
        for (int i = 1; i <= 11; i++) {
            save("{\"remindPushTypeCode\":\"SMS_PUSH\",\"remindPeriodIndex\":[" + (i % 7) + "],\"remindPeriodType\":\"1\","
                    + "\"remindPeriodDateTime\":\"08:00:00\",\"remindName\":\"提醒" + i + "\",\"remindType\":\"1\"}");
        }
        Activity screen = AppHarness.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), ReminderListActivity.class.getName())).get();
        TextView count = screen.findViewById(R.id.count);
        AppHarness.waitFor(() -> "总计：11".equals(count.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page holds ten of the eleven.
        assertEquals(10, list.getAdapter().getItemCount());

        // Measured and laid out by hand at 1080 by 400 px so the list has a height to scroll
        // within.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        // 10000 px is more than ten rows, so the scroll stops at the end, which asks for the next
        // page.
        list.scrollBy(0, 10000);
        return list;
    }

    @Test
    public void aLapsedLoginIsRefusedByTheServer() {
        launchAndAgree().pause().stop().destroy();
        Screens.logIn(backend, "13700000608");
        // The account exists on the backend, but the stored token is not its token, so the list's
        // first request is refused.
        SPUtils.getInstance().put("token_key", "lapsed");
        AppHarness.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), ReminderListActivity.class.getName()));
        waitForToast("登录已失效，请重新登录");
    }
}
