// The project's replacement of banner 1.x (com.youth.banner), which is not served here.
package com.youth.banner.listener;

/** Hears taps on a banner page, with the page's index in the image list. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
