/*
 * Drives the 安检查询 list screen as a logged-in account. The first test starts with no gas user
 * authorised and sees the refusal. It then follows the authorise button into the form and passes
 * the form's result back to the list with receiveResult, before checking the rows, their photo
 * groups and the goods banner. The second test authorises two gas users through the API before
 * opening the list. It then checks that confirming a row recolours its button and that picking a
 * start date narrows the list.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.service.activity.SecurityCheckListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The inspections of the gas users an account has authorised for 安检查询 (refused, with the
 * way to authorise one, while there are none), with their photos, and the safety goods
 * recommended to it.
 */
public class SecurityCheckListTest extends SafetyAppTest {

    @Test
    public void refusedUntilAGasUserIsAuthorised_thenItsInspectionsWithPhotosAndRecommendedGoods() throws Exception {
        logIn("13700001010");
        Activity screen = open(SecurityCheckListActivity.class);
        // A fresh account has no authorised gas user, so the list refuses with this toast and
        // shows a zero total.
        waitForToast("您还未授权安检查询服务");
        assertEquals("总计：0", text(screen, R.id.count));
        assertTrue(shown(screen.findViewById(R.id.authorize_btn)));

        click(screen.findViewById(R.id.authorize_btn));
        // The intent the button started is kept because receiveResult below needs it as the
        // request that the result answers.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity form = AppHarness.launchNextStarted().get();
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        ((EditText) form.findViewById(R.id.card_id)).setText(ZHANG_SAN);
        click(form.findViewById(R.id.next));
        waitForToast("授权成功");
        // Robolectric does not return a finished form's result to its caller by itself. This call
        // feeds the form's result code and intent to the list, after which the total below moves
        // from 0 to 2.
        shadowOf(screen).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        waitForText(screen, R.id.count, "总计：2");
        List<View> rows = rows(screen, R.id.recyclerView);
        assertEquals("用户信息：张三(东城区和平里1号楼101)", text(rows.get(0), R.id.user_name));
        assertEquals("安检人姓名：王建国", text(rows.get(0), R.id.checker_name));
        assertEquals("安检内容：灶具、软管、减压阀检查，软管已老化，建议更换", text(rows.get(0), R.id.content));
        // Rows come newest first, so the 2026-11-05 inspection precedes the 2026-03-12 one.
        assertEquals("安检日期：2026-11-05", text(rows.get(0), R.id.date));
        assertEquals("安检日期：2026-03-12", text(rows.get(1), R.id.date));
        // Once a gas user is authorised, the button is hidden again.
        assertFalse(shown(screen.findViewById(R.id.authorize_btn)));

        // Each row holds its own nested list of two photo items, apart from the groups by type
        // that are read next.
        RecyclerView.Adapter<?> scene = ((RecyclerView) rows.get(0).findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(2, scene.getItemCount());
        List<View> groups = rows(rows.get(0), R.id.typePhotoRecyclerView);
        assertEquals("软管", text(groups.get(0), R.id.title));
        assertEquals("减压阀", text(groups.get(1), R.id.title));
        // The image adapter's data is the list of photo URLs of the first group, 软管.
        List<String> hose = ((com.obdetix.community.service.adapter.SecurityCheckImageAdapter)
                ((RecyclerView) groups.get(0).findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertTrue(served(hose.get(0)));

        // a new user has bought none of the recommended goods
        waitForText(screen, R.id.banner_position, "1/2");
        assertTrue(shown(screen.findViewById(R.id.banner_layout)));
    }

    @Test
    public void confirmingGreysTheRowAndTheStartDateFilters() {
        logIn("13700001011");
        // Both users are authorised for type 1 before the list opens. 张三's two inspections, as in
        // the first test, plus one of 钱七's give the total of 3.
        ServiceUserTest.authorise("张三", ZHANG_SAN, "1");
        ServiceUserTest.authorise("钱七", QIAN_QI, "1");
        Activity screen = open(SecurityCheckListActivity.class);
        waitForText(screen, R.id.count, "总计：3");
        TextView confirm = rows(screen, R.id.recyclerView).get(0).findViewById(R.id.confirm_button);
        // The colour is read before the click so that the two states can be compared afterwards.
        int unconfirmed = confirm.getCurrentTextColor();
        click(confirm);
        // The row is looked up again because the click may rebind it.
        confirm = rows(screen, R.id.recyclerView).get(0).findViewById(R.id.confirm_button);
        assertEquals(screen.getResources().getColor(R.color.ranking_normal), confirm.getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.subject_color), unconfirmed);

        click(screen.findViewById(R.id.start_time));
        List<WheelView> wheels = pickerWheels();
        // The wheel indices are offsets. 2026 - 1900 selects 2026 on the year wheel, month index 9
        // selects October and day index 0 the first, which gives the 2026-10-01 checked below.
        wheels.get(0).setCurrentItem(2026 - 1900);
        wheels.get(1).setCurrentItem(9);
        wheels.get(2).setCurrentItem(0);
        confirmPicker();
        assertEquals("2026-10-01", text(screen, R.id.start_time));
        // Inspections before 2026-10-01, such as the 2026-03-12 one, drop out, so the total falls
        // from 3 to 2.
        waitForText(screen, R.id.count, "总计：2");
        assertEquals("安检日期：2026-10-18", text(rows(screen, R.id.recyclerView).get(1), R.id.date));
    }
}
