/*
 * Shows a paged list of electronic contracts, optionally filtered by a start and end date, that
 * the presenter loads through queryList. initView wires the adapter and starts the first query,
 * and later loads arrive through load-more, which keeps going while hasMore holds. A pull to
 * refresh, a picked date, a successful contract confirmation and a returned result code of 100 all
 * call refresh, which empties the list and goes back to page 1. The loading and reloadPending
 * flags link queryList, refresh and the two result callbacks, so a response that was already on
 * its way when refresh ran is thrown away and page 1 is requested again.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.obdetix.community.service.adapter.ElectronicContractAdapter;
import com.obdetix.community.service.bean.ElectronicContractBean;
import com.obdetix.community.service.bean.ElectronicContractMessage;
import com.obdetix.community.service.contract.ElectronicContractListContract;
import com.obdetix.community.service.presenter.ElectronicContractListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 电子合同列表
 */
public class ElectronicContractListActivity extends BaseActivity<ElectronicContractListPresenter> implements ElectronicContractListContract.View {
    /**
     * ButterKnife.bind in onCreate fills these views through the generated binding class, and
     * unbind sets them back to null.
     */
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
    TextView authorize_btn;//授权
    @BindView(R.id.count)
    TextView count;

    /**
     * These hold dates as yyyy-MM-dd text set by the date picker; an empty or null value goes to
     * the presenter as null, which leaves that end of the range open.
     */
    String startTime;
    String endTime;

    /**
     * The adapter holds this same instance through setNewData, and item-child click positions
     * index into it, so it has to stay in step with what is on screen.
     */
    private List<ElectronicContractMessage> list = new ArrayList<>();

    private ElectronicContractAdapter adapter;

    /**
     * pageNum is the page counter sent first to queryList; it starts at 1, rises by one per page
     * while hasMore is true, and refresh() puts it back to 1. pageSize stays 10 and is sent second.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * This takes the value from the last successful page and decides whether a load-more request
     * sends a query.
     */
    boolean hasMore = true;
    /**
     * loading is true from queryList until one of its callbacks runs; reloadPending is set when
     * refresh runs during that time.
     */
    private boolean loading;
    private boolean reloadPending;


    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(ElectronicContractListActivity.this));
        adapter = new ElectronicContractAdapter();
        recyclerView.setAdapter(adapter);
        // Because the adapter is given the list instance itself, clearing or appending to it and
        // then notifying the adapter updates the screen.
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
        // The query uses the current pageNum, which queryListSuccess has already moved on to the
        // next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(hasMore){
                    queryList();
                }
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The loading indicator is dismissed in contractConfirmSuccess or
                    // contractConfirmFail.
                    case R.id.confirm_button:
                        showLoading("");
                        presenter.contractConfirm(list.get(position).getGasUserId(), list.get(position).getContractCode());
                        break;
                    case R.id.detail_btn:
                        // The contract PDF opens in the PDF.js viewer from the app assets inside
                        // the bridge activity; Uri.encode keeps characters such as ? and & in the
                        // contract URL inside the file parameter.
                        ARouter.getInstance().build("/bridge/activity/BridgeActivity")
                                .withString("url", "file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(list.get(position).getContractUrl()))
                                .withString("title", "电子合同详情")
                                .navigation();
                        break;
                }
            }
        });
        queryList();
    }

    /**
     * Builds a two-button confirmation dialog in which both choices just dismiss it.
     */
    private void show_delete_dialog(int position) {
        CommonDialog commonDialog = new CommonDialog(mContext, "确定删除该提醒吗？", "取消", "确定");
        commonDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
            @Override
            public void confirm() {
                commonDialog.dismiss();
            }

            @Override
            public void cancel() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    private void queryList(){
        // This is set before the request goes out so that refresh can tell a response is still
        // pending.
        loading = true;
        // Page and size are sent as strings, so page 3 sends "3" and "10".
        presenter.queryList(pageNum+"", pageSize+"",
                TextUtils.isEmpty(startTime) ? null : startTime,
                TextUtils.isEmpty(endTime) ? null : endTime);
    }

    private void refresh() {
        // The list is cleared at once so the screen empties before the new data arrives.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        // For example, a pull to refresh while page 2 is loading clears the list, sets pageNum to
        // 1 and marks reloadPending; when page 2 comes back, its items are dropped and page 1 is
        // requested.
        if (loading) {
            reloadPending = true;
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
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the authorized-user list with request code 100 and functionType "6".
                ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "6")
                        .navigation(ElectronicContractListActivity.this, 100);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected ElectronicContractListPresenter createPresenter() {
        return new ElectronicContractListPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.electronic_contract_list_activity;
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.authorize_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.start_time:
                // time_type tells the picker callback which field to fill: 1 for the start date, 2
                // for the end date.
                time_type = 1;
                timerSelect();
                break;
            case R.id.end_time:
                time_type = 2;
                timerSelect();
                break;
            case R.id.authorize_btn:
                ARouter.getInstance().build("/service/activity/AuthorizeUserActivity")
                        .withString("functionType", "6")
                        .navigation(ElectronicContractListActivity.this, 100);
                break;
        }
    }

    private TimePickerView timePickerView;

    /**
     * Builds a new picker on each call that shows only the year, month and day columns; a
     * selection stores the formatted date in the field that time_type points to and in its label.
     */
    private void timerSelect() {
        //时间选择器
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
                // Changing the filter makes the loaded pages out of date, so loading starts again
                // from page 1.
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

    int time_type = 1;

    private String getTimeFormat(Date date) {
        // Formats with the default time zone as a four-digit year, a two-digit month and a
        // two-digit day joined by hyphens, the same form shown in the labels and sent as the
        // filter.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: 100 reloads the list and any other code is ignored.
        switch (resultCode){
            case 100:
                refresh();
                break;
        }
    }

    @Override
    public void queryListSuccess(ElectronicContractBean electronicContractBean) {
        // This is cleared first so that a refresh run from later code sees that no request is
        // pending.
        loading = false;
        // This response belongs to a query made before a refresh, so its items are not added and a
        // new page-1 query is sent.
        if (reloadPending) {
            reloadPending = false;
            queryList();
            return;
        }
        authorize_btn.setVisibility(View.GONE);

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        hasMore = electronicContractBean.isHasMore();
        if(list == null){
            list = new ArrayList<>();
        }
        // Appends the page; after a refresh, page 1 goes into the list that refresh emptied.
        list.addAll(electronicContractBean.getList());

        adapter.setNewData(list);
        // For example, page 1 with hasMore true moves pageNum to 2, and the next load-more asks
        // for page 2; when hasMore is false, load-more is switched off.
        if(hasMore){
            pageNum ++;
        }else {
            adapter.setEnableLoadMore(false);
        }
        // Shows the total count reported by the server, not the number of rows loaded so far.
        count.setText("总计：" + electronicContractBean.getTotalCount());
    }

    @Override
    public void queryListFail(int errCode, String msg) {
        dismissLoading();
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryList();
            return;
        }
        // Tells the adapter that the load-more attempt failed so its footer can show that state.
        adapter.loadMoreFail();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        showToast(msg);
        // Error code 1001001 sets the total to zero and shows the authorize button; any other
        // error hides the button.
        if(errCode == 1001001){
            count.setText("总计：0");
            authorize_btn.setVisibility(View.VISIBLE);
        }else {
            authorize_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void contractConfirmSuccess() {
        dismissLoading();
        // Reloads from page 1 so the confirmed contract shows its new state.
        refresh();
    }

    @Override
    public void contractConfirmFail(int code, String msg) {
        dismissLoading();
        showToast(msg);
    }
}
