/*
 * Checks the authorised-user list for several functionType values: the title, the count line, each
 * row's fields and which single action button the row shows. A second test authorises a user for a
 * new account, switches the authorisation off and on through the same button, and deletes the user
 * after a confirmation dialog.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obdetix.community.R;
import com.obdetix.community.service.activity.AuthorizeUserListActivity;

import org.junit.Test;

import java.util.List;

/**
 * The gas users authorised for one service (the hub's tiles open this list per functionType);
 * each row offers that service's action; the authorisation can be switched and deleted.
 */
public class AuthorizeUserListTest extends ServiceUserTest {

    @Test
    public void usersOfEachServiceWithItsAction() {
        // The SEEDED account's data give one user for functionType "5" and two for "9", as the
        // count lines show.
        logIn(SEEDED);
        Activity cards = open(AuthorizeUserListActivity.class, "functionType", "5");
        assertEquals("用户卡管理用户列表", text(cards, R.id.titlebar_title));
        View row = waitForRows(cards, "用户卡管理服务有1个授权用户").get(0);
        assertEquals("张三", text(row, R.id.name));
        // last_name shows the first character of the name.
        assertEquals("张", text(row, R.id.last_name));
        assertEquals("13800000001", text(row, R.id.phone));
        assertEquals("东城区和平里1号楼101", text(row, R.id.address));
        assertEquals("取消服务授权", text(row, R.id.cancel_authorize));
        // For "5" the row shows the card-binding action and hides the deposit query; for "9" the
        // reverse.
        assertTrue(shown(row, R.id.bind_user_card));
        assertFalse(shown(row, R.id.query_deposit));

        Activity deposits = open(AuthorizeUserListActivity.class, "functionType", "9");
        List<View> rows = waitForRows(deposits, "服务有2个授权用户");
        assertEquals("李秀兰", text(rows.get(1), R.id.name));
        assertTrue(shown(rows.get(1), R.id.query_deposit));
        assertFalse(shown(rows.get(1), R.id.bind_user_card));
    }

    @Test
    public void statusSwitchedThenUserDeleted() {
        logIn("13600000011");
        // Authorising one user first means the list for "3" starts with exactly that row.
        authorise("张三", "110101198503150012", "3");
        Activity list = open(AuthorizeUserListActivity.class, "functionType", "3");
        View row = waitForRows(list, "用户自检服务有1个授权用户").get(0);
        assertTrue(shown(row, R.id.user_self_check));

        // The button toggles: after one tap its text reads "服务授权", after the next "取消服务授权" again;
        // the row is fetched anew each time because the list rebinds.
        click(row.findViewById(R.id.cancel_authorize));
        waitForToast("服务操作成功");
        row = waitForFirstRow(list, R.id.cancel_authorize, "服务授权");
        click(row.findViewById(R.id.cancel_authorize));
        waitForFirstRow(list, R.id.cancel_authorize, "取消服务授权");

        // After deletion the count reads 0 and the list's first child has no name view, so it is
        // no user row.
        click(rows(list).get(0).findViewById(R.id.delete_user));
        confirmDialog("确定删除该用户吗");
        waitForToast("删除成功");
        waitForRows(list, "用户自检服务有0个授权用户");
        assertTrue(rows(list).get(0).findViewById(R.id.name) == null);
    }
}
