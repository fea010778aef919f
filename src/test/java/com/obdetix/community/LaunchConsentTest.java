/*
 * Checks the consent flow around the launcher. Refusing closes the screen and the dialog returns
 * on the next launch, while agreeing is kept. Before consent, the process's Instrumentation hands
 * out the login screen for whatever class is asked. With a stored token, the launcher closes and
 * starts the main screen, but only once consent for this version is given.
 */
package com.obdetix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;

import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.login.activity.CodeLoginActivity;
import com.obdetix.community.login.activity.SetPasswordActivity;
import com.obdetix.community.main.activity.MainActivity;
import com.obdetix.community.privacy.CheckApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher, the consent dialog and the consent gate.
 */
public class LaunchConsentTest extends AppTest {

    @Test
    public void refusingClosesAndAsksAgain_agreeingIsKept() {
        ActivityController<Activity> first = AppHarness.launch(AppHarness.launcherIntent());
        assertTrue(first.get() instanceof CodeLoginActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_cancel));
        // Cancelling finishes the launcher and stores no consent. The launcher is destroyed here
        // by hand, and destroyLaunched later skips it.
        assertTrue(first.get().isFinishing());
        assertFalse(CheckApp.getApp().isUserAgree());
        first.pause().stop().destroy();

        launchAndAgree().pause().stop().destroy();
        assertTrue(CheckApp.getApp().isUserAgree());

        // Without the reset, getLatestDialog would still return the dialog of the second launch.
        ShadowDialog.reset();
        ActivityController<Activity> third = AppHarness.launch(AppHarness.launcherIntent());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(third.get().isFinishing());
    }

    @Test
    public void beforeConsentEveryScreenIsTheCheckScreen() throws Exception {
        // The same Instrumentation object is asked both before and after consent, so the gate
        // decides on each call, not once.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        Intent intent = new Intent();
        String target = SetPasswordActivity.class.getName();
        assertEquals(CodeLoginActivity.class, instrumentation.newActivity(getClass().getClassLoader(), target, intent).getClass());

        launchAndAgree();
        assertEquals(SetPasswordActivity.class, instrumentation.newActivity(getClass().getClassLoader(), target, intent).getClass());
    }

    @Test
    public void storedTokenSkipsLogin() {
        launchAndAgree().pause().stop().destroy();
        SPUtils.getInstance().put("token_key", "a-token");
        ActivityController<Activity> again = AppHarness.launch(AppHarness.launcherIntent());
        // The launcher finishes at once, and the main screen is what it asked to start.
        assertTrue(again.get().isFinishing());
        assertEquals(MainActivity.class, AppHarness.launchNextStarted().get().getClass());
    }

    @Test
    public void afterAnUpdate_theLoggedInUserIsAskedOnALiveScreen_agreeingOpensTheMainScreen() {
        // Logged in, with consent given to the version before: this version's consent is missing.
        SPUtils.getInstance("agreement").put("isAgree", true);
        SPUtils.getInstance().put("token_key", "a-token");
        ActivityController<Activity> updated = AppHarness.launch(AppHarness.launcherIntent());
        // Despite the token, the launcher stays open and waits on the dialog. Only the confirm
        // finishes it and starts the main screen.
        assertFalse(updated.get().isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(updated.get().isFinishing());
        assertEquals(MainActivity.class, AppHarness.launchNextStarted().get().getClass());
    }
}
