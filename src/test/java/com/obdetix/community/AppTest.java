package com.obdetix.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.base.MyApplication;
import com.obdetix.community.login.widget.AgreementDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Base of the app's tests: the app starts from its own Application (manifest), the backend
 * replacement runs in-process, and what the app keeps in statics is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppHarness.backend();
    }

    @After
    public void resetStatics() {
        AppHarness.destroyLaunched();
        // Robolectric keeps one class loader for the tests of a JVM: ARouter would keep the first
        // test's Application, and the activity list the activities of earlier tests.
        ARouter.getInstance().destroy();
        MyApplication.mActivityList.clear();
        AppHarness.unhookInstrumentation();
    }

    /**
     * Launches the app as a person does and agrees in the consent dialog; returns the launcher
     * screen, still open.
     */
    protected ActivityController<Activity> launchAndAgree() {
        ActivityController<Activity> controller = AppHarness.launch(AppHarness.launcherIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        click(dialog.findViewById(R.id.tv_confirm));
        return controller;
    }

    protected static void click(View view) {
        view.performClick();
        AppHarness.idle();
    }

    protected static void waitForToast(String text) {
        AppHarness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
