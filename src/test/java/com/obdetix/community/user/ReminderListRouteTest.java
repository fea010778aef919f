package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obdetix.community.R;
import com.obdetix.community.reminder.activity.ReminderListActivity;

import org.junit.Test;

/**
 * The reminder list, reached by the reminder screens through "/user/activity/ReminderListActivity"
 * (a path of the user group).
 */
public class ReminderListRouteTest extends UserScreens {

    @Test
    public void theSetScreensListButtonOpensTheReminderList() {
        startLoggedIn("13900040061");
        Activity set = open("/reminder/activity/ReminderSetActivity");
        click(set.findViewById(R.id.titlebar_right));
        assertEquals(ReminderListActivity.class.getName(), nextStarted());
    }
}
