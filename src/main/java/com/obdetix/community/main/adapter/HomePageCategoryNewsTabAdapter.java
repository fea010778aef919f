/*
 * Shows a category tab strip as one row inside a vlayout DelegateAdapter list, with one tab per
 * category message, and reports tab selections to a callback. On each bind it places the TabLayout
 * below the status bar, rebuilds every tab through init_cate_tab_layout and only then attaches the
 * selection listener, so selecting the first tab during the rebuild never reaches the callback.
 * The bound TabLayout is kept in a field so that set_next_tab can move the selection forward from
 * outside, wrapping from the last tab to the first. set_tab restyles all tabs so that only the
 * chosen one is large, bold and drawn in the subject color.
 */
package com.obdetix.community.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.obdetix.community.R;
import com.obdetix.community.main.bean.HomeCategoryNewsMessage;
import com.obdetix.community.main.fragment.HomePageFragment;

import java.util.List;

public class HomePageCategoryNewsTabAdapter extends DelegateAdapter.Adapter<HomePageFragment.MainViewHolder> {
    Activity mContext;
    List<HomeCategoryNewsMessage> categoryNewsMessages;
    CategoryNewsStickCallBack categoryNewsStickCallBack;
    /**
     * Reassigned on every bind and read by set_next_tab; it stays null until the first bind, and
     * set_next_tab checks for that.
     */
    TabLayout tabLayout;

    /**
     * Number of rows this section reports to vlayout, taken as given from the constructor.
     */
    private int mCount = 0;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Passes null for layout params, messages and callback; binding reads the message list and a
     * tab selection calls the callback, so a row that gets bound needs the full constructor.
     */
    public HomePageCategoryNewsTabAdapter(Activity context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null,null,null);
    }

    public HomePageCategoryNewsTabAdapter(Activity context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams
            , List<HomeCategoryNewsMessage> categoryNewsMessages,CategoryNewsStickCallBack categoryNewsStickCallBack) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutParams = layoutParams;
        this.categoryNewsMessages = categoryNewsMessages;
        this.categoryNewsStickCallBack = categoryNewsStickCallBack;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The caller's helper decides how vlayout places this section.
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public HomePageFragment.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(HomePageFragment.MainViewHolder holder, int position) {
        // A new params object is built from the stored one on each bind, so item views do not
        // share one instance.
        if (mLayoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }

        tabLayout = holder.itemView.findViewById(R.id.tabLayout);
        // ImmersionBar returns the height in pixels, and setMargins also works in pixels; for
        // example, a 72 px status bar gives a 52 px top margin and a 10 px bottom margin.
        int StatusBarHeight = ImmersionBar.getStatusBarHeight(mContext);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMargins(0, StatusBarHeight-20, 0, 10);
        tabLayout.setLayoutParams(ll);
        // Removes listeners left by earlier binds of this view; without this a rebound row would
        // call the callback once per past bind, and the rebuild below could fire them.
        tabLayout.clearOnTabSelectedListeners();
        init_cate_tab_layout(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                set_tab(tabLayout, index);
                // The index is zero-based and matches the position in categoryNewsMessages.
                categoryNewsStickCallBack.tab_change(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onBindViewHolderWithOffset(HomePageFragment.MainViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    private void init_cate_tab_layout(TabLayout tabLayout) {
        // More than four categories switch the strip to scrolling; for example, five tabs scroll,
        // while four tabs share the width under FILL gravity.
        if (categoryNewsMessages.size() > 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Clears the tabs from an earlier bind so that rebinding does not duplicate them.
        tabLayout.removeAllTabs();
        for (int i = 0; i < categoryNewsMessages.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            // Tabs are appended in order, so index i returns the tab just added.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_news_tab_item);
                TextView tv_title = tab.getCustomView().findViewById(R.id.title);
                tv_title.setText(categoryNewsMessages.get(i).getTypeName());
            }
        }

        // With an empty message list there is no tab 0, so selection is skipped, and set_tab then
        // loops zero times.
        if (tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).select();
        }
        set_tab(tabLayout, 0);
    }

    /*
        初始标签选项
     */
    private void set_tab(TabLayout tabLayout, int position) {
        //遍历标签
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabChild = tabLayout.getTabAt(i).getCustomView();
            // Stops at the first tab that has no custom view, which leaves any later tabs with
            // their earlier styling.
            if (tabChild == null) return;
            TextView tv_title = tabChild.findViewById(R.id.title);
            if (position == i) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.subject_color));
                tv_title.setTextSize(19);
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv_title.setTextColor(Color.parseColor("#141922"));
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_title.setTextSize(16);
            }
        }
    }

    public void set_next_tab() {
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            // With three tabs and tab 2 selected, (2+1)%3 gives 0 and wraps to the start; with no
            // tab selected the position is -1, which gives 0. Selecting fires the listener, which
            // restyles the tabs and notifies the callback.
            int position = (tabLayout.getSelectedTabPosition() + 1) % tabLayout.getTabCount();
            tabLayout.getTabAt(position).select();
        }
    }

    /**
     * Receives the zero-based index of the newly selected tab.
     */
    public interface CategoryNewsStickCallBack {
        void tab_change(int position);
    }


}
