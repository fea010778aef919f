package com.obdetix.community.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.privacy.CheckApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The app's Application: keeps the list of live activities and sets up what every screen needs;
 * third-party SDKs wait for the user's consent (CheckApp).
 */
public class MyApplication extends CheckApp {

    /**
     * Every live activity, in the order created, whoever started it.
     */
    public static List<Activity> mActivityList = new ArrayList<>();

    /**
     * The route tables that the arouter-register Gradle plugin would list: the app's root and
     * arouter-api's own (interceptor and autowired services).
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    @Override
    protected void attachBaseContext(Context base) {
        // CheckApp reads the consent from SPUtils before any onCreate.
        SPUtils.init(base);
        super.attachBaseContext(base);
    }

    @Override
    protected void initSafeSDK() {
        UtilCollection.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        registerRouteTables();
        ARouter.init(this);
    }

    @Override
    protected void initSDK() {
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files or through code that its Gradle
     * plugin injects; this build has neither, so the tables go into ARouter's own router-map cache,
     * which init reads for the installed version.
     */
    private void registerRouteTables() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public static void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
