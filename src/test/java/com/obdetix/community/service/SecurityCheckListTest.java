package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.obdetix.community.R;
import com.obdetix.community.service.activity.SecurityCheckListActivity;

import org.junit.Test;

import java.util.List;

/**
 * J10: the inspections of the gas users an account looks after, with their photos, and the safety
 * goods recommended to it.
 */
public class SecurityCheckListTest extends SafetyAppTest {

    @Test
    public void inspectionsWithPhotosAndRecommendedGoods() throws Exception {
        logIn("13800000001");
        Activity screen = open(SecurityCheckListActivity.class);

        waitForText(screen, R.id.count, "总计：3");
        List<View> rows = rows(screen, R.id.recyclerView);
        assertEquals("用户信息：张三(东城区安和里3号楼2单元301)", text(rows.get(0), R.id.user_name));
        assertEquals("安检人姓名：王建国", text(rows.get(0), R.id.checker_name));
        assertEquals("安检内容：灶具、软管、减压阀检查，软管已老化，建议更换", text(rows.get(0), R.id.content));
        assertEquals("安检日期：2026-11-05", text(rows.get(0), R.id.date));
        assertEquals("用户信息：李梅(西城区兴华路18号)", text(rows.get(1), R.id.user_name));
        assertEquals("安检日期：2026-03-12", text(rows.get(2), R.id.date));

        RecyclerView.Adapter<?> scene = ((RecyclerView) rows.get(0).findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(2, scene.getItemCount());
        List<View> groups = rows(rows.get(0), R.id.typePhotoRecyclerView);
        assertEquals("软管", text(groups.get(0), R.id.title));
        assertEquals("减压阀", text(groups.get(1), R.id.title));
        List<String> hose = ((com.obdetix.community.service.adapter.SecurityCheckImageAdapter)
                ((RecyclerView) groups.get(0).findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertTrue(served(hose.get(0)));

        // the user has already bought the hose: only the alarm is recommended
        waitForText(screen, R.id.banner_position, "1/1");
        assertTrue(shown(screen.findViewById(R.id.banner_layout)));
        assertFalse(shown(screen.findViewById(R.id.authorize_btn)));
    }

    @Test
    public void confirmingGreysTheRowAndTheStartDateFilters() {
        logIn("13800000001");
        Activity screen = open(SecurityCheckListActivity.class);
        waitForText(screen, R.id.count, "总计：3");
        TextView confirm = rows(screen, R.id.recyclerView).get(0).findViewById(R.id.confirm_button);
        int unconfirmed = confirm.getCurrentTextColor();
        click(confirm);
        confirm = rows(screen, R.id.recyclerView).get(0).findViewById(R.id.confirm_button);
        assertEquals(screen.getResources().getColor(R.color.ranking_normal), confirm.getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.subject_color), unconfirmed);

        click(screen.findViewById(R.id.start_time));
        List<WheelView> wheels = pickerWheels();
        wheels.get(0).setCurrentItem(2026 - 1900);
        wheels.get(1).setCurrentItem(9);
        wheels.get(2).setCurrentItem(0);
        confirmPicker();
        assertEquals("2026-10-01", text(screen, R.id.start_time));
        waitForText(screen, R.id.count, "总计：2");
        assertEquals("安检日期：2026-10-18", text(rows(screen, R.id.recyclerView).get(1), R.id.date));
    }

    @Test
    public void anAccountWithoutGasUsersIsOfferedToAuthorise() {
        logIn("13700001010");
        Activity screen = open(SecurityCheckListActivity.class);

        waitForToast("您还没有授权的用气用户，请先授权");
        assertEquals("总计：0", text(screen, R.id.count));
        assertTrue(shown(screen.findViewById(R.id.authorize_btn)));
    }
}
