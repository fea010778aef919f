/*
 * Binds each user card contact into the user_card_contact_item layout, writing user name, card
 * code, bind time and address, each after a fixed label.
 */
package com.obdetix.community.service.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.UserCardContactMessage;

public class UserCardContactAdapter extends BaseQuickAdapter<UserCardContactMessage, BaseViewHolder> {

    public UserCardContactAdapter() {
        // No list is passed here, so the adapter starts without rows and its items must be
        // supplied later.
        super(R.layout.user_card_contact_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardContactMessage item) {
        TextView userName, cardId, startTime;

        userName = helper.getView(R.id.name);
        cardId = helper.getView(R.id.card_code);
        startTime = helper.getView(R.id.create_time);

        // String concatenation turns a null field into the text "null" after the label.
        userName.setText("用户姓名：" + item.getGasUserName());
        cardId.setText("用户卡号：" + item.getCardCode());
        startTime.setText("绑定日期：" + item.getBindTime());

        helper.setText(R.id.address, "用户地址：" + item.getGasUserAddress());
    }
}
