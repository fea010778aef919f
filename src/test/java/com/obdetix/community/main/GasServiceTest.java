/*
 * Tests the tiles of the gas-service tab. Logged out, each guarded tile shows a login toast and
 * opens nothing, not even a route lookup that ARouter cannot match. The three other tiles open
 * their routes. Logged in, every guarded tile and the ad banner open their screens.
 */
package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The gas-service hub's tiles.
 */
public class GasServiceTest extends MainAppTest {

    /**
     * These are the indexes of the tiles that need a login, and 3, 8 and 11 are left out. The
     * order pairs each index with the route at the same position in the logged-in test, so both
     * arrays must change together.
     */
    private static final int[] GUARDED = {0, 1, 2, 4, 5, 6, 7, 9, 10, 12};

    @Test
    public void thirteenTiles_loggedOutTheGuardedAskForLogin_theOthersOpen() {
        MainActivity main = openMainLoggedOut();
        RecyclerView grid = tab(main, 1).findViewById(R.id.recyclerView);
        List<View> tiles = rows(grid);
        assertEquals("在线订气\n安全检查学习\n用气账本\n用气定时\n用户自检\n合同查询\n安检查询\n押金单查询\n瓶阀管灶查询\n报警器管理\n用户卡管理\n商城\n有奖互动\n",
                AppHarness.texts(grid));
        for (int i : GUARDED) {
            // Comparing with the count before the tap proves that this tap showed exactly one
            // toast, not just that a toast with this text exists.
            int toasts = ShadowToast.shownToastCount();
            click(tiles.get(i));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // An empty lostRoutes proves that no unmatched route was asked for either.
            assertTrue(lostRoutes.isEmpty());
        }
        click(tiles.get(3));
        assertOpened("/reminder/activity/ReminderSingleAlarmActivity");
        click(tiles.get(8));
        assertOpened("/service/activity/BottleTraceabilityActivity");
        click(tiles.get(11));
        assertOpened("/commodity/activity/IntegralCommodityListActivity");
    }

    @Test
    public void loggedInTheGuardedTilesOpenTheirScreens() {
        MainActivity main = logInToMain("13900000308");
        View hub = tab(main, 1);
        List<View> tiles = rows(hub.findViewById(R.id.recyclerView));
        String[] routes = {"/service/activity/BookGasActivity", "/bridge/activity/CheckBridgeActivity",
                "/service/activity/ThirdGasListActivity", "/service/activity/AuthorizeUserListActivity",
                "/service/activity/ElectronicContractListActivity", "/service/activity/SecurityCheckListActivity",
                "/service/activity/AuthorizeUserListActivity", "/service/activity/AuthorizeUserListActivity",
                "/service/activity/AuthorizeUserListActivity", "/service/activity/ReportBottleMessageActivity"};
        // For example, with i=3 the loop taps tile 4 and expects AuthorizeUserListActivity.
        for (int i = 0; i < GUARDED.length; i++) {
            click(tiles.get(GUARDED[i]));
            assertOpened(routes[i]);
        }
        click(hub.findViewById(R.id.ad_layout));
        assertOpened("/bridge/activity/BridgeActivity");
    }
}
