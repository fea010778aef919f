/*
 * Shows one deposit record per row: number, goods name, deposit amount and time as labelled text,
 * plus a horizontal image strip. The record's single deposit picture is wrapped into a list for
 * SecurityCheckImageAdapter, the same image adapter the alarm contact rows use.
 */
package com.obdetix.community.service.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.DepositMessage;

import java.util.ArrayList;
import java.util.List;

public class DepositListAdapter extends BaseQuickAdapter<DepositMessage, BaseViewHolder> {

    public DepositListAdapter() {
        super(R.layout.deposit_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DepositMessage item) {
        TextView deposit_number = baseViewHolder.getView(R.id.deposit_number);
        TextView goods_name = baseViewHolder.getView(R.id.goods_name);
        TextView pledge_price = baseViewHolder.getView(R.id.pledge_price);
        TextView date = baseViewHolder.getView(R.id.date);

        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);

        deposit_number.setText("押金单号：" + item.getDepositNumber());
        goods_name.setText("商品名称：" + item.getGoodsName());
        pledge_price.setText("押金金额：" + item.getPledgePrice());
        date.setText("押瓶时间：" + item.getCreateTime());

        // The inner list has nested scrolling turned off and gets a fresh horizontal layout
        // manager on each bind.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<String> depositResultPic = new ArrayList<>();
        // An empty or null picture gives an empty list, so the strip shows no images. A fresh list
        // and adapter on each bind keep a recycled row from showing another record's picture.
        if(!TextUtils.isEmpty(item.getDepositPic())){
            depositResultPic.add(item.getDepositPic());
        }

        SecurityCheckImageAdapter mImageAdapter = new SecurityCheckImageAdapter(depositResultPic);
        recyclerView.setAdapter(mImageAdapter);

    }
}
