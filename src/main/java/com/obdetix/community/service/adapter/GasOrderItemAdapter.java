/*
 * Lists the SKUs inside one gas order: goods name, joined spec values, quantity with an x prefix,
 * and unit price with a currency sign.
 */
package com.obdetix.community.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.GasOrderSkuMessage;

import java.util.List;

public class GasOrderItemAdapter extends BaseQuickAdapter<GasOrderSkuMessage, BaseViewHolder> {

    public GasOrderItemAdapter(List<GasOrderSkuMessage> skuMessages) {
        super(R.layout.gas_order_item_item, skuMessages);
    }

    @Override
    protected void convert(BaseViewHolder helper, GasOrderSkuMessage item) {
        helper.setText(R.id.name, item.getGoodsName());
        String spec = "";
        // Values are joined with no separator, so ["A","B"] shows as "AB". A null array throws in
        // this for-each.
        for (String str : item.getSkuDetailValueArr()) {
            spec += str;
        }
        helper.setText(R.id.spec, spec);
        helper.setText(R.id.num, "x" + item.getNum());

        helper.setText(R.id.price, "¥" + item.getGoodsSkuPrice());

    }
}
