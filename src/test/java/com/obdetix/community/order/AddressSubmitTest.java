/*
 * Buys an item with points, opens the order list filtered to type 2, and gives that order a
 * receiving address through its form. A seven-digit phone number is refused and the form stays
 * open; a valid one closes it. Robolectric does not pass activity results between activities, so
 * the form's result is handed to the list by hand, after which the order shows the address in
 * place of its button.
 */
package com.obdetix.community.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.commodity.MallAppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A receiving address given for an order shows on its card.
 */
public class AddressSubmitTest extends MallAppTest {

    @Test
    public void submittedAddressShowsOnTheOrder() {
        logIn("13700000705", 120);
        buy("11", "2");
        // Filtered to type 2, the list holds just the one order bought above.
        Activity orders = open(ARouter.getInstance().build("/order/OrderListActivity").withString("orderType", "2"));
        View order = waitForRows(orders, "总计：1").get(0);

        click(order.findViewById(R.id.submit_address_btn));
        // The request intent is peeked before the launch takes it, because receiveResult needs
        // that same intent to match the result to its request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity form = AppHarness.launchNextStarted().get();
        ((EditText) form.findViewById(R.id.name_input)).setText("李四");
        ((EditText) form.findViewById(R.id.phone_input)).setText("1390000");
        ((EditText) form.findViewById(R.id.address_input)).setText("滨江区江南大道1号");
        click(form.findViewById(R.id.submit_btn));
        // Seven digits fail the phone check, so the form must not finish.
        waitForToast("手机号码格式错误");
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.phone_input)).setText("13900000005");
        click(form.findViewById(R.id.submit_btn));
        waitForToast("提交成功");
        assertTrue(form.isFinishing());
        shadowOf(orders).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // Waits until the first row's address line reads name, address and phone, two spaces
        // apart.
        order = waitForFirstRow(orders, R.id.receive_address, "收货人：李四  滨江区江南大道1号  13900000005");
        assertTrue(shown(order, R.id.receive_address));
        assertFalse(shown(order, R.id.submit_address_btn));
    }
}
