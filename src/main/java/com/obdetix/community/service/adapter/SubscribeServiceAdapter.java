/*
 * Binds each subscribed service to a row that shows its function type text and reports taps on its
 * cancel button as child clicks.
 */
package com.obdetix.community.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.SubscribeServiceMessage;

public class SubscribeServiceAdapter extends BaseQuickAdapter<SubscribeServiceMessage, BaseViewHolder> {

    public SubscribeServiceAdapter() {
        super(R.layout.subscribe_service_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeServiceMessage item) {
        helper.setText(R.id.name, item.getFunctionTypeStr());
        // Cancelling is left to the owner's item-child listener, which receives cancel_btn and the
        // row position.
        helper.addOnClickListener(R.id.cancel_btn);
    }
}
