// The project's replacement of XXPermissions (com.hjq.permissions, the old OnPermission API), which is not served here.
package com.hjq.permissions;

import java.util.List;

/** The outcome of a permission request. */
public interface OnPermission {
    /** Some or all (isAll) of the requested permissions are granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions were denied; quick: at least one of them is denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
