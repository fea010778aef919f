/*
 * Tests the home tab's module list, which is built from the backend. The first test checks the
 * order of the modules and that a pull-down refresh picks up a changed ranking. Scrolling to the
 * end then appends the next page, and a second scroll reports the end with a toast. The second
 * test taps the banner pages and the promotion and switches the category tab. assertInOrder finds
 * each expected part after the end of the one before.
 */
package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.main.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;


/**
 * The home page's modules from the backend, refresh, load more, and the taps that open their
 * targets.
 */
public class HomePageTest extends MainAppTest {

    @Test
    public void modulesInTheBackendsOrder_refreshReloads_loadMoreAppendsThenEnds() {
        MainActivity main = logInToMain("13900000302");
        View home = tab(main, 0);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The ranking is the last module, so waiting for it means the whole first page has been
        // bound.
        String shown = shownWhen(list, "瓶安值排行榜");
        assertInOrder(shown, "1/3\n", "关阀打卡", "我已关阀", "安全宣传\n液化气安全使用指南\n五个要点，守护家人安全\n2024-04-20\n",
                "安全知识\n用气常识\n公司动态\n关阀三步走\n", "钢瓶定期检验", "瓶安值排行榜\n更多 >\n" + expectedRanking());
        // 冬季用气提醒 belongs to the next page, which is loaded only by the scroll below.
        assertFalse(shown.contains("冬季用气提醒"));

        // Points are changed in the backend's store, so only a real reload can show 777.
        user.points = 777;
        pullDown(list, home.findViewById(R.id.swipeLayout));
        shownWhen(list, "777");
        // expectedRanking sorts the store again, so the ranking must be reordered by the new
        // points.
        assertTrue(AppHarness.texts(list).contains("更多 >\n" + expectedRanking()));

        scrollToEnd(list);
        // The appended entries come after 钢瓶定期检验 and before the ranking, which stays at the end.
        assertInOrder(shownWhen(list, "夏季用气提醒"), "钢瓶定期检验", "冬季用气提醒", "夏季用气提醒", "瓶安值排行榜");
        scrollToEnd(list);
        // A second scroll finds no more pages and shows the end toast.
        waitForToast("已经滑到最底部啦～");
    }

    @Test
    public void bannerAndPromotionTapsOpenTheirTargets_aTabShowsItsCategory() {
        MainActivity main = logInToMain("13900000303");
        RecyclerView list = tab(main, 0).findViewById(R.id.recyclerView);
        shownWhen(list, "瓶安值排行榜");

        click(bannerPage(list, 0));
        assertOpened("/bridge/activity/BridgeActivity");
        click(bannerPage(list, 1));
        // The second banner page passes push_category "1" to the screen it opens.
        assertEquals("1", assertOpened("/reminder/activity/ReminderWaySelectActivity").getStringExtra("push_category"));
        click(list.findViewById(R.id.root_layout));
        assertOpened("/bridge/activity/BridgeActivity");

        TabLayout tabs = list.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        AppHarness.idle();
        String shown = shownWhen(list, "如何判断钢瓶余量");
        // The tab's category replaces the default articles, so 关阀三步走 disappears.
        assertFalse(shown.contains("关阀三步走"));
        scrollToEnd(list);
        waitForToast("已经滑到最底部啦～");
    }

    /**
     * The banner's page, laid out (the banner's pages are made again when its row is bound).
     */
    private static View bannerPage(RecyclerView list, int index) {
        // Laying the list out binds the banner row again, which rebuilds its pages, so the page is
        // read after that.
        rows(list);
        return ((ViewGroup) ((Banner) list.findViewById(R.id.advBanner)).getChildAt(0)).getChildAt(index);
    }

    private static void assertInOrder(String shown, String... parts) {
        int from = 0;
        for (String part : parts) {
            // The search starts where the previous part ended. For example, with shown "abc" and
            // parts "a" and "c", from moves 0 → 1 → 3, and the parts may not overlap.
            int at = shown.indexOf(part, from);
            assertTrue("\"" + part + "\" after position " + from + " in:\n" + shown, at >= 0);
            from = at + part.length();
        }
    }
}
