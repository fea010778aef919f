package com.obdetix.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetix.community.privacy.ApplicationInstrumentation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test-side help: the backend replacement in-process, screens created the way the system creates
 * them (through the process's Instrumentation, so CheckApp's consent gate applies), and waiting
 * for work that ends on the main looper.
 */
public final class AppHarness {

    private static BackendServer backend;

    /**
     * The screens launched in this test, for destroyLaunched.
     */
    private static final List<ActivityController<Activity>> launched = new ArrayList<>();

    private AppHarness() {
    }

    /**
     * Started once per test JVM, on the given port (0: any free one); the app's host setting points
     * at it.
     */
    public static synchronized BackendServer backend(int port) {
        if (backend == null) {
            try {
                backend = BackendServer.start(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.host", "http://127.0.0.1:" + backend.port() + "/");
        }
        return backend;
    }

    public static BackendServer backend() {
        return backend(0);
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Creates, starts and resumes the activity that the intent names, as the system would.
     */
    public static ActivityController<Activity> launch(Intent intent) {
        try {
            Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
            Activity activity = instrumentation.newActivity(AppHarness.class.getClassLoader(),
                    intent.getComponent().getClassName(), intent);
            ActivityController<Activity> controller = ActivityController.of(activity, intent).setup();
            launched.add(controller);
            idle();
            return controller;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the screens the test launched that are still open, newest first: what they keep in
     * the app's statics (the bus subscriptions) would otherwise answer the events of later tests.
     */
    public static void destroyLaunched() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (!launched.get(i).get().isDestroyed()) {
                launched.get(i).pause().stop().destroy();
            }
        }
        launched.clear();
    }

    /**
     * The next activity the app asked to start, launched.
     */
    public static ActivityController<Activity> launchNextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return launch(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Takes CheckApp's wrapper off the process's Instrumentation again: Robolectric's tear-down
     * calls Instrumentation.finish, which only the wrapped one can do.
     */
    public static void unhookInstrumentation() {
        Object thread = RuntimeEnvironment.getActivityThread();
        Object instrumentation = ReflectionHelpers.getField(thread, "mInstrumentation");
        if (instrumentation instanceof ApplicationInstrumentation) {
            ReflectionHelpers.setField(thread, "mInstrumentation", ReflectionHelpers.getField(instrumentation, "mBase"));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (requests come back on it), 10 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
    }

    /**
     * The texts of the shown views under root, one per line.
     */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, out);
        return out.toString();
    }

    private static void dump(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), out);
            }
        }
    }
}
