/*
 * Tests the main shell that the login opens. After login, the test checks that the upload token is
 * stored, that the three tabs switch pages, and that cancelling the update offer records the
 * version as ignored. The second test opens the main screen again and expects no offer. Two
 * presses of back must then finish both screens and kill the process.
 */
package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jpeng.jptabbar.JPTabBar;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.widget.NoScrollViewPager;
import com.obdetix.community.main.activity.MainActivity;
import com.obdetix.community.update.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.FilesApi;

/**
 * The main shell that login opens.
 */
public class MainShellTest extends MainAppTest {

    @Test
    public void loginOpensThreeTabsStoresTheUploadTokenAndOffersTheUpdate() {
        MainActivity main = logInToMain("13900000301");

        // The token arrives asynchronously, so the test waits until the stored value is non-empty
        // before it checks the value.
        AppHarness.waitFor(() -> !SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY).isEmpty());
        // The stored token must be one that the files API issued, not just any text.
        assertTrue(FilesApi.TOKENS.contains(SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY)));

        JPTabBar tabBar = main.findViewById(R.id.tabBar);
        NoScrollViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals("首页\n燃气服务\n我的\n", AppHarness.texts(tabBar));
        click(tabBar.getChildAt(2));
        // Each tab index maps to the page at the same position in the pager.
        assertEquals(2, pager.getCurrentItem());
        click(tabBar.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());

        Dialog update = dialog(UpdateDialog.class);
        assertEquals("发现新版本\n1. 首页新增安全宣传\n2. 修复已知问题", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        click(update.findViewById(R.id.tv_cancel));
        assertFalse(update.isShowing());
        // Cancelling stores false under the version key "2", which is what the relaunch below
        // relies on.
        assertFalse(SPUtils.getInstance("app_version").getBoolean("2", true));
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain_backTwiceExits() {
        MainActivity first = openMainLoggedOut();
        click(dialog(UpdateDialog.class).findViewById(R.id.tv_cancel));

        // Clearing the dialogs and the token means that only the new screen's dialogs count. Once
        // the token has been filled in again, the new screen's startup requests have answered.
        ShadowDialog.reset();
        SPUtils.getInstance().put(Constant.QI_NIU_TOKEN_KEY, "");
        MainActivity main = (MainActivity) AppHarness.launch(new Intent().setClassName(first, MainActivity.class.getName())).get();
        AppHarness.waitFor(() -> !SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY).isEmpty());
        // One more second gives a late update offer time to show; none must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the hint toast and leaves the screen running.
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press finishes both main screens and kills the process.
        assertTrue(main.isFinishing() && first.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
