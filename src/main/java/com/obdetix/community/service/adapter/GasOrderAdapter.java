/*
 * Binds a gas order card with company, status name and booking time, an optional price breakdown,
 * the delivery address and orderer. It adds a nested vertical list of the ordered SKUs drawn by
 * GasOrderItemAdapter. The cancel button shows only for two status codes, and its taps go to the
 * host as child clicks.
 */
package com.obdetix.community.service.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.GasOrderMessage;

public class GasOrderAdapter extends BaseQuickAdapter<GasOrderMessage, BaseViewHolder> {

    public GasOrderAdapter() {
        super(R.layout.gas_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GasOrderMessage item) {
        helper.setText(R.id.shop_name,""+item.getCompanyName());
        helper.setText(R.id.order_status,item.getStatusName());
        helper.setText(R.id.book_time,""+item.getCreateTime());

        TextView receive_address = helper.getView(R.id.receive_address);
        TextView name_phone = helper.getView(R.id.name_phone);
        TextView coupon_message = helper.getView(R.id.coupon_message);

        // The breakdown shows only when an offer price exists. Null or empty hides the whole line
        // with GONE, so it takes no space.
        if(TextUtils.isEmpty(item.getGoodsOfferPrice())){
            coupon_message.setVisibility(View.GONE);
        }else{
            coupon_message.setVisibility(View.VISIBLE);
            coupon_message.setText("原价：¥"+item.getGoodsTotalPrice()+"，优惠¥"+item.getGoodsOfferPrice()+"，实付：¥"+item.getGoodsFinalPrice());
        }

        receive_address.setText(item.getAddress());
        String name = item.getUserName()+"";
        String phone = name;
        name_phone.setText("订气人："+phone);

        // Visible only when status is "1" or "2". For any other status, null included, the button
        // is GONE.
        helper.getView(R.id.cancel_btn).setVisibility("1".equals(item.getStatus())||"2".equals(item.getStatus())?View.VISIBLE:View.GONE);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter over the order's attach info is set on every bind, so a recycled card does
        // not keep the previous order's items.
        GasOrderItemAdapter mAdapter = new GasOrderItemAdapter(item.getAttachInfo());
        recyclerView.setAdapter(mAdapter);

        helper.addOnClickListener(R.id.cancel_btn);

    }
}
