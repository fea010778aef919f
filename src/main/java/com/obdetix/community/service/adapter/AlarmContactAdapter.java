/*
 * Binds each alarm contact row. It writes the manufacturer and IMEI labels, then picks a status
 * text and colour from the item's state and abnormal flag. It also fills a horizontal image strip
 * from the item's picture array using SecurityCheckImageAdapter. Taps on the report-detail view go
 * to the host through the base adapter's child click listener.
 */
package com.obdetix.community.service.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.AlarmContactMessage;

public class AlarmContactAdapter extends BaseQuickAdapter<AlarmContactMessage, BaseViewHolder> {

    public AlarmContactAdapter() {
        super(R.layout.alarm_contact_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmContactMessage item) {
        TextView name = helper.getView(R.id.name);
        TextView alarm_code = helper.getView(R.id.alarm_code);
        TextView state = helper.getView(R.id.state);

        // An empty or null manufacturer shows a fixed placeholder instead of a blank label.
        name.setText("厂家：" + (TextUtils.isEmpty(item.getDeviceManufacturer())?"未录入":item.getDeviceManufacturer()));
        alarm_code.setText("IMEI号：" + item.getImei());
        // The offline check comes first, so an offline device shows red even when its abnormal
        // flag is also "0". Any state other than "0", null included, counts as online.
        if("0".equals(item.getState())){
            state.setText("状态：离线，请检查");
            state.setTextColor(Color.RED);
        }else{
            if("0".equals(item.getIsNormal())){
                state.setText("状态：有异常上报，请查看");
                state.setTextColor(Color.RED);
            }else{
                state.setText("状态：在线，正常");
                state.setTextColor(Color.GREEN);
            }
        }

        // A new layout manager and image adapter are created on every bind, so a recycled row
        // shows only the current item's pictures.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SecurityCheckImageAdapter mImageAdapter = new SecurityCheckImageAdapter(item.getPicArr());
        recyclerView.setAdapter(mImageAdapter);

        helper.addOnClickListener(R.id.query_report_detail);


    }
}
