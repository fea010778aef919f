/*
 * Drives the lucky-spin screen against the backend on a nine-cell grid whose middle cell holds the
 * start button. A spin presses start and then advances the main looper in 150 ms steps until a new
 * result dialog shows. One test checks that the dialog title and the highlighted cell match the
 * newest raffle record the backend holds, and that the count drops from 3 to 2. The other spends
 * all three draws and checks that the backend's refusal leaves no cell highlighted.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.user.bean.LuckySpinMessage;
import com.obdetix.community.user.widget.LuckySpinDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Store;

/**
 * The lucky spin against the backend's prizes and draws.
 */
public class LuckySpinTest extends UserScreens {

    @Test
    public void aSpinLandsOnTheBackendsPrizeAndSpendsADraw() {
        Store.User user = startLoggedIn("13900040031");
        Activity screen = open("/user/activity/LuckySpinActivity");
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // The count text and all nine cells must both be in place before the grid is laid out and
        // clicked.
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("剩余抽奖次数：3") && grid.getAdapter().getItemCount() == 9);
        List<String> cells = rows(grid, 1200);
        assertEquals("[0.5|元红包, 谢谢参与, 1|元红包, 2|元红包, 开始抽奖, 谢谢参与, 5|元红包, 10|元红包, 20|元红包]", cells.toString());

        LuckySpinDialog dialog = spin(grid);
        // The draw is random, so the expected prize is the newest record read straight from the
        // backend (page 1, limit 1), not a fixed one.
        JSONObject drawn = post("api/interact/queryRaffleRecordPage", user.token, "{\"page\":\"1\",\"limit\":\"1\"}")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("抽中" + drawn.getString("prizeName"), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        LuckySpinMessage highlighted = null;
        // Finds the cell the spin stopped on by its selected flag.
        for (Object cell : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            if (((LuckySpinMessage) cell).isSelect()) {
                highlighted = (LuckySpinMessage) cell;
            }
        }
        assertNotNull(highlighted);
        assertEquals(drawn.getString("prizeId"), highlighted.getId());
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("剩余抽奖次数：2"));

        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNoDrawsLeftTheBackendRefuses() {
        startLoggedIn("13900040032");
        Activity screen = open("/user/activity/LuckySpinActivity");
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("剩余抽奖次数：3") && grid.getAdapter().getItemCount() == 9);
        for (int i = 0; i < 3; i++) {
            // Each round runs a spin until its dialog shows and then confirms it, so three rounds
            // use up the account's three draws.
            click(spin(grid).findViewById(R.id.tv_confirm));
        }
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("剩余抽奖次数：0"));

        clickStart(grid);
        waitForToast("您的抽奖次数已用完");
        for (Object cell : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            assertFalse(((LuckySpinMessage) cell).isSelect());
        }
    }

    private static void clickStart(RecyclerView grid) {
        // Lays the grid out first so the middle cell, index 4 of the nine, exists as a child view.
        rows(grid, 1200);
        click(rowView(grid, 4, R.id.start_btn));
    }

    /**
     * Presses start and lets the highlight run (150 ms a step) until the result dialog shows.
     */
    private static LuckySpinDialog spin(RecyclerView grid) {
        // The dialog shown before the press is kept, so a dialog left from an earlier spin is not
        // taken as this spin's result.
        Dialog before = ShadowDialog.getLatestDialog();
        clickStart(grid);
        AppHarness.waitFor(() -> {
            // Each polling round moves the main looper's clock by one highlight step, letting the
            // highlight run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d instanceof LuckySpinDialog && d.isShowing();
        });
        return (LuckySpinDialog) ShadowDialog.getLatestDialog();
    }
}
