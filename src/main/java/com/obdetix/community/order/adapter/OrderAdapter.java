/*
 * Binds each OrderMessage to the order_item layout. It fills the shop name, the status text with
 * an optional exchange-code suffix and a recipient line, then shows or hides two action buttons
 * based on order type, address and pay status. Each order's goods go into a nested vertical list
 * drawn by OrderItemAdapter. Clicks on the exchange and submit-address buttons are registered as
 * child clicks, so they reach whatever item-child click listener the host sets on this adapter.
 */
package com.obdetix.community.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.order.bean.OrderMessage;

public class OrderAdapter extends BaseQuickAdapter<OrderMessage, BaseViewHolder> {


    public OrderAdapter() {
        super(R.layout.order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMessage item) {
        // Appending "" turns a null company name into the text "null" instead of passing null to
        // the TextView.
        helper.setText(R.id.shop_name, item.getCompanyName() + "");
        String code = "";
        // The suffix is added only for a non-empty code, so a status "X" with code "A1" shows "X"
        // followed by the bracketed label and "A1".
        if (!TextUtils.isEmpty(item.getExchangeCode())) {
            code = "(兑换码：" + item.getExchangeCode() + ")";
        }

        helper.setText(R.id.order_status, item.getOrderStatusStr() + code);

        final TextView receive_address = helper.getView(R.id.receive_address);
        final TextView submit_address_btn = helper.getView(R.id.submit_address_btn);
        // Without an address the recipient line is hidden; otherwise it shows name, address and
        // phone separated by two spaces.
        if (TextUtils.isEmpty(item.getAppUserAddress())) {
            receive_address.setVisibility(View.GONE);
        } else {
            receive_address.setVisibility(View.VISIBLE);
            String address = item.getAppUserAddress();
            receive_address.setText("收货人：" + item.getAppUserName() + "  " + address + "  " + item.getAppUserPhone());
        }
        TextView exchange_btn = helper.getView(R.id.exchange_btn);
        // Type "3" hides the recipient line and both buttons, overriding the visibility set just
        // above. Other types show the submit button only when the address is empty and the
        // exchange button only when pay status is "1". Every branch sets each view explicitly
        // because recycled rows keep the previous row's visibility.
        if ("3".equals(item.getOrderType())) {
            receive_address.setVisibility(View.GONE);
            submit_address_btn.setVisibility(View.GONE);
            exchange_btn.setVisibility(View.GONE);
        } else  {
            if (TextUtils.isEmpty(item.getAppUserAddress())) {
                submit_address_btn.setVisibility(View.VISIBLE);
            } else {
                submit_address_btn.setVisibility(View.GONE);
            }

            if ("1".equals(item.getPayStatus())) {
                exchange_btn.setVisibility(View.VISIBLE);
            } else {
                exchange_btn.setVisibility(View.GONE);
            }
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and child adapter are made on every bind. Nested scrolling is off
        // so the inner list scrolls with the outer one.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        OrderItemAdapter notificationAdapter = new OrderItemAdapter(item.getOrderDetailEntity());
        recyclerView.setAdapter(notificationAdapter);
        helper.addOnClickListener(R.id.exchange_btn);
        helper.addOnClickListener(R.id.submit_address_btn);

    }
}
