// The project's replacement of JPush (cn.jpush.android), which is not served here. No push service can be had
// here, so nothing is registered with a push server and no push ever arrives.
package cn.jpush.android.api;

import android.content.Context;

/** The app-side JPush calls. */
public final class JPushInterface {
    private JPushInterface() {
    }

    /**
     * Records the alias (the account pushes would be addressed to) in the app's SharedPreferences
     * "jpush" under "alias"; the sequence number only tagged JPush's answer and is unused.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE)
                .edit().putString("alias", alias).apply();
    }
}
