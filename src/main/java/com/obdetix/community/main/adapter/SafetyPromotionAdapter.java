/*
 * Binds safety promotion cards showing a title, description and time, plus an image loaded by
 * Glide with a placeholder and rounded corners. A tap on the card routes through ARouter to the
 * bridge activity path and passes the item's jump URL, title, description, image URL and HTML
 * content as string extras.
 */
package com.obdetix.community.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.main.bean.HomeSafetyPromotionMessage;

import java.util.List;

public class SafetyPromotionAdapter extends BaseQuickAdapter<HomeSafetyPromotionMessage, BaseViewHolder> {
    public SafetyPromotionAdapter(List<HomeSafetyPromotionMessage> data) {
        super(R.layout.safety_promotion_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSafetyPromotionMessage item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.desc, item.getDescription());
        helper.setText(R.id.time, item.getCreateTime());
        ImageView image = helper.getView(R.id.image);
        // The placeholder shows until the load finishes, and RoundedCorners takes a radius of 5 in
        // pixels.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .placeholder(R.mipmap.defaults)
                .transform(new RoundedCorners(5))
                .into(image);

        // A new listener is set on each bind and captures the current item, so a recycled card
        // opens the item it now shows.
        helper.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/bridge/activity/BridgeActivity")
                        .withString("url", item.getJumpUrl())
                        .withString("title", item.getTitle())
                        .withString("desc", item.getDescription())
                        .withString("imgUrl", item.getImageUrl())
                        .withString("html", item.getContent())
                        .navigation();
            }
        });

    }
}
