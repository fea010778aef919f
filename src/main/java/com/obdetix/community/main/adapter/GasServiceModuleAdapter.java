/*
 * Fills each gas-service module row with its title text and icon resource, and registers the row's
 * item view for child-click callbacks.
 */
package com.obdetix.community.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.main.bean.GasServiceModuleMessage;

import java.util.List;

public class GasServiceModuleAdapter extends BaseQuickAdapter<GasServiceModuleMessage, BaseViewHolder> {


    public GasServiceModuleAdapter(List<GasServiceModuleMessage> data) {
        super(R.layout.gas_service_module_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GasServiceModuleMessage item) {
        TextView title = holder.getView(R.id.title);
        ImageView imageView = holder.getView(R.id.image);
        holder.getView(R.id.content_layout);
        title.setText(item.getTitle());
        // Titles longer than four characters use 14 sp instead of 15 sp, so a five-character title
        // is drawn at 14 sp.
        if (item.getTitle().length() > 4) {
            title.setTextSize(14);
        } else {
            title.setTextSize(15);
        }
        imageView.setImageResource(item.getIconResource());
        // Taps on R.id.item reach the adapter's child-click listener, not its item-click listener.
        holder.addOnClickListener(R.id.item);
    }
}
