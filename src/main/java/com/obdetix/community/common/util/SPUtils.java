/*
 * Thin wrapper over private SharedPreferences files. init stores the context once, and each
 * getInstance call builds a new wrapper over the named file. Writes use apply, which returns
 * before the disk write finishes.
 */
package com.obdetix.community.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by name ("sp_utils" when none is given). Usable as soon as the Application's
 * base context is attached.
 */
public class SPUtils {

    private static Context context;

    private final SharedPreferences sp;

    /**
     * Reads the static context, so a call before init throws NullPointerException.
     */
    private SPUtils(String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context base) {
        context = base;
    }

    public static SPUtils getInstance() {
        return getInstance("sp_utils");
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    /**
     * "" when the key is absent.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
