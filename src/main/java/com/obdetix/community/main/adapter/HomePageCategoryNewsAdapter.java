/*
 * A vlayout DelegateAdapter section holding a vertical RecyclerView of safety-promotion items
 * taken from a list of news categories. Binding builds a new SafetyPromotionAdapter from the first
 * category. set_select_news then swaps in another category's items, capped at ten, and addData
 * appends items to the list being shown. Both of these return without effect until a bind has
 * created the inner adapter.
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
import com.obdetix.community.main.bean.HomeCategoryNewsMessage;
import com.obdetix.community.main.bean.HomeSafetyPromotionMessage;
import com.obdetix.community.main.fragment.HomePageFragment;

import java.util.List;

public class HomePageCategoryNewsAdapter extends DelegateAdapter.Adapter<HomePageFragment.MainViewHolder> {

    Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private int mCount = 0;
    List<HomeCategoryNewsMessage> categoryNewsMessages;

    public HomePageCategoryNewsAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null, null);
    }

    public HomePageCategoryNewsAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams, List<HomeCategoryNewsMessage> categoryNewsMessageList) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutParams = layoutParams;
        categoryNewsMessages = categoryNewsMessageList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HomePageFragment.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return null;
    }

    SafetyPromotionAdapter safetyPromotionAdapter;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;

    @Override
    public void onBindViewHolder(HomePageFragment.MainViewHolder holder, int position) {
        if (mLayoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        recyclerView = holder.itemView.findViewById(R.id.safetyPromotionRecyclerView);
        // Needs categoryNewsMessages to be non-null and non-empty; each bind replaces the inner
        // adapter with category 0's items, which drops any earlier selection or appended data.
        safetyPromotionAdapter = new SafetyPromotionAdapter(categoryNewsMessages.get(0).getIntegralAdvertList());
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(safetyPromotionAdapter);

    }

    /**
     * The position indexes categoryNewsMessages; a category with 15 items shows its first 10
     * through a subList view of that category's list, and one with 7 items shows all 7.
     */
    public void set_select_news(int position) {
        if (safetyPromotionAdapter != null) {
            List<HomeSafetyPromotionMessage> messages = categoryNewsMessages.get(position).getIntegralAdvertList();
            if (messages.size() > 10) {
                messages = messages.subList(0, 10);
                safetyPromotionAdapter.setNewData(messages);
            } else {
                safetyPromotionAdapter.setNewData(messages);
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

    @Override
    public int getItemViewType(int position) {

        // Type 6 marks this section; the banner section uses 1.
        return 6;
    }

    /**
     * An item before the first visible one or after the last uses scrollToPosition; a visible item
     * is scrolled by its child's top offset so it lines up with the top. With firstItem 3 and n 5,
     * the child at index 2 supplies that offset.
     */
    public void moveToPosition(LinearLayoutManager linearLayoutManager, RecyclerView mRecyclerView,
                               int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Appends to the inner adapter's own data list: with 10 items present and 5 added, it calls
     * notifyItemRangeInserted(10, 5); from an empty list it refreshes everything.
     */
    public void addData(List<HomeSafetyPromotionMessage> data) {
        if (safetyPromotionAdapter == null) {
            return;
        }
        List<HomeSafetyPromotionMessage> infos = safetyPromotionAdapter.getData();
        int beforeSize = infos.size();
        infos.addAll(data);
        if (beforeSize > 0) {
            safetyPromotionAdapter.notifyItemRangeInserted(beforeSize, data.size());
            // 局部刷新，位置对应
        } else {
            safetyPromotionAdapter.notifyDataSetChanged();
        }
    }
}
