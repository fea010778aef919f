/*
 * Shows a paged list of security check entries that can be filtered by date, with swipe-to-refresh
 * and load-more, plus a banner of recommended goods. initView starts the first page query and the
 * banner query, and the presenter answers through the queryCheckList* and
 * userSecurityRecommendGoodsList* callbacks. The paging state (pageNum, hasMore, loading,
 * reloadPending) is shared by queryCheckList, refresh and both list callbacks. A refresh made
 * while a request is still out waits for that response and then starts again from page 1. Date
 * picks, pull-to-refresh and a result code of 100 all go through refresh.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.commodity.bean.CommodityMessage;
import com.obdetix.community.common.util.GlideImageLoader;
import com.obdetix.community.common.util.ScreenUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.SecurityCheckListAdapter;
import com.obdetix.community.service.bean.SecurityCheckBean;
import com.obdetix.community.service.bean.SecurityCheckMessage;
import com.obdetix.community.service.contract.SecurityCheckListContract;
import com.obdetix.community.service.presenter.SecurityCheckListPresenter;
import com.obdetix.community.share.util.WXShareUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecurityCheckListActivity extends BaseActivity<SecurityCheckListPresenter> implements SecurityCheckListContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.start_time)
    TextView start_time;

    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.authorize_btn)
    TextView authorize_btn;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.banner_layout)
    View banner_layout;

    @BindView(R.id.advBanner)
    Banner advBanner;

    @BindView(R.id.banner_position)
    TextView banner_position;

    int prePositionOffsetPixels = 0;
    /**
     * banner_index holds the 0-based index of the banner page on screen, and banner_position shows
     * the same page as 1-based text.
     */
    int banner_index;

    private SecurityCheckListAdapter adapter;

    /**
     * The same list object is passed to the adapter by setNewData, so clearing it or appending to
     * it changes the rows drawn once the adapter is notified.
     */
    private List<SecurityCheckMessage> list = new ArrayList<>();

    /**
     * Next page to request, starting at 1; refresh resets it to 1, and it advances only after a
     * successful page that reports more data.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * hasMore gates load-more requests. loading is true from the moment a query is sent until
     * either list callback runs. reloadPending records a refresh that arrived while loading was
     * true.
     */
    boolean hasMore = true;
    private boolean loading;
    private boolean reloadPending;

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SecurityCheckListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);

        //空数据布局
        View empty_view = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(empty_view);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a page has reported no more data, load-more triggers send no query.
                if (hasMore) {
                    queryCheckList();
                }
            }
        }, recyclerView);
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The confirmed item's id is appended to the id list read through UtilCollection
                // and saved back. An id already present returns early, so each id is stored at
                // most once. A failed save is only logged, and the rows are not redrawn.
                if (view.getId() == R.id.confirm_button) {

                    List<String> in_id_list = UtilCollection.read_security_check_ids(mContext);
                    if (in_id_list.contains(list.get(position).getId())) {
                        return;
                    }
                    in_id_list.add(list.get(position).getId());
                    try {
                        UtilCollection.save_security_check_ids(mContext, in_id_list);
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The list answer returns through queryCheckListSuccess/Fail and the banner answer through
        // userSecurityRecommendGoodsListSuccess/Fail; the two requests are independent.
        queryCheckList();
        presenter.userSecurityRecommendGoodsList();


    }

    private void show_delete_dialog(final int position) {
        final CommonDialog commonDialog = new CommonDialog(mContext, "确定删除该提醒吗？", "取消", "确定");
        commonDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
            @Override
            public void cancel() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Empty or unset dates are sent as null, so that bound is left out. Example: with pageNum 2,
     * pageSize 10 and only a start date picked, the call is ("2", "10", startTime, null).
     */
    private void queryCheckList() {
        loading = true;
        presenter.queryCheckList("" + pageNum, "" + pageSize, TextUtils.isEmpty(startTime) ? null : startTime, TextUtils.isEmpty(endTime) ? null : endTime);
    }

    /**
     * Clears the visible rows at once and rewinds to page 1. If a request is still out, its answer
     * belongs to the old page or dates, so the query is held back: reloadPending makes the next
     * callback discard that answer and send the page-1 query.
     */
    private void refresh() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        if (loading) {
            reloadPending = true;
            return;
        }
        queryCheckList();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        add_listener();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {

            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the authorized-user list with request code 100; onActivityResult refreshes
                // when it returns result code 100.
                ARouter.getInstance()
                        .build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "1")
                        .navigation(SecurityCheckListActivity.this, 100);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected SecurityCheckListPresenter createPresenter() {
        return new SecurityCheckListPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.security_check_list_activity;
    }


    /**
     * Both date labels open the same picker, and time_type tells the picker callback which bound
     * to set.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.authorize_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                time_type = 1;
                timerSelect();
                break;
            case R.id.end_time:
                time_type = 2;
                timerSelect();
                break;
            case R.id.authorize_btn:
                ARouter.getInstance()
                        .build("/service/activity/AuthorizeUserActivity")
                        .withString("functionType", "1")
                        .navigation(this, 100);
                break;
        }
    }

    /**
     * 选择时间
     */
    private TimePickerView timePickerView;

    /**
     * A new picker is built on each tap. Selecting a date stores it as a string in startTime or
     * endTime, shows it in the matching label, and refreshes, so paging restarts at page 1 under
     * the new bounds.
     */
    private void timerSelect() {
        timePickerView =
                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (time_type == 1) {
                            startTime = getTimeFormat(date);
                            start_time.setText(startTime);
                        } else if (time_type == 2) {
                            endTime = getTimeFormat(date);
                            end_time.setText(endTime);
                        }
                        refresh();
                    }
                })

                        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                                Log.i("pvTime", "onTimeSelectChanged");
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isDialog(false)// 是否显示为对话框样式
                        .addOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setItemVisibleCount(5)
                        .setLineSpacingMultiplier(3)
                        .isAlphaGradient(true)
                        .build();
        timePickerView.show();
    }


    String startTime, endTime;
    int time_type = 1; //1开始时间 2结束时间

    private String getTimeFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen started from here that finishes with
        // result 100 triggers a refresh.
        if (resultCode == 100) {
            refresh();
        }
    }

    @Override
    public void queryCheckListSuccess(SecurityCheckBean model) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryCheckList();
            return;
        }
        authorize_btn.setVisibility(View.GONE);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        hasMore = model.isHasMore();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(model.getList());
        adapter.setNewData(list);
        if (hasMore) {
            pageNum++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        count.setText("总计：" + model.getTotalCount());
    }

    @Override
    public void queryCheckListFail(int callBackCode, String errorMsg) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryCheckList();
            return;
        }
        dismissLoading();
        adapter.loadMoreFail();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        showToast(errorMsg);
        if (callBackCode == 1001001) {
            count.setText("总计：" + 0);
            authorize_btn.setVisibility(View.VISIBLE);
        } else {
            authorize_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void userSecurityRecommendGoodsListSuccess(List<CommodityMessage> list) {
        if (list != null && list.size() > 0) {
            banner_layout.setVisibility(View.VISIBLE);
            List<String> imgUrls = new ArrayList<>();
            for (CommodityMessage broadcastMessage : list) {
                imgUrls.add(broadcastMessage.getGoodsBannerPic());
            }
            banner_index = 0;
            if (imgUrls.size() > 0) {
                banner_position.setText("1/" + imgUrls.size());
            }
            advBanner.setBannerStyle(1);
            advBanner.setImageLoader(new GlideImageLoader(ScreenUtils.getScreenWidth(), ScreenUtils.dp2px(210)));
            advBanner.setImages(imgUrls);
            advBanner.setBannerAnimation(Transformer.Stack);
            advBanner.isAutoPlay(true);
            advBanner.setDelayTime(5000);
            advBanner.setIndicatorGravity(6);
            advBanner.start();

            advBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A tap on any page opens the mini program through WXShareUtil when WeChat is
                    // available; the tapped position is not used.
                    if (UtilCollection.isWechatAvilible(mContext)) {
                        WXShareUtil.WXMiniProgram(mContext, "YOUR_MINI_PROGRAM_ID");
                    } else {
                        showToast("请先安装微信客户端");
                    }
                }
            });

            advBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (positionOffsetPixels == 0) {
                        prePositionOffsetPixels = positionOffsetPixels;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    position++;
                    if (banner_position != null) {
                        banner_position.setText(position + "/" + imgUrls.size());
                    }
                    banner_index = position - 1;
                    prePositionOffsetPixels = 0;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            banner_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void userSecurityRecommendGoodsListFail(int callBackCode, String errorMsg) {
        banner_layout.setVisibility(View.GONE);
    }
}
