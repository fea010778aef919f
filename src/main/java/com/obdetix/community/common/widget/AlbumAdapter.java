/*
 * Adapter that shows picked photos from a list of path strings. Subclasses turn their own file
 * types into strings and call showPaths, which swaps the list and redraws everything. A row's
 * image and its delete mark share one click handler that reports the row's adapter position, so
 * the listener tells them apart by the view it receives.
 */
package com.obdetix.community.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdetix.community.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a form: each with its picture and a delete mark; taps on either go to the
 * listener with the photo's position.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.PhotoHolder> {

    private final Context context;

    private final OnItemClickListener listener;

    /**
     * Replaced whole, never edited in place. It starts empty, so getItemCount is 0 before any data
     * arrives.
     */
    private List<String> paths = new ArrayList<>();

    /**
     * Shows these pictures (file paths or addresses).
     */
    protected void showPaths(List<String> paths) {
        // The caller's list is kept, not copied, so changing it later without notifying the
        // adapter leaves the view stale.
        this.paths = paths;
        notifyDataSetChanged();
    }

    public AlbumAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void notifyDataSetChanged(List<AlbumFile> albumFiles) {
        List<String> paths = new ArrayList<>();
        if (albumFiles != null) {
            for (AlbumFile file : albumFiles) {
                paths.add(file.getPath());
            }
        }
        showPaths(paths);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.album_photo_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // The same call loads both local paths and addresses.
        Glide.with(context).load(paths.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_album_content_image);
            // getAdapterPosition is read at click time, so it can be NO_POSITION (-1) while the
            // layout is changing.
            View.OnClickListener click = v -> listener.onItemClick(v, getAdapterPosition());
            image.setOnClickListener(click);
            itemView.findViewById(R.id.delects_iv).setOnClickListener(click);
        }
    }
}
