/*
 * Shows a paged list of third-party gas orders. The list can be filtered by a start and end date,
 * and it is queried for the gasUserId passed in through the route. Paging uses the same pageNum,
 * hasMore, loading and reloadPending scheme as the subscribed-service list, and the first request
 * is sent from onCreate. Three things call refresh: a date chosen in the picker, a returned
 * activity result whose resultCode is 100, and a "comment_success" event on the RxBus. A failure
 * with code 1001001 shows the authorize button, and a successful load hides it again.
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
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.ThirdGasOrderAdapter;
import com.obdetix.community.service.bean.ThirdGasOrderBean;
import com.obdetix.community.service.bean.ThirdGasOrderMessage;
import com.obdetix.community.service.contract.ThirdGasOrderListContract;
import com.obdetix.community.service.presenter.ThirdGasOrderListPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThirdGasOrderListActivity extends BaseActivity<ThirdGasOrderListPresenter> implements ThirdGasOrderListContract.View {

    @Override
    public int setLayout() {
        return R.layout.third_gas_order_list_activity;
    }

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

    private ThirdGasOrderAdapter adapter;
    /**
     * Order rows shown by the adapter. The comment buttons read the row object from here by
     * adapter position.
     */
    private List<ThirdGasOrderMessage> list=new ArrayList<>();

    private TimePickerView timePickerView ;

    /**
     * Next page to request, counted from 1. refresh resets it to 1, and it advances only after a
     * successful page that reports more data.
     */
    private int pageNum=1;
    private int pageSize=10;
    boolean hasMore=true;

    private boolean loading=false;
    /**
     * Set by refresh during an in-flight request. The next callback drops its answer and requests
     * page 1.
     */
    private boolean reloadPending=false;

    /**
     * Filled by ARouter's inject in onCreate from the "gasUserId" extra. It is null when the extra
     * is absent.
     */
    @Autowired(name = "gasUserId")
    String gasUserId;
    /**
     * Date filters in yyyy-MM-dd form, set by the picker. A null or empty value means that bound
     * is not applied.
     */
    String startTime;
    String endTime;

    @Override
    protected void initView() {
        //设置线性 LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ThirdGasOrderAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        View foot = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        //设置没有数据的时候显示的View
        adapter.setEmptyView(foot);

        //刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        //上拉加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(hasMore){
                    queryGasOrderList();
                }
            }
        },recyclerView);

        // The row's order object is cast to Serializable and passed as the "thirdGasOrderMessage"
        // extra. The comment button uses comment_type "1" and request code 100, and the append
        // button uses comment_type "2" and request code 101. Viewing a comment opens a screen
        // without asking for a result.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.comment_btn:
                        ARouter.getInstance().build("/service/activity/CommentSubmitActivity")
                                .withString("comment_type","1").withSerializable("thirdGasOrderMessage",
                                (Serializable) list.get(position)).navigation(ThirdGasOrderListActivity.this,100);
                        break;
                    case R.id.append_comment_btn:
                        ARouter.getInstance().build("/service/activity/CommentSubmitActivity")
                                .withString("comment_type","2").withSerializable("thirdGasOrderMessage",
                                (Serializable) list.get(position)).navigation(ThirdGasOrderListActivity.this,101);
                        break;
                    case R.id.query_comment_btn:
                        ARouter.getInstance().build("/service/activity/CommentDetailActivity")
                                .withSerializable("thirdGasOrderMessage",
                                        (Serializable) list.get(position)).navigation(mContext);
                        break;
                }
            }
        });

    }

    private void queryGasOrderList(){
        loading=true;
        // Empty date strings are sent as null. For example, a startTime of "" is sent as null
        // while a set endTime is still passed.
        presenter.queryGasOrderList(pageNum+"",pageSize+"",
                TextUtils.isEmpty(startTime)?null:startTime,TextUtils.isEmpty(endTime)?null:endTime,gasUserId);
    }

    /**
     * Same deferral as the other list: rows are cleared and pageNum is set to 1 at once. If a
     * request is in flight, the new query waits for that request's callback through reloadPending.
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
        queryGasOrderList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The injection must come before the first query below, so that gasUserId already holds
        // the route extra when it is sent. The RxBus subscription is also set up before that first
        // request.
        ARouter.getInstance().inject(this);
        initRxBus();
        add_listener();
        queryGasOrderList();
    }

    private void add_listener(){
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The title bar's right button opens the authorized user list with functionType
                // "2" and request code 100, so a return with resultCode 100 refreshes this list.
                ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType","2").navigation(ThirdGasOrderListActivity.this,100);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected ThirdGasOrderListPresenter createPresenter() {
        return new ThirdGasOrderListPresenter();
    }

    @OnClick({
        R.id.start_time,
        R.id.end_time,
        R.id.authorize_btn
    })
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.authorize_btn:
                // Opens the authorize screen with functionType "6". A return with resultCode 100
                // triggers a refresh.
                ARouter.getInstance().build("/service/activity/AuthorizeUserActivity")
                        .withString("functionType","6").navigation(this,100);
                break;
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

    /**
     * 时间选择器1=开始 2=结束
     */
    int time_type=1;
    private void timerSelect(){
        // A new picker is built on every tap. The setType flags keep year, month and day and hide
        // hour, minute and second. On confirm, the chosen date is stored in startTime or endTime,
        // the matching label is updated, and the list reloads from page 1.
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
            .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
            .setType(new boolean[]{true, true, true, false, false, false})
            .isDialog(false)
            .addOnCancelClickListener(new View.OnClickListener() {//添加取消回调监听
                @Override
                public void onClick(View v) {

                }
            }).setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();
        timePickerView.show();
    }

    private String getTimeFormat(Date date) {
        // Keeps only the date part, with zero-padded month and day.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so the comment screens and the authorize screens alike
        // trigger a refresh when they return 100.
        if(resultCode==100){
            refresh();
        }
    }


    @Override
    public void queryGasOrderListSuccess(ThirdGasOrderBean thirdGasOrderBean) {
        loading=false;
        if(reloadPending){
            reloadPending=false;
            queryGasOrderList();
            return;
        }
        // Hides the authorize button that an earlier failure with code 1001001 may have shown.
        authorize_btn.setVisibility(View.GONE);
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        hasMore=thirdGasOrderBean.isHasMore();
        if(list==null){
            list=new ArrayList();
        }
        list.addAll(thirdGasOrderBean.getList());
        adapter.setNewData(list);
        if(hasMore){
            pageNum++;
        }else {
            adapter.setEnableLoadMore(false);
        }
        count.setText("总计："+thirdGasOrderBean.getTotalCount());
    }

    @Override
    public void queryGasOrderListFail(int code,String msg) {
        loading=false;
        if(reloadPending){
            reloadPending=false;
            queryGasOrderList();
            return;
        }
        dismissLoading();
        adapter.loadMoreFail();
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        showToast(msg);
        // A failure with code 1001001 sets the total label to zero and shows the authorize button.
        // Any other code hides the button. The rows already loaded are left as they are.
        if(code==1001001){
            count.setText("总计：0");
            authorize_btn.setVisibility(View.VISIBLE);
        }else {
            authorize_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 用于订单列表刷新
     */
    RxBusUtil rxBusUtil;
    /**
     * Subscribes to String events on the shared bus. Only "comment_success" triggers a refresh;
     * every event is also printed.
     */
    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();
        registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                System.out.println("member center"+s);
                if("comment_success".equals(s)){
                    refresh();
                }
            }
        });
    }

    public <T> void registerRxBus(Class<T> type, Consumer<T> next) {
        // The error consumer does nothing, so an error raised in the stream is swallowed.
        Disposable disposable = rxBusUtil.doSubscribe(type, next, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        // The subscription is stored under this activity, so unregisterRxBus can dispose of all of
        // them with a single call.
        rxBusUtil.addSubscription(this, disposable);
    }

    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity's bus subscriptions so that later "comment_success" events no longer
        // call refresh on a destroyed screen.
        unregisterRxBus();
    }

}
