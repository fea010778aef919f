/*
 * Fills one appointment_hose_item row per appointment entry with name, code, phone, address and
 * creation time, adding the fixed labels. A service-name line appears only when a name is present.
 * Clicks on select_layout go to the adapter's item-child click listener.
 */
package com.obdetix.community.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.user.bean.HoseAppointmentMessage;

public class AppointmentHoseAdapter extends BaseQuickAdapter<HoseAppointmentMessage, BaseViewHolder> {

    public AppointmentHoseAdapter() {
        super(R.layout.appointment_hose_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HoseAppointmentMessage item) {
        helper.setText(R.id.name,item.getUserName());
        helper.setText(R.id.code,"验证码："+item.getBusinessCode());
        helper.setText(R.id.phone,item.getPhone());
        helper.setText(R.id.address,item.getAddress());
        helper.setText(R.id.time,"预约时间："+item.getCreateTime());
        TextView typeNameTxt = helper.getView(R.id.type_name);
        // A null or empty name hides the line instead of showing the bare label; both branches set
        // visibility because rows are reused.
        if(TextUtils.isEmpty(item.getName())){
            typeNameTxt.setVisibility(View.GONE);
        }else{
            typeNameTxt.setVisibility(View.VISIBLE);
            typeNameTxt.setText("预约服务："+item.getName());
        }
        helper.addOnClickListener(R.id.select_layout);
    }

}
