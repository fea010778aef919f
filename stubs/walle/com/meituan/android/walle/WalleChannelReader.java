package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for Meituan Walle's channel reader (not served by any registry here). Walle reads the
 * channel that its packer writes into the APK's signing block; builds here have no packer, so the
 * channel comes from the manifest meta-data "walle_channel" when present, else null.
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("walle_channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
