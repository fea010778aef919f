/*
 * Formats one alarm report per row as three labelled lines: IMEI with probe position, the warning
 * status text, and the report time.
 */
package com.obdetix.community.service.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.AlarmReportMessage;

public class AlarmReportAdapter extends BaseQuickAdapter<AlarmReportMessage, BaseViewHolder> {

    public AlarmReportAdapter() {
        super(R.layout.alarm_report_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmReportMessage item) {
        TextView name = helper.getView(R.id.name);
        TextView message = helper.getView(R.id.message);
        TextView time = helper.getView(R.id.time);
        // String concatenation renders a null field as the text null, so a missing value appears
        // literally rather than as a blank.
        name.setText("IMEI号："+item.getImei()+ "  探头位置："+item.getWarningPosition()+"");

        message.setText("上报信息："+item.getWarningStatusStr()+"");

        time.setText("上报时间："+item.getCreateTime());

    }
}
