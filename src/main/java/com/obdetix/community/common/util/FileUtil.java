package com.obdetix.community.common.util;

import android.content.Context;

import java.io.File;

/**
 * Where the ID-card camera writes its picture, for the screen that reads it back.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
