/*
 * Binds each reported bottle-stock record to a list row, filling five text fields that each start
 * with a fixed label prefix. The record's single comma-joined image string is split into a URL
 * list, which feeds a horizontal strip run by SecurityCheckImageAdapter. Each bind sets up a fresh
 * layout manager and a fresh nested adapter.
 */
package com.obdetix.community.service.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.ReportBottleMessage;

import java.util.ArrayList;
import java.util.List;

public class ReportBottleMessageListAdapter extends BaseQuickAdapter<ReportBottleMessage, BaseViewHolder> {

    /**
     * Rows inflate report_bottle_message_list_item; the data list is supplied later through the
     * base adapter.
     */
    public ReportBottleMessageListAdapter() {
        super(R.layout.report_bottle_message_list_item);
    }

    /**
     * Runs on every bind, including rebinds of recycled rows, so each field and the nested strip
     * is set again from the item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReportBottleMessage item) {
        TextView user_name = helper.getView(R.id.user_name);
        TextView user_phone = helper.getView(R.id.user_phone);
        TextView address = helper.getView(R.id.address);
        TextView bottle_num = helper.getView(R.id.bottle_num);
        TextView date = helper.getView(R.id.date);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        user_name.setText("上报人姓名：" + item.getReportUserName());
        user_phone.setText("电话号码：" + item.getReportUserPhone());
        address.setText("上报地址：" + item.getReportUserAddress());
        bottle_num.setText("库存瓶数量：" + item.getReportContent());
        date.setText("上报时间：" + item.getCreateDateTime());

        // Stops the inner strip from taking scroll gestures, so vertical scrolling stays with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // image urls are stored comma-separated
        List<String> list = new ArrayList<>();
        // Guards null and "" because "".split(",") gives one empty entry, which would become a
        // blank image cell. "a.jpg,b.jpg" gives two entries, and "a.jpg," also gives two, since
        // split drops trailing empty strings.
        if (!TextUtils.isEmpty(item.getReportImageUrl())){
            for (String p:item.getReportImageUrl().split(",")) {
                list.add(p);
            }
        }
        // An empty list gives an empty strip.
        recyclerView.setAdapter(new SecurityCheckImageAdapter(list));
    }
}
