/*
 * Title-only variant of the NFC module list: it binds each NfcReceiveModuleMessage to
 * nfc_receive_module_time_item without an icon. The item view is registered for child clicks, so
 * taps reach the owning screen together with their position.
 */
package com.obdetix.community.reminder.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.reminder.bean.NfcReceiveModuleMessage;

import java.util.List;

public class NfcReceiveTimeModuleAdapter extends BaseQuickAdapter<NfcReceiveModuleMessage, BaseViewHolder>  {

    public NfcReceiveTimeModuleAdapter(List<NfcReceiveModuleMessage> data) {
        super(R.layout.nfc_receive_module_time_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NfcReceiveModuleMessage messageBean) {
        TextView title = helper.getView(R.id.title);
        helper.getView(R.id.content_layout);
        title.setText(messageBean.getTitle());

        helper.addOnClickListener(R.id.item);
    }
}
