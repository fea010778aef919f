/*
 * Shows a paged, pull-to-refresh list of self-check records for one gas user, optionally filtered
 * by a start and end date, and opens a record's detail page when its row is tapped. Every reload
 * goes through refresh, which clears the list and resets the page to 1. Every fetch goes through
 * queryCheckList, which asks the presenter for one page, and the presenter answers through
 * querySelfCheckInfoListSuccess or querySelfCheckInfoListFail. The loading and reloadPending flags
 * replay a refresh that starts while a fetch is in flight after that fetch returns, so the two do
 * not race.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.SelfCheckListAdapter;
import com.obdetix.community.service.bean.SelfCheckMessage;
import com.obdetix.community.service.bean.SelfCheckMessageBean;
import com.obdetix.community.service.contract.SelfCheckListContract;
import com.obdetix.community.service.presenter.SelfCheckListPresenter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//用户主动检测列表页
public class SelfCheckListActivity extends BaseActivity<SelfCheckListPresenter> implements SelfCheckListContract.View {
    @Autowired(name = "gasUserId")
    String gasUserId;
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<SelfCheckMessage> list = new ArrayList<>();
    private SelfCheckListAdapter adapter;
    /**
     * pageNum is the page index and starts at 1. It is sent as the first query argument, and
     * pageSize is the fixed count of 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True from the moment a query is sent until either callback runs; refresh reads it to decide
     * whether it may query at once.
     */
    private boolean loading = false;
    /**
     * Set when refresh happens during a fetch, so the next callback drops its response and fetches
     * page 1 again. Example: page 2 is loading and the user picks a date, so the list is cleared,
     * pageNum becomes 1 and this flag is set; when page 2 arrives it is ignored and page 1 with
     * the new date is requested.
     */
    private boolean reloadPending = false;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;

    /**
     * Filter dates in yyyy-MM-dd form; an empty or null value means no bound and is sent to the
     * presenter as null.
     */
    String startTime;
    String endTime;
    @BindView(R.id.authorize_btn)
    TextView authorize_btn;
    @BindView(R.id.count)
    TextView count;

    private TimePickerView timePickerView;
    boolean hasMore = true;
    /**
     * Tells the picker's single callback which filter to fill: 1 for the start date, 2 for the end
     * date.
     */
    int time_type = 1;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelfCheckListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        View view = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(view);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more fetches only while the last response reported more pages; pageNum
                // already points at the next page here.
                if (hasMore)
                    queryCheckList();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.select_layout) {
                    // Only taps on the select_layout child open the detail page, which receives
                    // the tapped record under "selfCheckMessage"; the cast succeeds only if each
                    // record is Serializable.
                    ARouter.getInstance().build("/service/activity/SelfCheckDetailActivity")
                            .withSerializable("selfCheckMessage", (Serializable) list.get(position)).navigation();
                }
            }
        });
    }


    //显示删除对话框
    private void show_delete_dialog(int position) {
        CommonDialog commonDialog = new CommonDialog(mContext, "确定删除该提醒吗？", "取消", "确定");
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

    private void queryCheckList() {
        loading = true;
        // Page number and size go out as strings, and empty date filters become null so the
        // presenter receives no bound rather than an empty one.
        presenter.querySelfCheckInfoList(pageNum + "", pageSize + "",
                TextUtils.isEmpty(startTime) ? null : startTime,
                TextUtils.isEmpty(endTime) ? null : endTime,
                gasUserId);
    }

    //检测数据刷新
    private void refresh() {
        // Clearing the list and notifying the adapter first removes the old rows at once; pageNum
        // is reset even when the query is deferred, so the replayed query starts at page 1.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and injection come before the first query because queryCheckList sends gasUserId
        // and its callbacks write to the bound views.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        add_listener();
        queryCheckList();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the authorized-user list with function type "3" for a result; a returned
                // result code of 100 reloads this list.
                ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity").withString("functionType", "3")
                        .navigation(SelfCheckListActivity.this, 100);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int setLayout() {
        return R.layout.self_check_list_activity;
    }

    @Override
    protected SelfCheckListPresenter createPresenter() {
        return new SelfCheckListPresenter();
    }

    @OnClick({R.id.authorize_btn, R.id.end_time, R.id.start_time})
    public void onclick(View view) {
        // The date views set time_type before opening the picker because the picker's one callback
        // reads it to choose which filter to fill.
        switch (view.getId()) {
            case R.id.authorize_btn:  //跳转到授权页面
                ARouter.getInstance().build("/service/activity/AuthorizeUserActivity").withString("functionType", "1")
                        .navigation(this, 100);
                break;
            case R.id.start_time:
                time_type = 1;
                timerSelect();
                break;
            case R.id.end_time:
                time_type = 2;
                timerSelect();
                break;
        }
    }

    //选择起止日期
    private void timerSelect() {
        // Builds a new picker on each call that shows only year, month and day; each confirmed
        // date updates the chosen filter and its label, then reloads from page 1, while cancel
        // does nothing.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                if (time_type == 1) {
                    startTime = getTimeFormat(date);
                    start_time.setText(startTime);
                } else if (time_type == 2) {
                    endTime = getTimeFormat(date);
                    end_time.setText(endTime);
                }
                refresh();
            }
        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3f)
                .isAlphaGradient(true)
                .build();
        timePickerView.show();
    }

    private String getTimeFormat(Date date) {
        // A new formatter is made per call with the default locale and time zone, giving a
        // four-digit year, a two-digit month and a two-digit day joined by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    //授权页返回后刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any page opened from here that returns 100 triggers
        // a reload.
        if (resultCode == 100) {
            refresh();
        }
    }

    @Override
    public void querySelfCheckInfoListSuccess(SelfCheckMessageBean data) {
        loading = false;
        // A pending reload takes priority over this response: loading is cleared first so the
        // replayed query can set it again, and this page's data is dropped.
        if (reloadPending) {
            reloadPending = false;
            queryCheckList();
            return;
        }
        authorize_btn.setVisibility(View.GONE);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Pages are appended in arrival order, and pageNum advances only while more pages remain.
        // Example: page 1 reports more, so pageNum becomes 2; page 2 reports no more, so pageNum
        // stays 2 and load more is switched off. addAll throws if the response list is null.
        hasMore = data.isHasMore();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(data.getList());
        adapter.setNewData(list);
        if (hasMore) {
            pageNum++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        count.setText("总计：" + data.getTotalCount());
    }

    @Override
    public void querySelfCheckInfoListFail(int code, String msg) {
        loading = false;
        // Same replay rule as on success; otherwise the spinner and load-more footer are reset and
        // pageNum is left as it was, so the next load more asks for the failed page again.
        if (reloadPending) {
            reloadPending = false;
            queryCheckList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
        showToast(msg);
    }
}
