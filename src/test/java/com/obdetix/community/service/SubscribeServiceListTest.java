/*
 * Authorises two gas users for three services, then checks the subscription list's rows and total,
 * and that cancelling one through the confirm dialog removes its row.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.obdetix.community.R;
import com.obdetix.community.service.activity.SubscribeServiceListActivity;

import org.junit.Test;

import java.util.List;

/**
 * The services the account has subscribed to (by authorising gas users for them), with the
 * total; unsubscribing one removes it.
 */
public class SubscribeServiceListTest extends ServiceUserTest {

    @Test
    public void subscribedServicesListedAndOneUnsubscribed() {
        logIn("13600000031");
        authorise("张三", "110101198503150012", "3");
        authorise("张三", "110101198503150012", "5");
        authorise("李秀兰", "110101195807220027", "9");
        Activity screen = open(SubscribeServiceListActivity.class, null, null);
        // Three authorisations give three rows, one per service.
        List<View> rows = waitForRows(screen, "总计：3");
        assertEquals("用户自检", text(rows.get(0), R.id.name));
        assertEquals("用户卡管理", text(rows.get(1), R.id.name));
        assertEquals("押金单查询", text(rows.get(2), R.id.name));

        // Cancelling the middle row leaves the other two, so 押金单查询 moves up to second place.
        click(rows.get(1).findViewById(R.id.cancel_btn));
        confirmDialog("确定取消该服务的订阅吗");
        waitForToast("取消订阅成功");
        rows = waitForRows(screen, "总计：2");
        assertEquals(2, rows.size());
        assertEquals("押金单查询", text(rows.get(1), R.id.name));
    }
}
