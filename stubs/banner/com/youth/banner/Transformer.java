// The project's replacement of banner 1.x (com.youth.banner), which is not served here.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page animations for {@link Banner#setBannerAnimation}. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Stack = StackTransformer.class;

    /** The current page slides away and uncovers the next one, which stays in place. */
    public static class StackTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
        }
    }
}
