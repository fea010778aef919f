/*
 * Checks the daily sign-in on the home tab's card for a new user, for an account that already has
 * a two-day streak, and with no user at all. shownWhen waits until the list shows a given text and
 * returns the card's text, so the streak and the day rewards are compared as joined strings. A
 * second sign-in the same day, made first through the API and then by the button, must be refused
 * without changing points.
 */
package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.login.activity.CodeLoginActivity;
import com.obdetix.community.main.activity.MainActivity;
import com.obdetix.community.main.widget.SignInSuccessDialog;

import org.junit.Test;

/**
 * The daily sign-in on the home page's card.
 */
public class SignInTest extends MainAppTest {

    @Test
    public void signingAddsTheDaysPointsShowsTheDialogAndReloadsTheCard() {
        MainActivity main = logInToMain("13900000304");
        RecyclerView list = tab(main, 0).findViewById(R.id.recyclerView);
        String card = shownWhen(list, "我已关阀");
        // A fresh account shows a zero-day streak and rewards of +5, +5 and +10 for days one to
        // three, the texts joined by line breaks.
        assertTrue(card.contains("已连续打卡 \n0\n 天\n+5\n1天\n+5\n2天\n+10\n3天\n"));

        click(list.findViewById(R.id.sign_in_btn));
        assertEquals("瓶安值+5", ((TextView) dialog(SignInSuccessDialog.class).findViewById(R.id.point_txt)).getText().toString());
        // The first day's five points reach the backend user, and the last points-log entry names
        // the daily sign-in as its source.
        assertEquals(5, user.points);
        assertEquals("每日签到", user.pointsLog.get(user.pointsLog.size() - 1).getString("sourceInfo"));
        // After signing, the card reloads with its other label and a one-day streak.
        assertTrue(shownWhen(list, "我已打卡").contains("已连续打卡 \n1\n 天\n"));
    }

    @Test
    public void continuousDaysCount_aSecondSignTheSameDayIsRefused() {
        MainActivity main = logInToMain("13800000001");
        int before = user.points;
        View home = tab(main, 0);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertTrue(shownWhen(list, "我已关阀").contains("已连续打卡 \n2\n 天\n"));

        // Signing through the API first makes the button tap the day's duplicate; this account's
        // third day is worth 10 points, matching the card's +10.
        assertEquals(0, post("api/appusersignlog/sign", user.token).getIntValue("code"));
        assertEquals(before + 10, user.points);
        click(list.findViewById(R.id.sign_in_btn));
        waitForToast("今天已经打过卡了，明天再来吧");
        assertEquals(before + 10, user.points);

        // The card shows the new three-day streak only after a pull-to-refresh reloads it.
        pullDown(list, home.findViewById(R.id.swipeLayout));
        assertTrue(shownWhen(list, "我已打卡").contains("已连续打卡 \n3\n 天\n"));
    }

    @Test
    public void loggedOutTheCardOpensLogin() {
        MainActivity main = openMainLoggedOut();
        RecyclerView list = tab(main, 0).findViewById(R.id.recyclerView);
        assertTrue(shownWhen(list, "我已关阀").contains("已连续打卡 \n0\n 天\n"));
        click(list.findViewById(R.id.sign_in_btn));
        // Logged out, the sign-in button starts the code-login activity instead of signing.
        assertTrue(AppHarness.launchNextStarted().get() instanceof CodeLoginActivity);
    }
}
