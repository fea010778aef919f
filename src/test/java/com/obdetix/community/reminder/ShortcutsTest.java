/*
 * Taps the countdown screen's quick-service rows before and after login and checks what each tap
 * leads to. Rows are found by their text in the screen's recyclerView; started intents come from
 * the application's shadow and toasts from ShadowToast, so each check reads the latest effect of
 * the tap just before it. The phone permission is driven by hand: the request is answered as
 * denied through onRequestPermissionsResult, then granted on the shadow application before the row
 * is tapped again.
 */
package com.obdetix.community.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.service.activity.AuthorizeUserListActivity;
import com.obdetix.community.service.activity.BookGasActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The quick-service rows of the countdown screen: gas booking and alarm management after the
 * login check (their service screens stand in here: they join with the service package), the
 * mall in WeChat, a call to the service line after the phone permission.
 */
public class ShortcutsTest extends AppTest {

    /**
     * Lays the list out and clicks the row showing the label; the test fails if no row shows it.
     */
    private static void tap(Activity screen, String row) {
        click(Screens.row((RecyclerView) screen.findViewById(R.id.recyclerView), row));
    }

    @Test
    public void eachShortcutDoesItsWork() {
        // The launch that accepts the agreement is taken through to destroy before the countdown
        // screen is opened.
        launchAndAgree().pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        // No account is logged in at this point, so the first two taps below give the login toast.
        Activity screen = CountdownTest.openCountdown();

        tap(screen, "一键订气");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap(screen, "报警器管理");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Neither refused tap started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With a login stored, the same two rows now start their service screens.
        Screens.logIn(backend, "13700000606");
        tap(screen, "一键订气");
        assertEquals(BookGasActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(screen, "报警器管理");
        Intent alarms = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthorizeUserListActivity.class.getName(), alarms.getComponent().getClassName());
        // Alarm management opens the authorised-user list with functionType "4".
        assertEquals("4", alarms.getStringExtra("functionType"));

        tap(screen, "商城");
        // No package named com.tencent.mm is installed yet, so the mall row shows the install
        // message.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // With WeChat there, the request goes to the WeChat SDK (which sends it only to a genuine,
        // signed WeChat); no install message.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // The toast count must stay the same over the second tap, which proves that tap showed no
        // toast at all.
        int toasts = ShadowToast.shownToastCount();
        tap(screen, "商城");
        assertEquals(toasts, ShadowToast.shownToastCount());

        tap(screen, "联系我们");
        // The phone-permission notice is toasted as the CALL_PHONE permission is requested.
        assertEquals("电话权限说明：用于拨打电话场景", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // A denied answer leads to this app's details page in system settings, with data
        // "package:" plus the package name.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs queued main-thread work so the settings intent has been started before it is read.
        AppHarness.idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Once the permission is granted, the row dials the service line with ACTION_CALL without
        // asking again.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(screen, "联系我们");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());
    }
}
