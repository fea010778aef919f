/*
 * Picks a backend, launches one screen through AppHarness and prints the visible texts of its
 * window. It then prints the texts of the latest dialog if that is showing, after a header line
 * naming the Application and activity classes.
 */
package com.obdetix.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.Socket;

/**
 * Not a test: starts the app for a person. Boots the manifest's Application and launcher activity
 * (or -Dactivity=fully.qualified.Name) under Robolectric, with the backend replacement running
 * (started here unless one already listens on backend.port), and prints what is on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        int port = Integer.getInteger("backend.port", 18080);
        // A successful connect means a backend already runs on that port. Only app.host is set
        // then, since AppHarness.backend would start another server.
        if (listening(port)) {
            System.setProperty("app.host", "http://127.0.0.1:" + port + "/");
        } else {
            AppHarness.backend(port);
        }
        Intent intent = AppHarness.launcherIntent();
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        ActivityController<Activity> controller = AppHarness.launch(intent);
        StringBuilder out = new StringBuilder();
        out.append("== ").append(RuntimeEnvironment.getApplication().getClass().getName())
                .append(" / ").append(controller.get().getClass().getName()).append('\n');
        out.append(AppHarness.texts(controller.get().getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog ").append(dialog.getClass().getName()).append('\n');
            out.append(AppHarness.texts(dialog.getWindow().getDecorView()));
        }
        System.out.print(out);
        // StartApp is not an AppTest, so resetStatics never runs. The wrapper is taken off here so
        // that Robolectric's tear-down can finish.
        AppHarness.unhookInstrumentation();
    }

    private static boolean listening(int port) {
        // Any failure to connect, refused or otherwise, counts as nothing listening.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
