/*
 * Shows one manufacturer name per row and registers the whole row as a child click target, so the
 * host's item-child click listener decides what a tap does.
 */
package com.obdetix.community.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.AlarmManufacturerMessage;

public class AlarmManufacturerAdapter extends BaseQuickAdapter<AlarmManufacturerMessage, BaseViewHolder> {

    public AlarmManufacturerAdapter() {
        super(R.layout.alarm_manufacturer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmManufacturerMessage item) {
        helper.setText(R.id.name,item.getManufacturer());

        helper.addOnClickListener(R.id.item);

    }
}
