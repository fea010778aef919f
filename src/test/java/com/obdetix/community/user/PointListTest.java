/*
 * Seeds a logged-in user's total and two point entries directly in the backend store, then opens
 * the point-detail screen by its route with the user's id. The test checks the count and that the
 * rows come newest first, each reading source, creation time and points.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;

import org.junit.Test;

import java.util.Arrays;

import backend.Store;

/**
 * A user's point details with the total, as the ranking's "我的积分" opens them.
 */
public class PointListTest extends UserScreens {

    @Test
    public void pointDetailsNewestFirstWithTheTotal() {
        Store.User user = startLoggedIn("13900040041");
        user.points = 15;
        user.pointsLog.add(entry("10", "分享得积分", "2026-12-01 10:00:00"));
        user.pointsLog.add(entry("5", "每日签到", "2026-12-02 08:00:00"));

        ARouter.getInstance().build("/user/activity/MyPointListActivity").withString("id", user.id).navigation();
        Activity screen = AppHarness.launchNextStarted().get();
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("总计：2"));
        assertEquals(Arrays.asList("每日签到|产生时间：2026-12-02 08:00:00|5瓶安值", "分享得积分|产生时间：2026-12-01 10:00:00|10瓶安值"),
                rows(screen.findViewById(R.id.recyclerView), 1200));
    }

    /**
     * Builds one log entry with ordered keys under the field names the backend's point list
     * returns; the points are kept as strings.
     */
    private static JSONObject entry(String points, String source, String time) {
        JSONObject entry = new JSONObject(true);
        entry.put("addPoints", points);
        entry.put("sourceInfo", source);
        entry.put("createTime", time);
        return entry;
    }
}
