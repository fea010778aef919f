/*
 * Instrumentation wrapper that lets CheckApp swap the class name of activities it is asked to
 * create, so launches before consent land on the check activity; the creation itself is delegated
 * to the wrapped base instance.
 */
package com.obdetix.community.privacy;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

public class ApplicationInstrumentation extends Instrumentation {


    public ApplicationInstrumentation(Instrumentation base) {
        super();
        mBase = base;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException,
            IllegalAccessException, ClassNotFoundException {
        //未同意协议时将要启动的Activity替换成协议检查Activity
        String realClassName = CheckApp.getApp().getActivityName(className);
        // The intent passes through unchanged; only the class name may differ.
        Activity realActivity = mBase.newActivity(cl, realClassName, intent);
        return realActivity;
    }

    /**
     * Set once in the constructor and used for every creation.
     */
    Instrumentation mBase;
    private static final String TAG = "ApplicationInstrumentation";
}
