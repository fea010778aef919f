package com.obdetix.community.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the one on screen instead of queueing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showContinuousToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showContinuousToast(msg));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(UtilCollection.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
