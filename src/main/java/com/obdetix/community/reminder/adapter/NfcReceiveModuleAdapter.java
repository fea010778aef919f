/*
 * List adapter that shows each NfcReceiveModuleMessage in nfc_receive_module_item with its title
 * and icon. The item view is registered for child clicks, so the owning screen receives each tap
 * with its row position through the adapter's item-child click listener.
 */
package com.obdetix.community.reminder.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.reminder.bean.NfcReceiveModuleMessage;

import java.util.List;

public class NfcReceiveModuleAdapter extends BaseQuickAdapter<NfcReceiveModuleMessage, BaseViewHolder>  {

    public NfcReceiveModuleAdapter(List<NfcReceiveModuleMessage> data) {
        super(R.layout.nfc_receive_module_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NfcReceiveModuleMessage messageBean) {
        TextView title = helper.getView(R.id.title);
        ImageView image = helper.getView(R.id.image);
        helper.getView(R.id.content_layout);
        title.setText(messageBean.getTitle());
        // getIconResource must return a drawable resource id.
        image.setImageResource(messageBean.getIconResource());

        helper.addOnClickListener(R.id.item);
    }
}
