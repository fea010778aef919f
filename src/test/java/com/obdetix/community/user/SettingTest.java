/*
 * Checks the settings screen, opened by its route, for a logged-in user. One test fills the cache
 * with a known file, reads the cache size before and after clearing, and follows the password,
 * feedback and about-us rows. The other test closes the account through the confirmation dialog.
 * It then checks that the stored token is emptied and refused by the backend, and that the account
 * rows ask for a login afterwards.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.login.activity.SetPasswordActivity;
import com.obdetix.community.user.activity.AboutUsActivity;
import com.obdetix.community.user.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

/**
 * The settings screen, opened by its route as the member centre opens it.
 */
public class SettingTest extends UserScreens {

    @Test
    public void cacheRowsAndAboutUs() throws IOException {
        startLoggedIn("13900040012");
        // A file of exactly 2048 bytes makes the shown size predictable, since 2048 / 1024 gives
        // 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        Activity screen = open("/user/activity/SettingActivity");
        assertEquals("2.00KB", text(screen, R.id.cache_txt));
        // The version line is filled in later, so it is awaited rather than read at once.
        AppHarness.waitFor(() -> "当前版本V1.0.0，有新版本，点击更新".equals(text(screen, R.id.version_txt)));

        click(screen.findViewById(R.id.clear_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Clearing empties the cache directory, so the size reads 0B.
        assertEquals("0B", text(screen, R.id.cache_txt));

        click(screen.findViewById(R.id.set_password_layout));
        assertEquals(SetPasswordActivity.class.getName(), nextStarted());
        click(screen.findViewById(R.id.feedback_layout));
        assertEquals(FeedbackActivity.class.getName(), nextStarted());
        click(screen.findViewById(R.id.about_us_layout));
        Activity about = AppHarness.launchNextStarted().get();
        assertTrue(about instanceof AboutUsActivity);
        // Collects every text on the about screen and drops the title bar's back label, leaving
        // title, app name and version in order.
        assertEquals("关于我们\n瓶安用气\n版本V1.0.0\n", AppHarness.texts(about.findViewById(R.id.app_name).getRootView()).replace("返回\n", ""));
    }

    @Test
    public void closingTheAccountLogsOutAndTheBackendRefusesTheOldToken() {
        Store.User user = startLoggedIn("13900040013");
        Activity screen = open("/user/activity/SettingActivity");

        click(screen.findViewById(R.id.cancellation_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        assertEquals("注销后会为您使用app带来不便，确认注销吗？", ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
        waitForToast("注销成功");
        // Closing the account both wipes the local token and removes the account from the backend
        // store.
        assertEquals("", SPUtils.getInstance().getString("token_key"));
        assertNull(backend.store.userByAccount("13900040013"));
        // The old token, sent by another client to an unrelated endpoint, now gets code 401.
        assertEquals(401, post("api/feedback/findList", user.token, "{}").getIntValue("code"));

        // logged out now: the account rows ask for a login
        click(screen.findViewById(R.id.cancellation_layout));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.set_password_layout));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
