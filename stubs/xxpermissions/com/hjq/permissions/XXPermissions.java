// The project's replacement of XXPermissions (com.hjq.permissions, the old OnPermission API), which is not served here.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: if all are granted already the callback hears so at once; else the
 * system is asked through a headless fragment ({@link PermissionFragment}), which reports the
 * answer. With {@link #constantRequest()}, a denial that is not final is asked again.
 */
public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private boolean constant;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks again after each denial until the user grants or denies for good. */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public void request(OnPermission callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callback.hasPermission(new ArrayList<>(permissions), true);
        } else if (activity instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) activity,
                    permissions.toArray(new String[0]), constant, callback);
        } else {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity: " + activity);
        }
    }

    /** Opens the system's settings page of this app. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
