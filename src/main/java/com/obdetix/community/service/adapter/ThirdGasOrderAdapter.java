/*
 * Binds each third-party gas order to a row with shop, time, address and orderer text. The row
 * also holds a nested vertical list of goods from ThirdGasOrderItemAdapter and two lines of bottle
 * codes, delivered and recovered. Three comment buttons are shown or hidden by the order's flags
 * and content, and all three are registered as child clicks for the owner to handle.
 */
package com.obdetix.community.service.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.ThirdGasOrderBottleMessage;
import com.obdetix.community.service.bean.ThirdGasOrderMessage;

public class ThirdGasOrderAdapter extends BaseQuickAdapter<ThirdGasOrderMessage, BaseViewHolder> {

    public ThirdGasOrderAdapter() {
        super(R.layout.third_gas_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdGasOrderMessage item) {
        // Prefixing "" turns a null value into the text "null" instead of throwing.
        helper.setText(R.id.shop_name, "" + item.getOrderDeptName());
        helper.setText(R.id.book_time, "" + item.getOrderFinishTime());
        TextView receive_address = helper.getView(R.id.receive_address);
        TextView name_phone = helper.getView(R.id.name_phone);
        TextView coupon_message = helper.getView(R.id.coupon_message);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        receive_address.setText(item.getOrderUserAddress());
        String nameAndPhone = "" + item.getOrderUserRealName();
        name_phone.setText("订气人：" + nameAndPhone);
        // Goods are listed vertically inside the row, with nested scrolling off so the outer list
        // scrolls as one.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ThirdGasOrderItemAdapter(item.getGoodsInfo()));
        // Both bottle lists must be non-null, because their size is read here and they are
        // iterated below.
        helper.setVisible(R.id.bottleExt, item.getOrderBottleExt().size() != 0);
        helper.setVisible(R.id.emptyBottleExt, item.getOrderEmptyBottleExt().size() != 0);
        String bottleExt = "配送瓶号：";
        // Each bottle adds its specification, then its code, then a full-width semicolon.
        // Specification "S" and code "001" add "S001；", and the last entry keeps its separator.
        for (ThirdGasOrderBottleMessage bottleMessage : item.getOrderBottleExt()) {
            bottleExt += bottleMessage.getBottleSpecification() + bottleMessage.getBottleCode() + "；";
        }
        helper.setText(R.id.bottleExt, bottleExt);
        String emptyBottleExt = "回收瓶号：";
        for (ThirdGasOrderBottleMessage bottleMessage : item.getOrderEmptyBottleExt()) {
            emptyBottleExt += bottleMessage.getBottleSpecification() + bottleMessage.getBottleCode() + "；";
        }
        helper.setText(R.id.emptyBottleExt, emptyBottleExt);

        // The literal sits on the left of equals, so a null flag hides the button without
        // throwing. Only the exact string "1" shows it.
        helper.setVisible(R.id.comment_btn, "1".equals(item.getIsCommentFlag()));
        helper.setVisible(R.id.append_comment_btn, "1".equals(item.getIsAppendCommentFlag()));
        // The view-comment button appears only when the order has non-empty comment content.
        helper.setVisible(R.id.query_comment_btn, !TextUtils.isEmpty(item.getContent()));

        // All three buttons go through the same item-child listener, which must tell them apart by
        // view id.
        helper.addOnClickListener(R.id.comment_btn);
        helper.addOnClickListener(R.id.append_comment_btn);
        helper.addOnClickListener(R.id.query_comment_btn);
    }
}
