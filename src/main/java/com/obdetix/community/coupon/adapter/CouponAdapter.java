/*
 * Binds each CouponMessage to one coupon_item row, switching the row between an available and an
 * unavailable look depending on whether isAvailable equals "2". Child clicks on the item and on
 * view_coupon_down are registered so the owning screen's child-click handler can react to them.
 * Unavailable rows expose only view_coupon_down.
 */
package com.obdetix.community.coupon.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.coupon.bean.CouponMessage;

public class CouponAdapter extends BaseQuickAdapter<CouponMessage, BaseViewHolder> {
    public CouponAdapter() {
        super(R.layout.coupon_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponMessage item) {
        helper.setText(R.id.tv_money,item.getCouponDenom());
        helper.setText(R.id.tv_limit,item.getCouponName());
        // The validity text is the start and expiry values joined by a dash, so start "A" and
        // expiry "B" show as "A-B". A null part shows as "null".
        helper.setText(R.id.tv_coupon_date,item.getCouponStartDate()+"-"+item.getCouponExpiryDate());
        helper.setText(R.id.tv_coupon_state,"2".equals(item.getIsAvailable())?item.getUnAvailableReason():item.getCouponDesc());
        View leftLayout =helper.getView(R.id.left_layout);
        View rightLayout =helper.getView(R.id.right_layout);
        if ("2".equals(item.getIsAvailable())){
            leftLayout.setBackgroundResource(R.mipmap.coupon_left_useless_bkg);
            rightLayout.setBackgroundResource(R.drawable.coupon_right_useless_bkg);

            helper.setTextColor(R.id.tv_money_sign,Color.parseColor("#ff525866"));
            helper.setTextColor(R.id.tv_money,Color.parseColor("#ff525866"));
            // Rows are recycled, so a listener left on this view by an earlier available item must
            // be cleared to keep unavailable coupons from being picked.
            helper.getView(R.id.item).setOnClickListener(null);
        }else {
            leftLayout.setBackgroundResource(R.mipmap.coupon_left_bkg);
            rightLayout.setBackgroundResource(R.drawable.coupon_right_bkg);

            helper.setTextColor(R.id.tv_money_sign,mContext.getResources().getColor(R.color.subject_color));
            helper.setTextColor(R.id.tv_money,mContext.getResources().getColor(R.color.subject_color));

            helper.addOnClickListener(R.id.item);
        }
        helper.addOnClickListener(R.id.view_coupon_down);
    }
}
