/*
 * Books a 软管 appointment with a company picked from a wheel dialog. It then opens the appointment
 * list through ARouter for type 1 and type 2, and checks that the booking appears only under type
 * 1. Screens are reached by route path, and list rows are read as their texts joined by |. find
 * walks a dialog's views to reach the wheel and its confirm button.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Making an appointment with a company, and the appointment list of its type.
 */
public class AppointmentTest extends UserScreens {

    @Test
    public void anAppointmentMadeForACompanyShowsInTheListOfItsType() {
        startLoggedIn("13900040051");
        Activity form = open("/user/activity/AppointmentHoseActivity");
        assertEquals("软管预约", text(form, R.id.titlebar_title));

        // Submitting before a company is chosen stops at the company check.
        click(form.findViewById(R.id.submit_btn));
        assertEquals("请选择燃气公司", ShadowToast.getTextOfLatestToast());

        // The click is repeated until the picker shows, since the company list may not have loaded
        // by the first click.
        AppHarness.waitFor(() -> {
            click(form.findViewById(R.id.company_name));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) find(picker.getWindow().getDecorView(), WheelView.class, null)).setCurrentItem(1);
        click(find(picker.getWindow().getDecorView(), TextView.class, "确定"));
        assertEquals("西城燃气", text(form, R.id.company_name));

        ((EditText) form.findViewById(R.id.name)).setText("王女士");
        ((EditText) form.findViewById(R.id.phone)).setText("13900040051");
        ((EditText) form.findViewById(R.id.address)).setText("幸福小区3栋201");
        click(form.findViewById(R.id.submit_btn));
        waitForToast("预约成功");
        assertTrue(form.isFinishing());

        // Type 1 is the hose list, where this booking lands with a total of 1.
        ARouter.getInstance().build("/user/activity/AppointmentHoseListActivity").withString("type", "1").navigation();
        Activity list = AppHarness.launchNextStarted().get();
        assertEquals("软管预约列表", text(list, R.id.titlebar_title));
        AppHarness.waitFor(() -> text(list, R.id.count).equals("总计：1"));
        List<String> rows = rows(list.findViewById(R.id.recyclerView), 1200);
        // The row pattern expects a six-digit verification code and an appointment time of any
        // text.
        assertTrue(rows.get(0), rows.get(0).matches("王女士\\|验证码：\\d{6}\\|13900040051\\|幸福小区3栋201\\|预约服务：软管更换\\|预约时间：.+"));

        ARouter.getInstance().build("/user/activity/AppointmentHoseListActivity").withString("type", "2").navigation();
        Activity alarms = AppHarness.launchNextStarted().get();
        assertEquals("燃气报警器预约列表", text(alarms, R.id.titlebar_title));
        // The booking does not show under type 2.
        AppHarness.waitFor(() -> text(alarms, R.id.count).equals("总计：0"));
    }

    /**
     * The first view under root of the class (and with the text, when given).
     */
    private static View find(View root, Class<?> type, String text) {
        // When text is given, the match is cast to TextView, so type must then be TextView or a
        // subclass of it.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        // Children are searched depth first and in order, so the first match in layout order wins.
        // null means nothing under root matched.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
