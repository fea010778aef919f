/*
 * Gives a fresh user a million points so that they top the backend's ranking, then opens the
 * ranking screen by its route. The test checks the total against the store's user count, medal
 * images on the first three rows and the two-digit rank on the fourth. It also checks the own
 * row's highlight colour and that the title bar's right button starts the point-detail screen.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.user.activity.MyPointListActivity;

import org.junit.Test;

import java.util.List;

import backend.Store;

/**
 * The backend's points ranking, medals for the top three, the user's own row marked, and
 * "我的积分" opening the user's point details.
 */
public class RankingTest extends UserScreens {

    @Test
    public void rankingWithMedalsAndTheOwnRow() {
        Store.User user = startLoggedIn("13900040051");
        user.points = 1_000_000;

        Activity screen = open("/user/activity/RankingListActivity");
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("总计：" + backend.store.users.size()));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The taller 2400 px layout makes sure at least four rows exist as children.
        List<String> rows = rows(list, 2400);
        assertEquals(user.nickname + "|1000000", rows.get(0));
        for (int row = 0; row < 3; row++) {
            assertEquals(View.VISIBLE, rowView(list, row, R.id.rank_image).getVisibility());
        }
        // Rows past the medals show their rank padded to two digits, so the fourth row reads 04.
        assertEquals("04", ((TextView) rowView(list, 3, R.id.ranking_no)).getText().toString());
        int mine = screen.getResources().getColor(R.color.ranking_mine);
        assertEquals(mine, ((TextView) rowView(list, 0, R.id.ranking_content)).getCurrentTextColor());
        // Only the user's own row takes the highlight colour.
        assertTrue(mine != ((TextView) rowView(list, 1, R.id.ranking_content)).getCurrentTextColor());

        click(screen.findViewById(R.id.titlebar_right));
        assertEquals(MyPointListActivity.class.getName(), nextStarted());
    }
}
