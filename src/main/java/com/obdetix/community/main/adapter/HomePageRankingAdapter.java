/*
 * Shows a ranking section as one vlayout row, made of a "more" entry that calls back and a nested
 * vertical list of ranking entries drawn by RankingAdapter. Each bind attaches the click handler
 * and, only when the bean and its rank list are both present, creates a fresh RankingAdapter on a
 * LinearLayoutManager and gives it the list. When the bean or its list is null, the nested list is
 * not touched by that bind.
 */
package com.obdetix.community.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.obdetix.community.R;
import com.obdetix.community.main.bean.HomeRankingBean;
import com.obdetix.community.main.bean.HomeRankingMessage;
import com.obdetix.community.main.fragment.HomePageFragment;

import java.util.List;

public class HomePageRankingAdapter extends DelegateAdapter.Adapter<HomePageFragment.MainViewHolder> {

    private LayoutHelper mLayoutHelper;
    private int mCount = 0;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * May be null, in which case binding skips the nested list.
     */
    HomeRankingBean rankingBean;
    RankingCallBack rankingCallBack;
    Context mContext;

    public HomePageRankingAdapter(Context mContext, LayoutHelper layoutHelper, int count
            , VirtualLayoutManager.LayoutParams layoutParams, HomeRankingBean rankingBean, RankingCallBack rankingCallBack) {
        this.mContext = mContext;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutParams = layoutParams;
        this.rankingBean = rankingBean;
        this.rankingCallBack = rankingCallBack;
    }

    /**
     * Passes null for layout params, bean and callback; the "more" click calls rankingCallBack, so
     * a row that can be clicked needs the full constructor.
     */
    public HomePageRankingAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null, null, null);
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
        // A copy is made per bind so views do not share the stored params object.
        if (mLayoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        View more_layout = holder.itemView.findViewById(R.id.more_layout);
        RecyclerView rankingRecyclerView = holder.itemView.findViewById(R.id.rankingRecyclerView);

        // Replaced on every bind, so a recycled view holds only the latest handler.
        more_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rankingCallBack.query_more();
            }
        });

        if (rankingBean != null) {
            List<HomeRankingMessage> rankingMessages = rankingBean.getRankList();
            if (rankingMessages != null) {
                // A new adapter is created on every bind and replaces the previous one; the rows
                // arrive through BaseQuickAdapter's setNewData once the adapter is attached.
                RankingAdapter rankingAdapter = new RankingAdapter();
                rankingRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                rankingRecyclerView.setAdapter(rankingAdapter);
                rankingAdapter.setNewData(rankingMessages);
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

    public interface RankingCallBack {
        void query_more();
    }

}
