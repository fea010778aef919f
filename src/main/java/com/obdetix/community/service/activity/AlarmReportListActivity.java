/*
 * Shows a paged list of alarm reports for one device, filtered by an optional date range chosen
 * through two text views. onCreate wires up the list, pull-to-refresh and load-more, then asks the
 * presenter for the first page, and the presenter answers through queryListSuccess or
 * queryListFail. The loading and reloadPending flags defer a refresh that arrives while a request
 * is running. That refresh is replayed when the answer comes back, and the outdated answer is
 * discarded. Successful pages are appended to list, and pageNum advances only while the server
 * reports more data.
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
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.AlarmReportAdapter;
import com.obdetix.community.service.bean.AlarmReportBean;
import com.obdetix.community.service.bean.AlarmReportMessage;
import com.obdetix.community.service.contract.AlarmReportListContract;
import com.obdetix.community.service.presenter.AlarmReportListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmReportListActivity extends BaseActivity<AlarmReportListPresenter> implements AlarmReportListContract.View {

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
     * Collects rows across pages. It stays null until the first successful response creates it,
     * and refresh() empties it.
     */
    private List<AlarmReportMessage> list;
    private AlarmReportAdapter adapter;
    /**
     * pageNum is the page counter sent first. It starts at 1, refresh() resets it, and it
     * advances only when a response reports more data. pageSize is the fixed count of 10 sent
     * second.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * loading is true from queryList() until either callback runs. reloadPending records a
     * refresh() made in that window, so the callback drops its result and queries page 1 again.
     */
    private boolean loading = false;
    private boolean reloadPending = false;

    // injected from the "imei" intent extra
    String imei;

    /**
     * startTime and endTime hold "yyyy-MM-dd" strings from the picker. Null or empty means no
     * bound, and queryList() then sends null for that bound.
     */
    String startTime;
    String endTime;

    @Override
    protected AlarmReportListPresenter createPresenter() {
        return new AlarmReportListPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.alarm_report_list_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are null until this runs, so it must come before every use of them
        // below.
        ButterKnife.bind(this);
        // Must run before the queryList() call at the end of onCreate, since that request sends
        // imei.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AlarmReportAdapter();
        recyclerView.setAdapter(adapter);
        View empty_view = View.inflate(mContext,R.layout.null_data,null);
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
                // Fetches the page pageNum currently points at, and only while the last response
                // reported more data.
                if(hasMore) queryList();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        add_listener();
        queryList();
    }

    private void add_listener(){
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

    @OnClick({R.id.start_time,R.id.end_time})
    public void onclick(View view){
        // Stores which bound is being edited in time_type before opening the picker, so the
        // selection callback knows whether to set startTime or endTime.
        switch (view.getId()){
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

    private void queryList(){
        loading = true;
        // Page number and size go out as strings. An empty date becomes null, so with only a start
        // date chosen the call is ("1", "10", startTime, null, imei).
        presenter.queryList(pageNum+"",pageSize+"",TextUtils.isEmpty(startTime)?null:startTime,TextUtils.isEmpty(endTime)?null:endTime,imei);
    }

    /**
     * Clears the shown rows at once and resets pageNum to 1. It then queries immediately, or, if a
     * request is running, sets reloadPending so the callback queries again when that request
     * returns.
     */
    private void refresh(){
        if(list!=null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        if(loading){
            reloadPending = true;
            return;
        }
        queryList();
    }

    /**
     * Starts true and is overwritten by each successful response. It gates load-more requests.
     */
    boolean hasMore = true;
    /**
     * Builds a new picker on every call. Only the year, month and day wheels are shown, because
     * the first three setType flags are true. The picker is not shown as a dialog and has five
     * visible rows.
     */
    private void timerSelect() {
        //时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A time_type of 1 writes the start bound and 2 writes the end bound. Either way,
                // refresh() then reloads from page 1 with the new range.
                if(time_type==1){
                    startTime = getTimeFormat(date);
                    start_time.setText(startTime);
                }else if(time_type==2){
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
                .isDialog(false)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {//监听获取取消按钮的点击事件
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true) //滚轮文字是否渐变
                .build();
        pvTime.show();
    }

    private String getTimeFormat(Date date){
        // Uses the default locale and zero-pads a single-digit month or day to two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(date);
        return time;
    }

    /**
     * 1 means the start bound is being picked and 2 means the end bound. The default is 1.
     */
    int time_type = 1;
    private TimePickerView pvTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void queryListSuccess(AlarmReportBean message) {
        // Clearing loading first lets the replayed queryList() set it again for the new request.
        loading = false;
        if(reloadPending){
            reloadPending = false;
            queryList();
            return;
        }
        if(swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        // Example: page 1 returns 10 rows with hasMore true, so list holds 10 and pageNum becomes
        // 2. Page 2 then returns 4 rows with hasMore false, so list holds 14, pageNum stays 2 and
        // load-more is switched off.
        hasMore = message.isHasMore();
        if(list==null) list = new ArrayList<>();
        list.addAll(message.getList());
        adapter.setNewData(list);
        if(hasMore){
            pageNum++;
        }
        else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // Shows the total count reported by the server, not the number of rows loaded so far.
        count.setText("总计："+message.getTotalCount());
    }

    @Override
    public void queryListFail(String message) {
        loading = false;
        // Follows the same replay rule as on success: a refresh made during the failed request
        // wins, and the failure is never shown.
        if(reloadPending){
            reloadPending = false;
            queryList();
            return;
        }
        dismissLoading();
        // On failure the spinner is stopped and pageNum stays unchanged, so the next load-more
        // asks for the same page again.
        if(swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        // Puts the adapter's load-more footer into its failed state.
        adapter.loadMoreFail();
        showToast(message);
    }
}
