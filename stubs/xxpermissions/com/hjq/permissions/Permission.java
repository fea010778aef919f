// The project's replacement of XXPermissions (com.hjq.permissions, the old OnPermission API), which is not served here.
package com.hjq.permissions;

/** Permission names. */
public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    private Permission() {
    }
}
