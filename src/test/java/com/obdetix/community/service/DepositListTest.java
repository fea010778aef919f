package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.service.activity.DepositListActivity;
import com.obdetix.community.service.adapter.SecurityCheckImageAdapter;
import com.obdetix.community.user.activity.LuckySpinActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The deposit slips of one gas user (the deposit row of the "押金单查询" user list passes its
 * gasUserId), each with its picture, and the total, within the picked dates; the title bar's
 * 去抽奖 opens the lucky spin; a gas user not authorised for it is refused.
 */
public class DepositListTest extends ServiceUserTest {

    @Test
    public void depositSlipsWithPicturesAndTotal() throws Exception {
        logIn(SEEDED);
        Activity screen = open(DepositListActivity.class, "gasUserId", "3001");
        List<View> rows = waitForRows(screen, "总计：2");
        View first = rows.get(0);
        assertEquals("押金单号：YJ20240315001", text(first, R.id.deposit_number));
        assertEquals("商品名称：15kg液化石油气钢瓶", text(first, R.id.goods_name));
        assertEquals("押金金额：150.00", text(first, R.id.pledge_price));
        assertEquals("押瓶时间：2024-03-15 10:20:00", text(first, R.id.date));
        assertEquals("押金单号：YJ20240315002", text(rows.get(1), R.id.deposit_number));

        RecyclerView strip = first.findViewById(R.id.recyclerView);
        String picture = Constant.HOST + "service/pic/deposit_a.png";
        assertEquals(picture, ((SecurityCheckImageAdapter) strip.getAdapter()).getData().get(0));
        assertEquals(1, rows(strip).size());
        HttpURLConnection image = (HttpURLConnection) new URL(picture).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());

        // The slips made by the picked end date: none, both are of the day after.
        click(screen.findViewById(R.id.end_time));
        pickDate(2024, 3, 14);
        waitForRows(screen, "总计：0");

        assertEquals("去抽奖", text(screen, R.id.titlebar_right));
        click(screen.findViewById(R.id.titlebar_right));
        assertEquals(LuckySpinActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gasUserNotAuthorisedIsRefused() {
        logIn(SEEDED);
        open(DepositListActivity.class, "gasUserId", "3002");
        waitForToast("您还未授权押金单查询服务");
    }
}
