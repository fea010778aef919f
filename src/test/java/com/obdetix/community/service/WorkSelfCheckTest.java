/*
 * Walks the staff self-check submit screen in this order: the guards before a gas user is chosen,
 * then the user picker, whose result is passed back with receiveResult. Next come the bottle and
 * check-item lists that load for the picked user, and last the submit checks, which are read only
 * from toasts.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.activity.WorkSelfCheckSubmitActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The staff self check takes a gas user from the user picker, loads the user's bottles and
 * the company's check items, and checks the form with its toasts (it saves nothing, as coded).
 */
public class WorkSelfCheckTest extends SafetyAppTest {

    @Test
    public void pickedUserBringsBottlesAndItemsAndTheFormIsChecked() {
        logIn("13700001020");
        ServiceUserTest.authorise("张三", ZHANG_SAN, "8");
        Activity screen = open(WorkSelfCheckSubmitActivity.class);
        // Before a user is picked, the records button opens nothing.
        click(screen.findViewById(R.id.query_list));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // An empty token makes the picker refuse with a login prompt, and the real token is put
        // back right after.
        SPUtils.getInstance().put("token_key", "");
        click(screen.findViewById(R.id.user_select_layout));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        SPUtils.getInstance().put("token_key", user.token);

        click(screen.findViewById(R.id.user_select_layout));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity users = AppHarness.launchNextStarted().get();
        tapRow(users, "张三", R.id.work_check);
        // Robolectric does not deliver the picker's result, so it is fed back by hand, and the
        // name field then holds the picked user.
        shadowOf(screen).receiveResult(started, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertEquals("张三", ((EditText) screen.findViewById(R.id.gasUserRealName)).getText().toString());
        // Bottles and check items load asynchronously after the pick, giving two bottles and three
        // groups.
        AppHarness.waitFor(() -> rows(screen, R.id.bottleRecyclerView).size() == 2 && rows(screen, R.id.checkRecyclerView).size() == 3);
        List<View> bottles = rows(screen, R.id.bottleRecyclerView);
        assertEquals("QP2024000101", text(bottles.get(0), R.id.bottle_code));
        assertEquals("15kg", text(bottles.get(0), R.id.bottle_spec));
        // A loaded bottle starts with no choice made and its photo area shown. The first bottle
        // hides its delete button, and the second row's delete button removes that row, leaving
        // one.
        assertFalse(((RadioButton) bottles.get(0).findViewById(R.id.radio0)).isChecked());
        assertTrue(shown(bottles.get(0).findViewById(R.id.image_layout)));
        assertFalse(shown(bottles.get(0).findViewById(R.id.delete_item)));
        click(bottles.get(1).findViewById(R.id.delete_item));
        assertEquals(1, rows(screen, R.id.bottleRecyclerView).size());
        assertEquals("灶具", text(rows(screen, R.id.checkRecyclerView).get(0), R.id.spec));

        View stove = rows(rows(screen, R.id.checkRecyclerView).get(0), R.id.recyclerView).get(0);
        click(stove.findViewById(R.id.item));
        click(screen.findViewById(R.id.next));
        // With the first item non-conforming and no photo, the photo check fires. Once the phone
        // is emptied, the phone check fires instead, so the phone is checked before the photos.
        assertEquals("第1个类型的第1个小项异常没有拍照", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.phone)).setText("");
        click(screen.findViewById(R.id.next));
        assertEquals("请输入用户电话", ShadowToast.getTextOfLatestToast());
    }
}
