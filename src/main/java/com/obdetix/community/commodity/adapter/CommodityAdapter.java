/*
 * Binds each commodity record to one row of the commodity_item layout. convert fills the title,
 * description and points text. It registers the two buttons as child-click targets, toggles the
 * reservation button, and loads the thumbnail with Glide.
 */
package com.obdetix.community.commodity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.commodity.bean.CommodityMessage;

public class CommodityAdapter extends  BaseQuickAdapter<CommodityMessage, BaseViewHolder> {
    public CommodityAdapter(){
        super(R.layout.commodity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityMessage item) {

        helper.setText(R.id.tv_title,item.getGoodsName());
        helper.setText(R.id.desc,item.getGoodsDesc());
        helper.setText(R.id.integral,item.getGoodsPoints()+"瓶安值");
        // Registering these ids sends taps on the two buttons to the adapter's item-child click
        // listener rather than the row click.
        helper.addOnClickListener(R.id.reserve_exchange_btn);
        helper.addOnClickListener(R.id.exchange_btn);
        TextView reserveExchangeBtn = helper.getView(R.id.reserve_exchange_btn);
        // Both branches set visibility because rows are reused. Only the exact string "0" hides
        // the button, so null or any other value shows it.
        if ("0".equals(item.getGoodsReservation()))
            reserveExchangeBtn.setVisibility(View.GONE);
        else
            reserveExchangeBtn.setVisibility(View.VISIBLE);

        ImageView imageView = helper.getView(R.id.image);
        Glide.with(mContext)
                .load(item.getGoodsSmallPic())
                .placeholder(R.mipmap.defaults)
                .transform(new RoundedCorners(5))
                .into(imageView);
    }
}
