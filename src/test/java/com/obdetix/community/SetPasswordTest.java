/*
 * Logs a user in by writing the token and account straight into the preferences, after consent so
 * that the gate lets SetPasswordActivity through. It then sets a new password with the code held
 * in the backend's store. Success clears the saved token and opens the password login screen,
 * where the new password logs in.
 */
package com.obdetix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.login.activity.PasswordLoginActivity;
import com.obdetix.community.login.activity.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * A logged-in user sets a new password with a code; the token is cleared and the new
 * password logs in.
 */
public class SetPasswordTest extends AppTest {

    @Test
    public void newPasswordWithCodeThenLoginWithIt() {
        launchAndAgree().pause().stop().destroy();
        // The user is created in the backend's store and given a token, so the app's saved token
        // matches a real one.
        Store.User user = backend.store.addUser("13700000004");
        user.token = "token-of-13700000004";
        SPUtils.getInstance().put("token_key", user.token);
        SPUtils.getInstance().put("account_key", user.account);

        Activity screen = AppHarness.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                SetPasswordActivity.class.getName())).get();
        // The stored account is shown grouped 3-4-4.
        assertEquals("137 0000 0004", ((TextView) screen.findViewById(R.id.account_txt)).getText().toString());
        EditText code = screen.findViewById(R.id.code_input);
        EditText password = screen.findViewById(R.id.password_input);

        // The password length is checked before the code, so an empty form gets the password toast
        // first.
        click(screen.findViewById(R.id.set_password_btn));
        assertEquals("请输入至少4位密码", ShadowToast.getTextOfLatestToast());
        password.setText("newpass9");
        click(screen.findViewById(R.id.set_password_btn));
        assertEquals("请输入至少4位验证码", ShadowToast.getTextOfLatestToast());

        TextView getCode = screen.findViewById(R.id.code_get_btn);
        click(getCode);
        AppHarness.waitFor(() -> getCode.getText().toString().matches("\\d+s"));
        // The key ends in /2 here, where the code login flow reads /1.
        String sent = backend.store.codes.get("13700000004/2");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.set_password_btn));
        waitForToast("验证码错误");

        code.setText(sent);
        click(screen.findViewById(R.id.set_password_btn));
        waitForToast("设置成功,请重新登录");
        assertEquals("", SPUtils.getInstance().getString("token_key"));

        // No phone is typed on this screen, so the login succeeds only with the phone already
        // filled in. The box must be ticked again.
        Activity login = AppHarness.launchNextStarted().get();
        assertTrue(login instanceof PasswordLoginActivity);
        click(login.findViewById(R.id.check_box_layout));
        ((EditText) login.findViewById(R.id.password_input)).setText("newpass9");
        click(login.findViewById(R.id.login_btn));
        waitForToast("登录成功");
        // Logging in after the change returns the user's existing token.
        assertEquals(user.token, SPUtils.getInstance().getString("token_key"));
    }
}
