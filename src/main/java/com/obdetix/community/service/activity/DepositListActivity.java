/*
 * Shows a paged deposit list for one gas user, optionally limited by start and end dates chosen in
 * a date picker. Pages are fetched through the presenter's queryList and arrive in
 * queryListSuccess or queryListFail. Each success appends to a shared list and advances pageNum
 * when the server reports more. The loading and reloadPending flags keep a refresh from mixing
 * with a page already in flight: a refresh made during a request waits for that response, which is
 * then dropped.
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
import com.obdetix.community.service.adapter.DepositListAdapter;
import com.obdetix.community.service.bean.DepositBean;
import com.obdetix.community.service.bean.DepositMessage;
import com.obdetix.community.service.contract.DepositListContract;
import com.obdetix.community.service.presenter.DepositListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DepositListActivity extends BaseActivity<DepositListPresenter> implements DepositListContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.count)
    TextView count;


    /**
     * Set by ARouter injection and sent with every page request; it is null when the launching
     * route gave no extra.
     */
    String gasUserId;
    private List<DepositMessage> list=new ArrayList<>();
    private DepositListAdapter adapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    /**
     * pageNum is sent first to queryList and starts at 1, advancing after each page that reports
     * more. pageSize is sent second and stays 10.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Copied from each successful response; load-more requests are ignored once it is false.
     */
    boolean hasMore=true;

    private TimePickerView timePickerView;

    /**
     * True from sending a request until either callback runs.
     */
    private boolean loading=false;
    /**
     * Set when refresh happens while loading; the next callback clears it, discards its own result
     * and issues a fresh page-1 request.
     */
    private boolean reloadPending=false;

    int time_type=1;//1开始时间，2结束时间

    String startTime;
    String endTime;

    @Override
    protected void initView() {
        String msg=getIntent().getStringExtra("msg");
        if(!TextUtils.isEmpty(msg)){
            showToast(msg);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter=new DepositListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setNewData(list);

        View empty = View.inflate(mContext,R.layout.null_data,null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(empty);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Called by the adapter to ask for the next page; a page is requested only while the last
        // response reported more.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(hasMore){
                    queryList();
                }
            }
        }, recyclerView);
    }

    private void queryList(){
        loading=true;
        // pageNum and pageSize go out as strings, for example "1" and "10" for the first page.
        presenter.queryList(""+pageNum,""+pageSize,startTime,endTime,gasUserId);
    }

    /**
     * Clears the shown rows and resets to page 1 right away; if a request is already out, it only
     * marks reloadPending, so that response triggers the new query instead of a second parallel
     * one.
     */
    private void refresh(){
        if(list!=null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum=1;

        if(loading){
            reloadPending=true;
            return;
        }
        queryList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        add_listener();

        // Loads the first page with no date limits, since startTime and endTime are still null.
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
                ARouter.getInstance().build("/user/activity/LuckySpinActivity")
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public int setLayout() {
        return R.layout.deposit_list_activity;
    }

    @Override
    protected DepositListPresenter createPresenter() {
        return new DepositListPresenter();
    }

    @OnClick({R.id.start_time,R.id.end_time})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.start_time:
                time_type=1;
                timerSelect();
                break;
            case R.id.end_time:
                time_type=2;
                timerSelect();
                break;
        }
    }

    private void timerSelect() {
        //时间选择器
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(time_type==1){
                    startTime=getTimeFormat(date);
                    start_time.setText(startTime);
                }else if(time_type==2){
                    endTime=getTimeFormat(date);
                    end_time.setText(endTime);
                }

                refresh();
            }
        })
                .setTimeSelectChangeListener(date -> {
                    Log.i("pvTime", "onTimeSelectChanged");
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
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

    private String getTimeFormat(Date date) {
        // Formats in the default locale and time zone, giving a zero-padded year-month-day string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==100){
            refresh();
        }
    }

    @Override
    public void queryListSuccess(DepositBean rsp) {
        loading=false;
        // A refresh arrived while this page was loading, so this stale page is dropped and page 1
        // is requested with the current filters.
        if(reloadPending){
            reloadPending=false;
            queryList();
            return;
        }
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        // For example, if page 1 reports more, pageNum becomes 2 for the next load; if it reports
        // none, load more is switched off on the adapter.
        hasMore=rsp.isHasMore();

        if(list==null){
            list=new ArrayList<>();
        }
        list.addAll(rsp.getList());

        adapter.setNewData(list);
        if(hasMore){
            pageNum++;
        }else{
            adapter.setEnableLoadMore(false);
        }

        // Shows the server's total count, not the number of rows loaded so far.
        count.setText("总计："+rsp.getTotalCount());
    }

    @Override
    public void queryListFail(int code, String message) {
        loading=false;
        // A pending refresh is handled the same way as in queryListSuccess, before any error is
        // shown.
        if(reloadPending){
            reloadPending=false;
            queryList();
            return;
        }
        dismissLoading();
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
        showToast(message);
    }
}
