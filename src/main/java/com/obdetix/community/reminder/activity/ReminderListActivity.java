/*
 * Screen listing reminders page by page, filtered by optional start and end dates, with swipe
 * refresh, load-more and delete on long press. initView sets up the adapter and listeners and
 * requests the first page. The presenter answers through the success and fail callbacks, which
 * append results, advance pageNum and end paging once the server reports no more. refresh, called
 * from swipe, date selection and a successful delete, clears the list and restarts from page one;
 * the loading and reloadPending flags put off that request while another is in flight.
 */
package com.obdetix.community.reminder.activity;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.reminder.adapter.ReminderAdapter;
import com.obdetix.community.reminder.bean.ReminderBean;
import com.obdetix.community.reminder.bean.ReminderMessage;
import com.obdetix.community.reminder.contract.ReminderListContract;
import com.obdetix.community.reminder.presenter.ReminderListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReminderListActivity extends BaseActivity<ReminderListPresenter> implements ReminderListContract.View{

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
    @BindView(R.id.count)
    TextView count;

    private ReminderAdapter adapter;
    /**
     * Accumulates all loaded pages; refresh clears it, and each success appends to it before
     * handing it to the adapter.
     */
    private List<ReminderMessage> list = new ArrayList<>();
    /**
     * pageNum is the page counter sent first to queryReminderList: 1 on start and refresh, raised
     * after each page that reports more. pageSize stays 10 and is sent second.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Taken from each successful response; load-more requests are ignored while it is false.
     */
    boolean hasMore = true;
    /**
     * True from sending a query until either callback arrives; refresh checks it so requests never
     * overlap.
     */
    private boolean loading = false;
    /**
     * Set by refresh while a query is in flight, so the next callback discards that response and
     * queries again. Example: page 3 is in flight and the user refreshes; the list is cleared,
     * pageNum becomes 1 and this flag is set, so the page 3 result is dropped and page 1 is
     * requested.
     */
    private boolean reloadPending = false;
    /**
     * Null or empty bounds are sent to the presenter as null.
     */
    String startTime;
    String endTime;
    /**
     * Tells the single picker callback which field the chosen date fills.
     */
    int time_type = 1;// 1开始时间  2结束时间

    private TimePickerView timePickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected ReminderListPresenter createPresenter() {
        return new ReminderListPresenter();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReminderAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        View view = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(view);
        //刷新功能
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refresh();
            }
        });

        //加载功能
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the last page hasMore is false, and scrolling to the end sends nothing.
                if (hasMore) {
                    queryReminderList();
                }
            }
        }, recyclerView);
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.select_layout:
                        // Only a long press on the select_layout child offers deletion; the event
                        // is consumed either way.
                        show_delete_dialog(position);
                        break;
                }
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // The first page is requested once the views are ready, with no date bounds yet.
        queryReminderList();
    }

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
                // Looks up the reminder id at confirm time, using the position the long press
                // reported.
                presenter.deleteReminder(list.get(position).getId());
            }
        });
        commonDialog.show();
    }

    private void queryReminderList() {
        loading = true;
        // pageNum is read at send time, so load-more asks for the page after the last one that
        // reported more.
        presenter.queryReminderList(pageNum+"",pageSize+"", TextUtils.isEmpty(startTime)?null:startTime, TextUtils.isEmpty(endTime)?null:endTime);
    }

    private void refresh() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // pageNum resets before the in-flight check, so the deferred query also starts at page
        // one.
        pageNum = 1;
        if (loading) {
            reloadPending = true;
            return;
        }
        queryReminderList();
    }

    @Override
    public int setLayout() {
        return R.layout.reminder_list_activity;
    }

    @OnClick({R.id.start_time, R.id.end_time})
    public void onclick(View view){
        switch (view.getId()) {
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

    private void timerSelect() {
        // A new picker is built each time a date field is tapped; it shows only year, month and
        // day columns, matching the date-only format.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(time_type == 1){
                    startTime = getTimeFormat(date);
                    start_time.setText(startTime);
                }else if(time_type == 2){
                    endTime = getTimeFormat(date);
                    end_time.setText(endTime);
                }
                // Picking either date clears the list and reloads from page one with both current
                // bounds.
                refresh();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                                                 @Override
                                                 public void onTimeSelectChanged(Date date) {
                                                     Log.i("pvTime", "onTimeSelectChanged");
                                                 }
                                             }
                )
                .setType(new boolean[] {true, true, true, false, false, false})
                .isDialog(false)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })

                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();

        timePickerView.show();
    }

    private String getTimeFormat(Date date) {
        // A picked date renders as a four-digit year, a two-digit month and a two-digit day joined
        // by hyphens, with no time part.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void queryReminderListSuccess(ReminderBean reminderBean) {
        loading = false;
        // A stale response from before a refresh is ignored entirely: no paging, count or
        // refresh-indicator change, and the fresh query goes out instead.
        if (reloadPending) {
            reloadPending = false;
            queryReminderList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // On the last page, load-more is switched off instead of advancing pageNum. Example: pages
        // 1 and 2 report more, so pageNum goes from 1 to 2 to 3; page 3 reports none, so pageNum
        // stays 3.
        hasMore = reminderBean.isHasMore();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(reminderBean.getList());
        adapter.setNewData(list);
        if (hasMore) {
            pageNum++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        // The total comes from the response, not from the list size.
        count.setText("总计："+reminderBean.getTotalCount());
    }

    @Override
    public void queryReminderListFail(String message) {
        loading = false;
        // Same stale-response rule as on success.
        if (reloadPending) {
            reloadPending = false;
            queryReminderList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // A failure resets loading but not pageNum, so the next load-more asks for the same page
        // again.
        adapter.loadMoreFail();
        showToast(message);
    }

    @Override
    public void deleteReminderSuccess() {
        showToast("删除成功");
        // Reloads from page one after a delete, so positions in list match the server again.
        refresh();
    }

    @Override
    public void deleteReminderFail(String msg) {
        showToast(msg);
    }
}
