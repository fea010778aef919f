package com.obdetix.community.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for the WeChat share requests.
 */
public class Util {

    /**
     * The bitmap as PNG bytes; recycles it when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Loads the image at the address; the callback gets a copy of its own, which it may recycle.
     */
    public static void getBitmapResources(Context context, String url, final LoadCallBack<Bitmap> callBack) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callBack.loadSuccess(resource.copy(resource.getConfig(), false));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callBack.loadFail();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
