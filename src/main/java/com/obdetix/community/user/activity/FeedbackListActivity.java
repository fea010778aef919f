/*
 * Shows a paged list of feedback messages, optionally filtered by a start and end date picked with
 * a date picker, along with a total count. initView sets up the adapter over the shared list and
 * asks for the first page. Swipe-to-refresh and picking a date both go through refresh, which
 * clears the list and goes back to page 1, while scrolling to the end asks for the next page as
 * long as hasMore is true. Both presenter callbacks clear the loading flag. If a refresh came in
 * while a request was running, they drop that response and request page 1 again.
 */
package com.obdetix.community.user.activity;

import android.annotation.SuppressLint;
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
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.user.adapter.FeedbackListAdapter;
import com.obdetix.community.user.bean.FeedbackBean;
import com.obdetix.community.user.bean.FeedbackMessage;
import com.obdetix.community.user.contract.FeedbackListContract;
import com.obdetix.community.user.presenter.FeedbackListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackListActivity extends BaseActivity<FeedbackListPresenter> implements FeedbackListContract.View {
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
    /**
     * Backing list shared with the adapter: refresh clears it and each successful page is appended
     * to it, so pages build up in the order they were requested.
     */
    private List<FeedbackMessage> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; refresh resets it to 1 and it only advances after a
     * successful page that reports more data.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Last hasMore value from the server; while it is false, scroll-to-end events send no request.
     */
    boolean hasMore = true;
    /**
     * True from sending a request until either callback runs; while it is set, refresh does not
     * send a second request.
     */
    private boolean loading = false;
    /**
     * Set when refresh is called during a request; the callback then sends a page-1 query instead
     * of showing the older response.
     */
    private boolean reloadPending = false;
    private FeedbackListAdapter adapter;
    /**
     * Selected filter dates as yyyy-MM-dd; null or empty means no bound, and the presenter
     * receives null.
     */
    String startTime, endTime;

    private TimePickerView timePickerView;

    @Override
    protected FeedbackListPresenter createPresenter() {
        return new FeedbackListPresenter();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackListAdapter(list);
        recyclerView.setAdapter(adapter);
        // Layout the adapter shows when the list has no items, for example right after refresh
        // clears it or when a date range matches nothing.
        View empty = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(empty);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    queryFeedbackList();
                }
            }
        }, recyclerView);
        // First load: page 1 with no date filter.
        queryFeedbackList();
    }

    /**
     * Sends the page number and size as strings and turns empty date strings into null. It sets
     * loading so that a refresh arriving before the reply is deferred rather than sent alongside
     * it.
     */
    private void queryFeedbackList() {
        loading = true;
        presenter.queryFeedbackList("" + pageNum, "" + pageSize, TextUtils.isEmpty(startTime) ? null : startTime, TextUtils.isEmpty(endTime) ? null : endTime);

    }

    /**
     * Clears the shown items at once and resets to page 1. If a request is still running, the new
     * query is deferred to its callback. Example: scrolling sends a page-3 request, then the user
     * pulls to refresh; the page-3 reply is discarded and page 1 is fetched, because pageNum is
     * already 1.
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
        queryFeedbackList();
    }

    @Override
    public int setLayout() {
        return (R.layout.feedback_list_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // add_listener uses title_view, so it has to run after ButterKnife.bind.
        add_listener();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                FeedbackListActivity.this.finish();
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


    /**
     * Both date fields open the same picker; time_type records which field the confirmed date goes
     * into.
     */
    @OnClick({R.id.start_time, R.id.end_time})

    public void onclick(View v) {
        switch (v.getId()) {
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

    /**
     * Read by the picker callback when a date is confirmed; onclick sets it just before the picker
     * is built.
     */
    int time_type = 1;//1起始时间，2结束时间

    /**
     * Builds a new picker on every tap, showing only year, month and day (the first three type
     * flags). Confirming stores the date in the field chosen by time_type, shows it, and reloads
     * from page 1 with the new filter. Cancelling changes nothing.
     */
    @SuppressLint("SimpleDateFormat")
    private void timerSelect() {
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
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
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setItemVisibleCount(5)//若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();
        timePickerView.show();
    }

    /**
     * Formats with the default locale and time zone as a four-digit year, a two-digit month and a
     * two-digit day joined by hyphens.
     */
    @SuppressLint("SimpleDateFormat")
    private String getTimeFormat(Date date) {
        String timeFormat = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A reply that arrives while reloadPending is set belongs to the query from before the
     * refresh, so it is dropped and page 1 is requested in its place.
     */
    @Override
    public void queryFeedbackListSuccess(FeedbackBean message) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryFeedbackList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Appends the page, then advances pageNum only if more pages exist; otherwise load-more is
        // turned off on the adapter.
        hasMore = message.isHasMore();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(message.getList());
        adapter.setNewData(list);
        if (hasMore) {
            pageNum++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // Shows the server's total count, not the number of items loaded so far.
        count.setText("总计："+message.getTotalCount());

    }


    /**
     * Handles a deferred refresh the same way as the success callback. Otherwise it stops the
     * spinners, marks the load-more footer as failed and shows the message. pageNum is left
     * unchanged, so the next load-more asks for the same page.
     */
    @Override
    public void queryFeedbackListFail(String msg) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryFeedbackList();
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
