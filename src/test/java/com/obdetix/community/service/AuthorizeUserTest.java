/*
 * Drives the authorisation form three ways: a typed name with an SMS code read back from the
 * backend's stored codes, a card tap delivered as a new NFC intent, and inputs the form or the
 * server refuses. Success finishes the form with result code 100, and the authorised user then
 * appears in the list for that functionType.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.service.activity.AuthorizeUserActivity;
import com.obdetix.community.service.activity.AuthorizeUserListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Authorising a gas user for a service with an SMS code sent to the gas user's phone or with the
 * gas user's card; the form's checks and the server's refusals.
 */
public class AuthorizeUserTest extends ServiceUserTest {

    @Test
    public void authoriseWithSmsCodeThenListed() {
        logIn("13600000021");
        Activity form = open(AuthorizeUserActivity.class, "functionType", "5");
        // The phone field is prefilled with the logged-in account, and the alarm-binding button is
        // hidden for functionType "5".
        assertEquals("13600000021", text(form, R.id.phone));
        assertFalse(shown(form.getWindow().getDecorView(), R.id.bind_alarm_btn));

        click(form.findViewById(R.id.next));
        // The name is checked first, then either an ID number or an SMS code is required.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name)).setText("钱七");
        click(form.findViewById(R.id.next));
        assertEquals("请输入身份证号或者手机验证码", ShadowToast.getTextOfLatestToast());

        EditText phone = form.findViewById(R.id.phone);
        // A 7-digit number is refused before any code is sent.
        phone.setText("1370000");
        TextView getCode = form.findViewById(R.id.code_get_btn);
        click(getCode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The spaces are dropped before sending: the code is read below under the key for
        // 13900000007, and the list row shows that number.
        phone.setText("139 0000 0007");
        click(getCode);
        // A countdown text such as "59s" means the code request went through; the code is then
        // taken from backend.store.codes under the phone number plus "/3".
        AppHarness.waitFor(() -> getCode.getText().toString().matches("\\d+s"));
        ((EditText) form.findViewById(R.id.code_input)).setText(backend.store.codes.get("13900000007/3"));
        click(form.findViewById(R.id.next));
        waitForToast("授权成功");
        assertTrue(form.isFinishing());
        // A successful authorisation finishes the form with result code 100.
        assertEquals(100, shadowOf(form).getResultCode());

        Activity list = open(AuthorizeUserListActivity.class, "functionType", "5");
        View row = waitForRows(list, "用户卡管理服务有1个授权用户").get(0);
        assertEquals("钱七", text(row, R.id.name));
        assertEquals("13900000007", text(row, R.id.phone));
        assertTrue(shown(row, R.id.bind_user_card));
    }

    @Test
    public void authoriseByTappingTheUserCard() {
        logIn("13600000023");
        // Launched through a controller so that newIntent can hand the card tap to the running
        // screen.
        ActivityController<Activity> form = AppHarness.launch(new Intent()
                .setClassName(RuntimeEnvironment.getApplication(), AuthorizeUserActivity.class.getName())
                .putExtra("functionType", "5"));
        // The screen's foreground dispatch, which has no filters, hands a tapped card on as a tag.
        form.newIntent(cardTapped(NfcAdapter.ACTION_TAG_DISCOVERED, "YHK20240001"));
        waitForToast("授权成功");
        assertTrue(form.get().isFinishing());
        View row = waitForRows(open(AuthorizeUserListActivity.class, "functionType", "5"), "用户卡管理服务有1个授权用户").get(0);
        assertEquals("张三", text(row, R.id.name));
    }

    @Test
    public void refusalsShown() {
        logIn("13600000022");
        Activity form = open(AuthorizeUserActivity.class, "functionType", "6");
        EditText phone = form.findViewById(R.id.phone);
        ((EditText) form.findViewById(R.id.name)).setText("钱七");
        ((EditText) form.findViewById(R.id.card_id)).setText("110102197711040001");
        // An empty phone with an ID number filled in is refused by the form with "请输入正确手机号码",
        // worded unlike the code button's check.
        phone.setText("");
        click(form.findViewById(R.id.next));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

        // The server finds no gas user matching this name, ID number and phone.
        phone.setText("13900000007");
        click(form.findViewById(R.id.next));
        waitForToast("未找到该用气用户，请核对信息");
        ((EditText) form.findViewById(R.id.code_input)).setText("000000");
        // The code "000000" is refused by the server, and the form stays open after both refusals.
        click(form.findViewById(R.id.next));
        waitForToast("验证码错误");
        assertFalse(form.isFinishing());
    }
}
