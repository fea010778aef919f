package com.obdetix.community.privacy;

import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Puts ApplicationInstrumentation in front of the process's Instrumentation, so that every
 * activity that is created passes through CheckApp's consent check.
 */
public class HookUtil {

    public static void attachContext() throws Exception {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
        currentActivityThread.setAccessible(true);
        Object activityThread = currentActivityThread.invoke(null);
        Field field = activityThreadClass.getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Instrumentation original = (Instrumentation) field.get(activityThread);
        if (!(original instanceof ApplicationInstrumentation)) {
            field.set(activityThread, new ApplicationInstrumentation(original));
        }
    }
}
