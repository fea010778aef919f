/*
 * Binds each video URL to a JzvdStd player row and registers the remove control and the player
 * itself as child clicks, so the owner can handle removal and playback taps.
 */
package com.obdetix.community.service.adapter;

import androidx.annotation.Nullable;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;

import java.util.List;

public class SelfCheckVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelfCheckVideoAdapter(@Nullable List<String> data) {
        super(R.layout.self_check_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        JzvdStd videoItemPlayer = helper.getView(R.id.video_item_player);
        // The URL is given to the player with an empty title.
        videoItemPlayer.setUp(item, "");
        // Both ids are reported through the same item-child listener, so the handler must branch
        // on the view id.
        helper.addOnClickListener(R.id.remove);
        helper.addOnClickListener(R.id.video_item_player);
    }
}
