/*
 * Fills one row of the third_gas_order_item_item layout per ordered good: name, spec, a count such
 * as "x3" for 3, and a price prefixed with "¥".
 */
package com.obdetix.community.service.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.ThirdGasOrderGoodMessage;

import java.util.List;

public class ThirdGasOrderItemAdapter extends BaseQuickAdapter<ThirdGasOrderGoodMessage, BaseViewHolder> {

    public ThirdGasOrderItemAdapter(List<ThirdGasOrderGoodMessage> data) {
        super(R.layout.third_gas_order_item_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdGasOrderGoodMessage item) {
        helper.setText(R.id.name, item.getGoodsName());
        helper.setText(R.id.spec, item.getGoodsSpec());
        helper.setText(R.id.num, "x" + item.getGoodsCount());
        // The price view is hidden when the price is null or empty, so a bare "¥" or "¥null" set
        // below is never visible.
        helper.setVisible(R.id.price, !TextUtils.isEmpty(item.getGoodsPrice()));
        helper.setText(R.id.price, "¥" + item.getGoodsPrice());
    }
}
