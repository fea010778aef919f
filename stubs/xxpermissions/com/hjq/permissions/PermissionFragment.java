// The project's replacement of XXPermissions (com.hjq.permissions, the old OnPermission API), which is not served here.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** A headless fragment that asks the system for permissions and reports the answer. */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5850;

    private String[] permissions;
    private boolean constant;
    private OnPermission callback;

    static void request(FragmentActivity activity, String[] permissions, boolean constant, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.constant = constant;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system without its request: nothing to report.
            finish();
        } else {
            // Every permission goes to the system dialog in this stub. The library sends special
            // ones, such as installing packages or drawing over other apps, to their settings
            // screens instead.
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int index = indexOf(names, permission);
            if (index >= 0 && index < results.length && results[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                quick |= !shouldShowRequestPermissionRationale(permission);
            }
        }
        if (constant && !denied.isEmpty() && !quick) {
            requestPermissions(permissions, REQUEST_CODE);
            return;
        }
        OnPermission callback = this.callback;
        this.callback = null;
        finish();
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, quick);
        }
    }

    private static int indexOf(String[] names, String permission) {
        for (int i = 0; names != null && i < names.length; i++) {
            if (permission.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    private void finish() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
