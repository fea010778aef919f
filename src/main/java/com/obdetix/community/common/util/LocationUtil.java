/*
 * Asks for a single location fix and reports the outcome once through CallBack. It reports failure
 * at once when coarse location permission is missing or setup throws; otherwise the client's
 * listener reports success or failure. A new client is created on each call and torn down inside
 * its own listener, so each call to location() stands alone.
 */
package com.obdetix.community.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One location fix through the AMap location client; the callback gets the fix, or a failure
 * (also without the location permission).
 */
public class LocationUtil {

    private final Context context;

    private final CallBack callBack;

    public LocationUtil(Context context, CallBack callBack) {
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    public void location() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.location_fail();
            return;
        }
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            AMapLocationClient client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            // The listener stops and destroys the client before reporting, so no client keeps
            // running after the fix. Error code 0 means success; a null location or any other code
            // goes to location_fail.
            client.setLocationListener(location -> {
                client.stopLocation();
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    callBack.location_success(location);
                } else {
                    callBack.location_fail();
                }
            });
            client.startLocation();
        } catch (Exception | LinkageError e) {
            callBack.location_fail();
        }
    }

    public interface CallBack {
        void location_success(AMapLocation location);

        void location_fail();
    }
}
