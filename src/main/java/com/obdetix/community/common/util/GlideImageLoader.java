/*
 * Banner image loader that crops each picture to fill its view and has Glide decode it at the
 * fixed size given at construction.
 */
package com.obdetix.community.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner's pictures with Glide, at the given size.
 */
public class GlideImageLoader extends ImageLoader {

    private final int width;

    private final int height;

    public GlideImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // override makes Glide size the picture to width by height pixels instead of the view's
        // measured size.
        Glide.with(context).load(path).override(width, height).into(imageView);
    }
}
