/*
 * Renders one goods line of an order in order_item_item: name, spec, an "x"-prefixed quantity,
 * total points with a unit suffix, an unpaid-amount notice and a thumbnail. OrderAdapter creates
 * one instance per order from that order's detail list.
 */
package com.obdetix.community.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.order.bean.OrderCommodityMessage;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<OrderCommodityMessage, BaseViewHolder> {


    public OrderItemAdapter(List<OrderCommodityMessage> data) {
        super(R.layout.order_item_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCommodityMessage item) {
        helper.setText(R.id.name, item.getGoodsName());
        helper.setText(R.id.spec, item.getGoodsSkuContent());
        helper.setText(R.id.num, "x" + item.getGoodsNumber());
        helper.setText(R.id.integral, item.getTotalPoints() + "瓶安值");
        final TextView pay_price = helper.getView(R.id.pay_price);
        // The unpaid value is parsed as a float and the notice appears only above zero. For
        // example, "12" shows as 12.0 in the notice, while the bean's default "0" hides it.
        float unPaidF = Float.valueOf(item.getUnpaidPoints());
        if (unPaidF > 0) {
            pay_price.setVisibility(View.VISIBLE);
            pay_price.setText("(还需支付" + unPaidF + "瓶安值)");
        } else {
            pay_price.setVisibility(View.GONE);
        }

        ImageView image = helper.getView(R.id.image);
        // Glide shows the placeholder until the small picture loads and rounds its corners by 5
        // pixels.
        Glide.with(mContext)
                .load(item.getGoodsSmallPic())
                .placeholder(R.mipmap.defaults)
                .transform(new RoundedCorners(5))
                .into(image);

    }
}
