/*
 * Feeds AlbumAdapter from MyAlbumFile items, showing each item's address when it has one and its
 * local path otherwise.
 */
package com.obdetix.community.common.widget;

import android.content.Context;
import android.text.TextUtils;

import com.obdetix.community.service.bean.MyAlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * AlbumAdapter for the self-check forms' photos, which are uploaded files (address) or new ones
 * (path).
 */
public class MyAlbumAdapter extends AlbumAdapter {

    public MyAlbumAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    public void notifyDataSetChanged(ArrayList<MyAlbumFile> albumFiles) {
        List<String> paths = new ArrayList<>();
        if (albumFiles != null) {
            for (MyAlbumFile file : albumFiles) {
                // An item with a null or empty url shows its path; an item with any url shows the
                // url, even if it also has a path.
                paths.add(TextUtils.isEmpty(file.getUrl()) ? file.getPath() : file.getUrl());
            }
        }
        showPaths(paths);
    }
}
