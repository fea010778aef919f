/*
 * Binds each failed self-check item to a row with its label-prefixed content and a horizontal
 * strip of its image URLs, shown by SecurityCheckImageAdapter.
 */
package com.obdetix.community.service.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.SelfCheckChildMessage;

public class SelfCheckAbnormalListAdapter extends BaseQuickAdapter<SelfCheckChildMessage, BaseViewHolder> {

    public SelfCheckAbnormalListAdapter() {
        super(R.layout.self_check_abnormal_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfCheckChildMessage item) {
        TextView content = helper.getView(R.id.content);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // The label prefix is followed by the item's check content.
        content.setText("异常内容：" + item.getCheckContent());

        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The URL list must be non-null, because the image adapter iterates it when built.
        recyclerView.setAdapter(new SecurityCheckImageAdapter(item.getCheckImageUrlArr()));
    }
}
