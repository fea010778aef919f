/*
 * Lists signed contracts with user name, address, contract code and signing date. Each row
 * switches between a confirm button and a detail button by its delivery flag.
 */
package com.obdetix.community.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.ElectronicContractMessage;

public class ElectronicContractAdapter extends BaseQuickAdapter<ElectronicContractMessage, BaseViewHolder> {

    public ElectronicContractAdapter() {
        super(R.layout.electronic_contract_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicContractMessage item) {

        helper.setText(R.id.name,"用户姓名："+item.getUserRealName());
        helper.setText(R.id.address,"用气地址："+item.getUserAddress());
        helper.setText(R.id.contract_code,"合同编号："+item.getContractCode());
        helper.setText(R.id.time,"签订日期："+item.getCreateTime());

        // Only isDelivery "0" shows confirm. Any other value, null included, shows detail. Both
        // buttons are registered for child clicks below, but the hidden one cannot be tapped.
        if("0".equals(item.getIsDelivery())){
            helper.setVisible(R.id.confirm_button,true);

            helper.setVisible(R.id.detail_btn,false);
        }else{
            helper.setVisible(R.id.confirm_button,false);

            helper.setVisible(R.id.detail_btn,true);
        }

        helper.addOnClickListener(R.id.confirm_button);

        helper.addOnClickListener(R.id.detail_btn);

    }
}
