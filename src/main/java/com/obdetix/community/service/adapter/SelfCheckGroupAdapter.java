/*
 * Binds each self-check group to a titled row holding a nested SelfCheckChildAdapter for the
 * group's items. Events from inside a group are turned into group-level callbacks: row clicks
 * through the child adapter's item-child listener, and photo events through its
 * SelfCheckItemChildCallBack. Each gets this group's adapter position added before reaching
 * SelfCheckCallBack.
 */
package com.obdetix.community.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;

import java.util.List;

public class SelfCheckGroupAdapter extends BaseQuickAdapter<SelfCheckGroupMessage, BaseViewHolder> {
    /**
     * Optional receiver of all group-level events. It is read when an event fires, not at bind
     * time, so it can be set after binding.
     */
    SelfCheckCallBack callBack;

    public SelfCheckCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(SelfCheckCallBack callBack) {
        this.callBack = callBack;
    }

    public SelfCheckGroupAdapter(@Nullable List<SelfCheckGroupMessage> data) {
        super(R.layout.self_check_group_item, data);
    }

    /**
     * A new child adapter and new listeners are made on each bind, so they always capture this
     * row's current holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, SelfCheckGroupMessage item) {
        TextView spec = helper.getView(R.id.spec);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        spec.setText(item.getCheckItemTypeName());

        recyclerView.setNestedScrollingEnabled(false);
        SelfCheckChildAdapter selfCheckChildAdapter = new SelfCheckChildAdapter(item.getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(selfCheckChildAdapter);
        // forward child events with this group's position
        selfCheckChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a child row are forwarded. Tapping the third child of the second
                // group calls click(1, 2).
                if (view.getId() == R.id.item) {
                    if (callBack != null) {
                        callBack.click(helper.getAdapterPosition(), position);
                    }
                }
            }
        });

        // Each child event is forwarded with helper.getAdapterPosition() read at tap time as the
        // group index, followed by the child's own indices.
        selfCheckChildAdapter.setCallBack(new SelfCheckChildAdapter.SelfCheckItemChildCallBack() {
            @Override
            public void take_photo(int childPosition) {
                if (callBack != null) {
                    callBack.take_photo(helper.getAdapterPosition(), childPosition);
                }
            }

            @Override
            public void delete_photo(int childPosition, int position) {
                if (callBack != null) {
                    callBack.delete_photo(helper.getAdapterPosition(), childPosition, position);
                }
            }
        });
    }

    /**
     * groupPosition is the index in this adapter, childPosition the index in the group's list, and
     * position the photo's index in that child's grid.
     */
    public interface SelfCheckCallBack {
        void click(int groupPosition, int childPosition);

        void delete_photo(int groupPosition, int childPosition, int position);

        void take_photo(int groupPosition, int childPosition);
    }
}
