/*
 * Shows a paged list of appointments of one type, optionally limited by a start and an end date,
 * together with a running total. onCreate binds the views, reads the type extras, sets the title
 * and asks the presenter for page 1; the presenter answers through queryAppointmentHoseListSuccess
 * or queryAppointmentHoseListFail. Pull-to-refresh and every date pick go through refresh(), which
 * empties the list and restarts at page 1, while scrolling to the end asks for the next page as
 * long as the last reply reported more. The loading and reloadPending flags keep one request in
 * flight: a refresh made during a request waits for that reply, which is then dropped and replaced
 * by a fresh page-1 request.
 */
package com.obdetix.community.user.activity;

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
import com.obdetix.community.user.adapter.AppointmentHoseAdapter;
import com.obdetix.community.user.bean.HoseAppointmentBean;
import com.obdetix.community.user.bean.HoseAppointmentMessage;
import com.obdetix.community.user.contract.AppointmentHoseListContract;
import com.obdetix.community.user.presenter.AppointmentHoseListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppointmentHoseListActivity extends BaseActivity<AppointmentHoseListPresenter> implements AppointmentHoseListContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private AppointmentHoseAdapter adapter;
    /**
     * Accumulates every page received since the last refresh; it is the list handed to the adapter
     * through setNewData, so clearing it clears the rows.
     */
    private List<HoseAppointmentMessage> list=new ArrayList<>();
    /**
     * Acts as the page counter. It starts at 1, returns to 1 on refresh, and grows by one after
     * each page that reports more. pageSize stays 10 and is sent as the second paging value.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Copied from each reply; while it is false, load-more requests are ignored.
     */
    boolean hasMore=true;
    /**
     * True from the moment a request is sent until either callback runs.
     */
    private boolean loading=false;
    /**
     * Set when refresh is called during a request, so the reply to that older request is discarded
     * and page 1 is requested again.
     */
    private boolean reloadPending=false;

    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    /**
     * Dates come from the picker as yyyy-MM-dd; null or empty means that side of the range is not
     * filtered.
     */
    String startTime;
    String endTime;

    String type="2";//1 软管预约列表；2 燃气报警预约列表
    String typeName;
    private TimePickerView timePickerView;
    int time_type=1;//1是startTime,2是endTime
    @BindView(R.id.count)
    TextView count;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new AppointmentHoseAdapter();
        recyclerView.setAdapter(adapter);
        // The empty view shows while the adapter has no rows, for example after a refresh clears
        // the list or when a reply brings none.
        View emptyView = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(emptyView);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right away instead of waiting for the reply; the success
                // and fail callbacks also stop it if it is still shown.
                refresh();
                if(swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the last page, both this check and setEnableLoadMore(false) keep further
                // pages from being requested.
                if(hasMore){
                    queryAppointmentHoseList();
                }
            }
        },recyclerView);
    }

    //查询列表
    private void queryAppointmentHoseList(){
        loading=true;
        // Paging values are sent as strings, and empty dates are sent as null so the presenter
        // gets no bound instead of an empty one.
        presenter.queryAppointmentHoseList(""+pageNum,""+pageSize,
                TextUtils.isEmpty(startTime)?null:startTime,TextUtils.isEmpty(endTime)?null:endTime,type);

    }

    private void refresh(){
        if (list!=null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // Reset before the loading check so that a deferred request also asks for page 1.
        pageNum=1;
        if(loading){
            reloadPending=true;
            return;
        }
        queryAppointmentHoseList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();
        // The first page is requested only after init() has settled type, since type is part of
        // the query.
        queryAppointmentHoseList();
    }

    private void init() {
        // Covers an intent with no "type" extra, where injection left the field null.
        if (TextUtils.isEmpty(type)){
            type="2";
        }
        if ("1".equals(type)){
            title_view.setTitle("软管预约列表");
        }else if ("2".equals(type)){
            title_view.setTitle("燃气报警器预约列表");
        }

        // A non-empty typeName replaces either fixed title, so "X" becomes "X列表".
        if (!TextUtils.isEmpty(typeName)){
            title_view.setTitle(typeName+"列表");
        }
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
    public int setLayout() {
        return R.layout.appointment_hose_list_activity;
    }

    @Override
    protected AppointmentHoseListPresenter createPresenter() {
        return new AppointmentHoseListPresenter();
    }

    @OnClick({R.id.start_time,R.id.end_time})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.start_time:
                time_type=1;
                timerSelect();
                break;
            case R.id.end_time:
                time_type=2;
                timerSelect();
                break;
                default:
                    break;
        }
    }
    private void timerSelect() {
        // A new picker is built on each tap; the type array shows year, month and day only,
        // matching the yyyy-MM-dd format.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (time_type==1){
                    startTime=getTimeFormat(date);
                    start_time.setText(startTime);
                }else if (time_type==2){
                    endTime=getTimeFormat(date);
                    end_time.setText(endTime);
                }
                // Any change to either date restarts the list from page 1 with the new range.
                refresh();
            }
        })
                .setTimeSelectChangeListener(date -> {Log.i("pvTime", "onTimeSelectChanged");})
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();

        timePickerView.show();
    }

    private String getTimeFormat(Date date){
        // Produces a day-level string with no time part, using the device's default time zone.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        String dateStr=format.format(date);
        return dateStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void queryAppointmentHoseListSuccess(HoseAppointmentBean bean) {
        loading=false;
        // This reply belongs to a request made before the latest refresh; it is dropped so old
        // rows never mix with page 1 of the new query.
        if(reloadPending){
            reloadPending=false;
            queryAppointmentHoseList();
            return;
        }
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        hasMore=bean.isHasMore();
        if (list==null){
            list=new ArrayList<>();
        }
        // Pages are appended. Page 1 brings 10 rows with hasMore true, so pageNum becomes 2; page
        // 2 brings 4 rows with hasMore false, so the list holds 14, pageNum stays 2 and load-more
        // is turned off.
        list.addAll(bean.getList());
        adapter.setNewData(list);
        if(hasMore){
            pageNum++;
        }else{
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // Shows the server's total, not the number of rows loaded so far.
        count.setText("总计："+bean.getTotalCount());
    }

    @Override
    public void queryAppointmentHoseListFail(String msg) {
        loading=false;
        // Same deferral as on success: a failed older request still triggers the pending page-1
        // reload.
        if(reloadPending){
            reloadPending=false;
            queryAppointmentHoseList();
            return;
        }
        dismissLoading();
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        // pageNum is not advanced on failure, so the next load-more asks for the same page again.
        adapter.loadMoreFail();
        showToast(msg);
    }
}
