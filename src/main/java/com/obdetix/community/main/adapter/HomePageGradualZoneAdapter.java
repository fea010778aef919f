/*
 * Block adapter for vlayout. It gives the virtual layout manager the LayoutHelper and item count
 * passed to its constructor, and when layout params were given it applies a copy of them to each
 * bound item.
 */
package com.obdetix.community.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.obdetix.community.main.fragment.HomePageFragment;

/**
 * Delegate adapter for the home page's level zone block (home_page_gradual_zone), a fixed block
 * with no data of its own. The caller supplies the view holder in onCreateViewHolder.
 */
public class HomePageGradualZoneAdapter extends DelegateAdapter.Adapter<HomePageFragment.MainViewHolder> {

    Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Fixed at construction and never changed here, so a different count needs a new adapter.
     */
    private int mCount;

    public HomePageGradualZoneAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HomePageFragment.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(HomePageFragment.MainViewHolder holder, int position) {
        if (mLayoutParams != null) {
            // A new LayoutParams is made per bind, so items never share one params object; with
            // null params the item keeps its own.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type for every position of this block.
        return 3;
    }
}
