/*
 * Shows a row of image URLs as thumbnails loaded with Glide. Tapping a thumbnail opens the Album
 * library's gallery, positioned at that thumbnail. The constructor turns every URL into an
 * AlbumFile so the gallery can page through the same images in the same order.
 */
package com.obdetix.community.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryAlbumWrapper;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Filled only in the constructor, one entry per URL, so index i here matches the URL at index
     * i of the list passed in.
     */
    ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    /**
     * data must be non-null because the loop iterates it directly. Each URL becomes an image-typed
     * AlbumFile whose path is the URL.
     */
    public SecurityCheckImageAdapter(List<String> data) {
        super(R.layout.security_check_image_item, data);
        for (String url : data) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(url);
            albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
            mAlbumFiles.add(albumFile);
        }

    }

    /**
     * Glide loads each URL into the row's ImageView, tied to the adapter's context.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        Glide.with(mContext)
                .load(item)
                .into(image);

        // open a read-only gallery starting at the tapped image
        image.setOnClickListener(new View.OnClickListener() {
            // The tapped row's layout position is the gallery's start index. For example, tapping
            // the third thumbnail opens mAlbumFiles at index 2, which relies on the order matching
            // the constructor's loop.
            @Override
            public void onClick(View v) {
                ((GalleryAlbumWrapper) ((GalleryAlbumWrapper) Album.galleryAlbum((Context) mContext)
                        .checkable(false))
                        .checkedList(mAlbumFiles)
                        .currentPosition(helper.getLayoutPosition()))
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {

                            }
                        })
                        .start();
            }
        });
    }
}
