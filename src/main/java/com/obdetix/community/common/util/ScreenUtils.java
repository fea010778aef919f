/*
 * Screen width and dp-to-pixel conversion from the system display metrics.
 */
package com.obdetix.community.common.util;

import android.content.res.Resources;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
