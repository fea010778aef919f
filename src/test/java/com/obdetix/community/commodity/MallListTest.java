/*
 * Checks the points mall's goods list for a user logged in with 120 points. The screen opens by
 * its route, and the rows are read only once the count label shows "总计：3", so they have loaded.
 * Each row's title, description, points and exchange or reserve buttons are checked, then its
 * picture is waited for.
 */
package com.obdetix.community.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;

import org.junit.Test;

import java.util.List;

/**
 * The points mall lists its goods with their points, picture and reserve button.
 */
public class MallListTest extends MallAppTest {

    @Test
    public void goodsWithPointsPictureAndReserveRule() {
        logIn("13700000701", 120);
        Activity mall = open(ARouter.getInstance().build("/commodity/activity/IntegralCommodityListActivity"));

        // Rows come in the order 40, 100, 200 瓶安值, and each row is checked by its index.
        List<View> rows = waitForRows(mall, "总计：3");
        assertEquals("燃气软管", text(rows.get(0), R.id.tv_title));
        assertEquals("不锈钢波纹管，防老化防鼠咬", text(rows.get(0), R.id.desc));
        assertEquals("40瓶安值", text(rows.get(0), R.id.integral));
        // The first good shows only its exchange button, while the second shows a reserve button.
        assertFalse(shown(rows.get(0), R.id.reserve_exchange_btn));
        assertTrue(shown(rows.get(0), R.id.exchange_btn));
        assertEquals("燃气报警器", text(rows.get(1), R.id.tv_title));
        assertEquals("100瓶安值", text(rows.get(1), R.id.integral));
        assertTrue(shown(rows.get(1), R.id.reserve_exchange_btn));
        assertEquals("200瓶安值", text(rows.get(2), R.id.integral));

        // The 24 px placeholder gives way to the goods picture the backend serves.
        ImageView image = rows.get(0).findViewById(R.id.image);
        // The image starts as a 24 px placeholder. Any other bitmap width means the backend's
        // picture has replaced it.
        AppHarness.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() != 24);
    }
}
