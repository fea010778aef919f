/*
 * Shows a paged list of alarm contacts for one gas user, filtered by an optional start and end
 * date, with pull-to-refresh, load-more and a link from each row to its alarm reports. Requests go
 * through the presenter with the page number, page size, date range, gasUserId and id. Answers
 * come back through queryListByGasUserIdSuccess or queryListByGasUserIdFail. The loading and
 * reloadPending flags keep one request in flight: a refresh asked for during a load is remembered,
 * and it is sent when that load answers, whose result is then discarded. Confirming a date in the
 * picker stores it and triggers a refresh.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.AlarmContactAdapter;
import com.obdetix.community.service.bean.AlarmContactBean;
import com.obdetix.community.service.bean.AlarmContactMessage;
import com.obdetix.community.service.contract.AlarmContactListContract;
import com.obdetix.community.service.presenter.AlarmContactListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmContactListActivity extends BaseActivity<AlarmContactListPresenter> implements AlarmContactListContract.View {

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
     * pageNum is the next page number to request, starting at 1; pageSize is the page length of
     * 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True from the moment a request is sent until either result callback runs. refresh checks it
     * so that it does not start a second concurrent request.
     */
    private boolean loading = false;
    /**
     * Set when refresh is asked for during a load. The next result is then ignored, and a fresh
     * page-1 query is sent in its place.
     */
    private boolean reloadPending = false;

    private AlarmContactAdapter adapter;
    /**
     * Stays null until the first successful page, then holds every row loaded so far. Item clicks
     * index into it by adapter position.
     */
    private  List<AlarmContactMessage> list;

    private TimePickerView pvTime;


    @Override
    protected void initView() {

    }

    @Override
    public int setLayout() {
        return R.layout.alarm_contact_list_activity;
    }

    /**
     * id and gasUserId are set from the launching Intent by ARouter injection in onCreate, and
     * both are sent unchanged with every query.
     */
    String id;

    String gasUserId;

    /**
     * TextUtils.isEmpty covers both null and the empty string. A date that was never picked is
     * therefore passed as null rather than as an empty string.
     */
    private void queryListByGasUserId() {
        loading = true;
        presenter.queryListByGasUserId(pageNum+"", pageSize+"",
                TextUtils.isEmpty(startTime)?null:startTime,
                TextUtils.isEmpty(endTime)?null:endTime,
                gasUserId,
                id);
    }

    /**
     * Clears the shown rows and resets to page 1 before checking loading, so even a deferred
     * reload starts from an empty list. If a request is still running, only reloadPending is set,
     * and that request's callback sends the query.
     */
    private void refresh() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        this.pageNum = 1;
        if (loading) {
            reloadPending = true;
            return;
        }
        queryListByGasUserId();
    }

    /**
     * Holds the last hasMore value from the server. Once it is false, load-more requests are
     * ignored.
     */
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Injection must run before the first query at the end of onCreate, because that query
        // sends gasUserId and id.
        ARouter.getInstance().inject(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AlarmContactAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(emptyView);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The hasMore check means that scrolling to the end after the last page sends no
                // further request.
                if (hasMore) queryListByGasUserId();
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.query_report_detail) {
                    // The row's imei is read from list at the clicked position. This works because
                    // list is the same object handed to the adapter with setNewData.
                    ARouter.getInstance().build("/service/activity/AlarmReportListActivity").withString("imei", list.get(position).getImei()).navigation();
                }
            }
        });

        add_listener();

        queryListByGasUserId();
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
    protected AlarmContactListPresenter createPresenter() {
        return new AlarmContactListPresenter();
    }

    @OnClick({R.id.start_time, R.id.end_time})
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
        }
    }

    /**
     * Builds a new picker on each tap. A confirmed date is formatted, shown in the matching
     * TextView and stored in startTime or endTime, and then refresh reloads page 1 with the new
     * range.
     */
    private void timerSelect() {
        //时间选择器

        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (time_type==1) {
                    startTime = getTimeFormat(date);
                    start_time.setText(startTime);
                }else if (time_type==2) {
                    endTime = getTimeFormat(date);
                    end_time.setText(endTime);
                }
                // Every confirmed date restarts the list from page 1, even when the date equals
                // the previous one.
                refresh();
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(false)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();
        pvTime.show();
    }

    /**
     * Records which date the open picker writes: 1 for start_time, 2 for end_time. onclick sets it
     * before calling timerSelect.
     */
    int time_type = 1;
    private String getTimeFormat(Date date) {
        // Only the date part is kept, zero-padded as yyyy-MM-dd in the device's default time zone.
        // This matches the picker, which shows only year, month and day.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Both stay null until a date is picked. queryListByGasUserId sends null for either one while
     * it is empty.
     */
    String startTime;
    String endTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void queryListByGasUserIdSuccess(AlarmContactBean alarmContactBean) {
        // loading is cleared first so that the replayed query is not blocked. When a reload is
        // pending, this page is dropped because it belongs to the state before refresh cleared the
        // list.
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryListByGasUserId();
            return;
        }
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        // hasMore controls paging: true advances pageNum for the next load-more, and false turns
        // load-more off. For example, after page 1 of 10 rows with hasMore true, the next request
        // asks for page 2.
        hasMore = alarmContactBean.isHasMore();
        if (list == null) list = new ArrayList<AlarmContactMessage>();
        list.addAll(alarmContactBean.getList());
        // setNewData receives the same accumulated list each time, so the adapter shows every page
        // loaded so far.
        adapter.setNewData(list);
        if (hasMore) pageNum+=1;
        else adapter.setEnableLoadMore(false);
        adapter.notifyDataSetChanged();
        // The total shown comes from the server's totalCount, not from the number of rows loaded.
        count.setText("总计："+alarmContactBean.getTotalCount());
    }

    @Override
    public void queryListByGasUserIdFail(String msg) {
        // A pending reload is still sent after a failure, and the failed request's message is not
        // shown.
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryListByGasUserId();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        // This marks the load-more footer as failed. pageNum was not advanced, so the next
        // load-more asks for the same page again.
        adapter.loadMoreFail();
        showToast(msg);
    }
}
