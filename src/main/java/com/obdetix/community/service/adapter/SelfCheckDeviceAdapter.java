package com.obdetix.community.service.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;

/**
 * One selectable device per row. The checkbox image follows isCheck(), and row taps arrive as
 * item-child clicks on R.id.item.
 */
public class SelfCheckDeviceAdapter extends BaseQuickAdapter<SelfCheckDeviceMessage, BaseViewHolder> {

    public SelfCheckDeviceAdapter() {
        super(R.layout.self_check_device_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfCheckDeviceMessage item) {
        TextView name = helper.getView(R.id.name);
        ImageView image = helper.getView(R.id.image);
        // Appending "" shows a null name as "null".
        name.setText(item.getEquipmentName() + "");

        if (item.isCheck()) {
            image.setImageResource(R.mipmap.checkbox_select);
        } else {
            image.setImageResource(R.mipmap.checkbox_unselect);
        }

        helper.addOnClickListener(R.id.item);
    }
}
