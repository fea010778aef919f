/*
 * Shows a paged list of gas orders for one gas user, optionally bounded by a start and an end
 * date, and lets each row's cancel button cancel that order through the presenter. Requests go out
 * through queryGasOrderList. Answers come back through the contract callbacks, which append the
 * page, move pageNum forward and update the total label. Pull-to-refresh, a picked date, a
 * successful cancel and result code 100 from the screen opened by the title bar's right button all
 * lead to refresh, which restarts at page 1. The loading and reloadPending flags make sure that
 * the response to a request sent before a refresh is dropped and page 1 is requested instead.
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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.GasOrderAdapter;
import com.obdetix.community.service.bean.GasOrderBean;
import com.obdetix.community.service.bean.GasOrderMessage;
import com.obdetix.community.service.contract.GasOrderListContract;
import com.obdetix.community.service.presenter.GasOrderListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 燃气订单列表
 */
@Route(path = "/service/activity/GasOrderListActivity")
public class GasOrderListActivity extends BaseActivity<GasOrderListPresenter> implements GasOrderListContract.View {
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
    private GasOrderAdapter adapter;
    /**
     * Rows shown by the adapter; pages are appended here, and only refresh clears it.
     */
    private List<GasOrderMessage> list = new ArrayList<>();
    /**
     * This is the page index: it starts at 1, goes back to 1 on refresh, and
     * grows by one after each page that reports more.
     */
    private int pageNum = 1;
    /**
     * Rows per page, sent as a string like every other request parameter.
     */
    private int pageSize = 10;
    /**
     * Copied from the last successful response; load-more requests are ignored while it is false.
     */
    boolean hasMore = true;
    /**
     * True while a list request is in flight.
     */
    private boolean loading = false;
    /**
     * Set when a reload is asked for while a request is in flight; that response is dropped and
     * page 1 is requested once it arrives.
     */
    private boolean reloadPending = false;
    private TimePickerView timePickerView;
    /**
     * Tells the picker which date to fill: 1 for start_time, 2 for end_time. onclick sets it just
     * before the picker opens.
     */
    int time_type = 1;
    /**
     * Picked dates in yyyy-MM-dd form; when null or empty they are sent as null, meaning no bound.
     */
    String startTime;
    String endTime;

    /**
     * Filled from the "gasUserId" intent extra by ARouter.inject in onCreate, and sent with every
     * list request.
     */
    @Autowired
    String gasUserId;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GasOrderAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        View nullD = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(nullD);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Load-more asks for the current pageNum, which the last successful page has already
        // advanced; when hasMore is false nothing is sent.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    queryGasOrderList();
                }
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel button reacts here. The position indexes list, so list must stay
                // in the adapter's row order. The loading view stays up until a cancel callback
                // dismisses it.
                if (view.getId() == R.id.cancel_btn) {
                    showLoading("");
                    presenter.cancelGasOrder(list.get(position).getId());
                }
            }
        });
    }

    /**
     * Both dialog buttons only dismiss the dialog; neither one changes any data.
     */
    private void show_delete_dialog(int postion) {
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

    /**
     * 查询燃气订单列表
     */
    private void queryGasOrderList() {
        loading = true;
        // Empty dates are sent as null rather than as an empty string. For example, pageNum 2 and
        // pageSize 10 go as "2" and "10".
        presenter.queryGasOrderList(pageNum + "", pageSize + "", TextUtils.isEmpty(startTime) ? null : startTime, TextUtils.isEmpty(endTime) ? null : endTime, gasUserId);
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // The rows are emptied and the adapter is told at once, even when the new request has to
        // wait for one in flight.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        // Sending a request here as well would let the older response append its page to the
        // emptied list and advance pageNum.
        if (loading) {
            reloadPending = true;
            return;
        }
        queryGasOrderList();
    }


    /**
     * ARouter.inject must run before the first queryGasOrderList, because that request reads
     * gasUserId. ButterKnife.bind must run before add_listener, which uses title_view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        add_listener();
        queryGasOrderList();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // onActivityResult reloads when this screen returns result code 100; the request
                // code 100 given here is not checked there.
                ARouter.getInstance()
                        .build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "1")
                        .navigation(GasOrderListActivity.this, 100);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected GasOrderListPresenter createPresenter() {
        return new GasOrderListPresenter();
    }

    /**
     * Records which date the picker should fill and then opens it; both date views share this
     * handler.
     */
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
     * A new picker is built each time it opens. Its type array shows year, month and day and hides
     * hours, minutes and seconds.
     */
    private void timerSelect() {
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
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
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


    /**
     * 格式化时间
     */
    private String getTimeFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            refresh();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.gas_order_list_activity;
    }


    @Override
    public void queryGasOrderListSuccess(GasOrderBean gasOrderBean) {
        // The reload branch returns before it stops the spinner, so a pull-to-refresh spinner
        // keeps turning until the page-1 reply arrives.
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryGasOrderList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Example: page 1 returns 10 rows with hasMore true, so list holds 10 rows and pageNum
        // becomes 2. A later page with hasMore false leaves pageNum as it is and turns load-more
        // off.
        hasMore = gasOrderBean.isHasMore();

        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(gasOrderBean.getList());
        adapter.setNewData(list);
        if (hasMore) {
            pageNum += 1;
        } else {
            adapter.setEnableLoadMore(false);
        }
        // The total is the server's count, not list.size(), so it can be larger than the number of
        // rows shown.
        count.setText("总计：" + gasOrderBean.getTotalCount());
    }

    @Override
    public void queryGasOrderListFail(int code, String error) {
        dismissLoading();
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryGasOrderList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
        showToast(error);
    }

    @Override
    public void cancelGasOrderSuccess() {
        dismissLoading();
        showToast("取消成功");
        refresh();
    }

    @Override
    public void cancelGasOrderFail(int code, String error) {
        dismissLoading();
        showToast(error);
    }
}
