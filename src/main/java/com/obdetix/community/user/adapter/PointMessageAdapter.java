/*
 * Shows each points record as its source text, the added points with a unit label, and a labelled
 * creation time.
 */
package com.obdetix.community.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.user.bean.PointMessage;

public class PointMessageAdapter extends BaseQuickAdapter<PointMessage, BaseViewHolder> {

    public PointMessageAdapter() {
        super(R.layout.point_message_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PointMessage item) {
        helper.setText(R.id.sourceInfoTxt,item.getSourceInfo());
        // String concatenation renders the value as text, e.g. 5 becomes "5瓶安值".
        helper.setText(R.id.point,item.getAddPoints()+"瓶安值");
        helper.setText(R.id.time,"产生时间："+item.getCreateTime());
    }

}
