/*
 * Submits feedback through the screen and through the API, then checks the history list. It covers
 * the total, the status and submit time on each row, paging ten at a time with the newest first,
 * and the reply of a handled item in the seeded data.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.user.activity.FeedbackListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/**
 * Submitting feedback and the feedback history.
 */
public class FeedbackTest extends UserScreens {

    @Test
    public void submittedFeedbackIsStoredAndListed() {
        startLoggedIn("13900040021");
        Activity screen = open("/user/activity/FeedbackActivity");
        EditText input = screen.findViewById(R.id.feedback_input);

        // An empty submit is refused before any request is sent.
        click(screen.findViewById(R.id.submit_btn));
        assertEquals("请先填写您的建议", ShadowToast.getTextOfLatestToast());

        input.setText("送气员很准时");
        click(screen.findViewById(R.id.submit_btn));
        waitForToast("提交成功，我们会尽快处理");
        // A successful submit clears the input.
        assertEquals("", input.getText().toString());

        // The title bar's right button opens the history.
        click(screen.findViewById(R.id.titlebar_right));
        Activity list = AppHarness.launchNextStarted().get();
        assertTrue(list instanceof FeedbackListActivity);
        AppHarness.waitFor(() -> text(list, R.id.count).equals("总计：1"));
        List<String> rows = rows(list.findViewById(R.id.recyclerView), 1600);
        assertTrue(rows.get(0), rows.get(0).matches("送气员很准时\\|待处理\\|提交时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void historyShowsTheTotalNewestFirstAndLoadsMore() {
        Store.User user = startLoggedIn("13900040022");
        // Twelve entries, 建议1 to 建议12, are posted directly, and each is asserted to return code 0.
        for (int i = 1; i <= 12; i++) {
            assertEquals(0, post("api/feedback/addFeedback", user.token, "{\"appUserFeedbackMsg\":\"建议" + i + "\"}").getIntValue("code"));
        }
        Activity screen = open("/user/activity/FeedbackListActivity");
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("总计：12"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page holds 10 of the 12 entries, newest first, so 建议12 heads it.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(rows(list, 400).get(0).startsWith("建议12|"));

        // Scrolling far past the end loads the next page and brings the count to 12. The second
        // scroll lays out the new rows before they are read.
        list.scrollBy(0, 100000);
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        List<String> rows = rows(list, 400);
        // Newest first means the earliest entry posted, 建议1, comes last.
        assertTrue(rows.get(rows.size() - 1).startsWith("建议1|"));
    }

    @Test
    public void handledFeedbackShowsTheReply() {
        startLoggedIn("13800000001");
        Activity screen = open("/user/activity/FeedbackListActivity");
        AppHarness.waitFor(() -> text(screen, R.id.count).startsWith("总计："));
        List<String> rows = rows(screen.findViewById(R.id.recyclerView), 1600);
        // The seeded account's handled item is its oldest, so it is the last row, with the reply
        // and the handling time after the status.
        assertEquals("希望增加夜间送气时段|已处理|提交时间：2026-11-02 09:15:00|处理回复：已增加18:00-21:00送气时段|处理时间：2026-11-03 10:00:00",
                rows.get(rows.size() - 1));
    }
}
