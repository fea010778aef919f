/*
 * Shows a safety promotion section as one vlayout row that holds a nested vertical list of
 * promotion cards. Each bind copies the stored layout params onto the item view and, only when the
 * bean and its message list are both present, attaches a new SafetyPromotionAdapter built on that
 * list with a top-to-bottom LinearLayoutManager. When the bean or its list is null, the nested
 * list is not touched by that bind. No callback is involved; clicks on the cards are handled
 * inside SafetyPromotionAdapter.
 */
package com.obdetix.community.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.obdetix.community.R;
import com.obdetix.community.main.bean.HomeSafetyPromotionBean;
import com.obdetix.community.main.bean.HomeSafetyPromotionMessage;
import com.obdetix.community.main.fragment.HomePageFragment;

import java.util.List;

public class HomePageSafetyPromotionAdapter extends DelegateAdapter.Adapter<HomePageFragment.MainViewHolder> {
    private LayoutHelper mLayoutHelper;
    private int mCount = 0;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * May be null, in which case binding skips the nested list.
     */
    HomeSafetyPromotionBean safetyPromotionBean;
    Context mContext;

    public HomePageSafetyPromotionAdapter(Context mContext, LayoutHelper layoutHelper, int count
            , VirtualLayoutManager.LayoutParams layoutParams, HomeSafetyPromotionBean safetyPromotionBean) {
        this.mContext = mContext;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutParams = layoutParams;
        this.safetyPromotionBean = safetyPromotionBean;
    }

    /**
     * Leaves the layout params and bean null, so bound rows keep their layout params and their
     * nested list stays empty.
     */
    public HomePageSafetyPromotionAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null, null);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    @Override
    public HomePageFragment.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(HomePageFragment.MainViewHolder holder, int position) {
        if (mLayoutParams != null) {
            // A copy is made per bind so views do not share the stored params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        holder.itemView.findViewById(R.id.item);
        RecyclerView safetyPromotionRecyclerView = holder.itemView.findViewById(R.id.safetyPromotionRecyclerView);

        if (safetyPromotionBean != null) {
            List<HomeSafetyPromotionMessage> promotionMessages = safetyPromotionBean.getSafetyPromotionMessages();
            if (promotionMessages != null) {
                // The list is handed in through the constructor rather than setNewData, and a new
                // adapter replaces any earlier one on each bind.
                SafetyPromotionAdapter promotionAdapter = new SafetyPromotionAdapter(promotionMessages);
                // The false argument keeps the order top to bottom instead of reversed.
                safetyPromotionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                safetyPromotionRecyclerView.setAdapter(promotionAdapter);
            }
        }
    }


    @Override
    protected void onBindViewHolderWithOffset(HomePageFragment.MainViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }


}
