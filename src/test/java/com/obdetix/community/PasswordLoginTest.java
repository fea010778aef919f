/*
 * Reaches the password login screen through the code login screen's switch link. Then it goes
 * through the checks and logs in with the password that the backend's store must already hold for
 * this account.
 */
package com.obdetix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.login.activity.PasswordLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Login with the password that the backend holds.
 */
public class PasswordLoginTest extends AppTest {

    @Test
    public void checksInOrderThenLogsIn() {
        click(launchAndAgree().get().findViewById(R.id.switch_password_login));
        Activity screen = AppHarness.launchNextStarted().get();
        assertTrue(screen instanceof PasswordLoginActivity);
        EditText phone = screen.findViewById(R.id.phone_input);
        EditText password = screen.findViewById(R.id.password_input);

        // With nothing filled in and the box unticked, the phone check answers first.
        click(screen.findViewById(R.id.login_btn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.check_box_layout));
        phone.setText("13800000001");
        password.setText("12");
        click(screen.findViewById(R.id.login_btn));
        assertEquals("请输入至少4位密码", ShadowToast.getTextOfLatestToast());

        // A wrong password only fails at the backend, so the test waits for its toast on the main
        // looper rather than reading it at once.
        password.setText("wrong999");
        click(screen.findViewById(R.id.login_btn));
        waitForToast("账号或密码错误");

        password.setText("pass1234");
        click(screen.findViewById(R.id.login_btn));
        waitForToast("登录成功");
        // The saved token must be the one the store holds for the account.
        assertEquals(backend.store.userByAccount("13800000001").token, SPUtils.getInstance().getString("token_key"));
    }
}
