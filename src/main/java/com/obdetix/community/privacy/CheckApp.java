/*
 * Application base class that gates the app behind a user agreement. At attach time it reads the
 * stored consent flag and the check activity's class name from manifest meta-data, and without
 * consent it calls HookUtil.attachContext; ApplicationInstrumentation then asks getActivityName,
 * which substitutes the check activity and records the requested one. agree persists consent, runs
 * the subclass's initSDK once per process and can start the recorded activity. onCreate works only
 * in the main process.
 */
package com.obdetix.community.privacy;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import androidx.multidex.MultiDexApplication;

import com.obdetix.community.bridge.activity.WebViewActivity;
import com.obdetix.community.common.util.SPUtils;

import java.util.List;

public abstract class  CheckApp extends MultiDexApplication {

    private static CheckApp app;
    /**
     * Used as a meta-data key, not as a class name: the value stored under it names the check
     * activity.
     */
    private static final String KEY_CHECK_ACTIVITY = "com.obdetix.community.login.activity.CodeLoginActivity";
    private static final String KEY_USER_AGREE = CheckApp.class.getName() + "_key_user_agree";
    /**
     * Static, so initSDK runs at most once per process, whether onCreate or agree triggers it.
     */
    private static boolean initSDK = false;

    private boolean userAgree;
    private static String realFirstActivityName = null;
    String checkActivityName = null;
    static PackageManager mPackageManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The key depends on checkForEachVersion, so with the default true a new version reads a
        // fresh key and consent starts out false.
        userAgree = SPUtils.getInstance().getBoolean(getUserAgreeKey(base), false);
        getCheckActivityName(base);
        if (!userAgree) {
            try {
                HookUtil.attachContext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected String getUserAgreeKey(Context base) {
        //每次版本更新后均提示用户同意协议
        if (checkForEachVersion()) {
            PackageManager manager = base.getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(base.getPackageName(), 0);
                // Example: versionCode 12 gives KEY_USER_AGREE + "_version_12", so consent stored
                // under version 11 is not found.
                long versionCode = info.versionCode;
                return KEY_USER_AGREE + "_version_" + versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return KEY_USER_AGREE;
    }

    private void getCheckActivityName(Context base) {
        mPackageManager = base.getPackageManager();
        try {
            ApplicationInfo applicationInfo = mPackageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            checkActivityName = bundle.getString(KEY_CHECK_ACTIVITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        checkActivityName = checkName(checkActivityName);
    }

    public String getActivityName(String activityName) {
        // The agreement pages that the consent dialog links to open before consent too.
        if (isUserAgree() || WebViewActivity.class.getName().equals(activityName)) {
            return activityName;
        }
        // Records the requested activity before swapping it, so agree can start it later; the last
        // intercepted launch wins.
        setRealFirstActivityName(activityName);
        return checkActivityName;
    }

    private String checkName(String name) {
        String dotName;
        // Example with package a.b: "Main" and ".Main" both become "a.b.Main", while "a.b.x.Main"
        // is returned unchanged.
        if (!name.startsWith(".")) {
            dotName = "." + name;
        } else {
            dotName = name;
        }
        // 已是完整类名时原样返回，否则补上包名
        return !name.startsWith(getPackageName()) ? getPackageName() + dotName : name;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Other processes of the app return here, so app stays null in them and no SDK starts
        // there.
        if (!isRunOnMainProcess()) {
            return;
        }
        app = this;
        initSafeSDK();
        if (userAgree && !initSDK) {
            initSDK = true;
            initSDK();
        }
    }

    public static CheckApp getApp() {
        return app;
    }

    public boolean isUserAgree() {
        return userAgree;
    }

    public static void setRealFirstActivityName(String name) {
        realFirstActivityName = name;
    }


    public void agree(Activity activity, boolean startFirst, Bundle bundle) {
        // Stores consent under the same key attachBaseContext reads, so later launches skip the
        // check; userAgree is also set so getActivityName stops substituting in this run.
        SPUtils.getInstance().put(getUserAgreeKey(this), true);
        userAgree = true;
        if (!initSDK) {
            initSDK = true;
            initSDK();
        }
        if(!startFirst) return;
        try {
            Intent intent = new Intent(activity, Class.forName(realFirstActivityName));
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
            // The calling activity is finished after the recorded one starts, so back does not
            // return to it.
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 在主进程用户同意协议后初始化第三方SDK
     */
    protected abstract void initSDK();

    /**
     * 初始化安全SDK，不受用户是否同意协议的限制
     */
    protected void initSafeSDK() {

    }
    /**
     * 判断是否运行在主进程
     */
    public boolean isRunOnMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

        final String mainPkgName = this.getPackageName();
        final int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            // Both must match: this pid, and a process name equal to the package name, which is
            // the main process's default name.
            if (info.pid == myPid && mainPkgName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    protected boolean checkForEachVersion() {
        return true;
    }

}
