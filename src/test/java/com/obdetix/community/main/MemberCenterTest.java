/*
 * Drives the member-centre tab, the main activity's tab at index 2, against the test backend, once
 * with a user logged in and once with none. The first test checks the seeded name and points, then
 * logs out and checks both the screen and the server: the stored token is emptied and the backend
 * no longer knows it. The second stores an arbitrary token, so the centre shows its logged-out
 * rows, and logging out with that token ends in the expired-login toast.
 */
package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.main.activity.MainActivity;

import org.junit.Test;

/**
 * The member centre, logged in and out.
 */
public class MemberCenterTest extends MainAppTest {

    @Test
    public void loggedInShowsNameAndPoints_logoutEndsTheTokenAndShowsTheLoggedOutView() {
        // Seeds 135 points on the backend user before login, so the centre's point field must show
        // exactly that figure.
        backend.store.addUser("13900000309").points = 135;
        MainActivity main = logInToMain("13900000309");
        String token = user.token;
        View centre = tab(main, 2);
        TextView name = centre.findViewById(R.id.user_name);
        // The name arrives after a network round trip, so the test waits for it rather than
        // reading it at once.
        AppHarness.waitFor(() -> "用户0309".equals(name.getText().toString()));
        assertEquals("135", ((TextView) centre.findViewById(R.id.point)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.point_layout).getVisibility());
        assertNotNull(((ImageView) centre.findViewById(R.id.user_header_image)).getDrawable());

        View logout = centre.findViewById(R.id.login_out__btn);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        AppHarness.waitFor(() -> "登录/注册".equals(name.getText().toString()));
        assertEquals(View.GONE, centre.findViewById(R.id.point_layout).getVisibility());
        assertEquals(View.GONE, logout.getVisibility());
        // Logout must clear the stored token to an empty string, not only hide the views.
        assertEquals("", SPUtils.getInstance().getString("token_key"));
        // The server side is checked too: the token no longer maps to a user, and a call made with
        // it is answered with code 401.
        assertNull(backend.store.userByToken(token));
        assertEquals(401, post("api/appUser/getUserCenter", token).getIntValue("code"));
    }

    @Test
    public void loggedOutTheRowsAskForLogin_anExpiredTokenCannotLogOut() {
        SPUtils.getInstance().put("token_key", "expired-token");
        MainActivity main = openMainLoggedOut();
        View centre = tab(main, 2);
        assertEquals("登录/注册", ((TextView) centre.findViewById(R.id.user_name)).getText().toString());
        // While logged out, these two rows only toast a request to log in, but tapping the name
        // opens the code-login screen.
        click(centre.findViewById(R.id.set_hose_layout));
        waitForToast("请先登录");
        click(centre.findViewById(R.id.close_tip_layout));
        waitForToast("请先登录");
        click(centre.findViewById(R.id.user_name));
        assertOpened("/login/activity/CodeLoginActivity");

        View logout = centre.findViewById(R.id.login_out__btn);
        // With a token stored, the logout button still appears after a short wait; tapping it ends
        // in the expired-login toast because the backend refuses that token.
        AppHarness.waitFor(() -> logout.getVisibility() == View.VISIBLE);
        click(logout);
        waitForToast("登录已失效，请重新登录");
    }
}
