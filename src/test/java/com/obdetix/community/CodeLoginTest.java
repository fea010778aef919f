/*
 * Drives the code login screen through each of its checks in turn, then through a real login. The
 * code comes from the backend's store, not from any message, and the end checks the token and
 * account that the app saved.
 */
package com.obdetix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetix.community.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Login with a code that the backend sends by SMS.
 */
public class CodeLoginTest extends AppTest {

    @Test
    public void loginWithTheCodeTheBackendSent() {
        Activity screen = launchAndAgree().get();
        EditText phone = screen.findViewById(R.id.phone_input);
        EditText code = screen.findViewById(R.id.code_input);
        TextView getCode = screen.findViewById(R.id.code_get_btn);

        // The phone field refuses input before the agreement box is ticked: its text stays empty
        // and a toast asks for the tick instead.
        phone.setText("13900000002");
        assertEquals("", phone.getText().toString());
        assertEquals("请先勾选同意瓶安用气服务协议和隐私协议", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.check_box_layout));
        phone.setText("1390000000");
        click(getCode);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000002");
        click(getCode);
        // The button becomes a countdown such as "59s" only after the send. Waiting for it also
        // lets the request finish, so the store holds the code on the next line.
        AppHarness.waitFor(() -> getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isClickable());
        String sent = backend.store.codes.get("13900000002/1");

        code.setText("12");
        click(screen.findViewById(R.id.login_btn));
        assertEquals("请输入至少4位验证码", ShadowToast.getTextOfLatestToast());

        // This is any six digits other than the sent code. "000000" is swapped for "111111", so
        // the guess can never match.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.login_btn));
        waitForToast("验证码错误");

        code.setText(sent);
        click(screen.findViewById(R.id.login_btn));
        waitForToast("登录成功");
        assertEquals(backend.store.userByAccount("13900000002").token, SPUtils.getInstance().getString("token_key"));
        assertEquals("13900000002", SPUtils.getInstance().getString("account_key"));
        assertTrue(screen.isFinishing());
    }
}
