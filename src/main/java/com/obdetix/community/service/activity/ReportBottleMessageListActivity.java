/*
 * Shows a paged list of report bottle messages loaded through the presenter, optionally limited to
 * a date range picked in a time picker. Paging state (pageNum, hasMore) moves forward only in
 * queryListSuccess. refresh empties the list and starts again at page 1; a swipe, a date pick or
 * an activity result code of 100 triggers it. The loading and reloadPending flags let only one
 * request run at a time. A refresh made while a request is running is held back until that
 * request's callback, which then drops its response and sends a fresh page-1 query.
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
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.ReportBottleMessageListAdapter;
import com.obdetix.community.service.bean.ReportBottleBean;
import com.obdetix.community.service.bean.ReportBottleMessage;
import com.obdetix.community.service.contract.ReportBottleMessageListContract;
import com.obdetix.community.service.presenter.ReportBottleMessageListPresenter;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportBottleMessageListActivity extends BaseActivity<ReportBottleMessageListPresenter> implements ReportBottleMessageListContract.View {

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
    private ReportBottleMessageListAdapter adapter;
    /**
     * Backing list shared with the adapter through setNewData. Pages are appended to it and
     * refresh clears it, so its size is the total shown in count.
     */
    private List<ReportBottleMessage> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Copied from each successful response and checked before any load-more request is sent.
     */
    boolean hasMore = true;
    /**
     * True from queryCheckList until the success or fail callback runs.
     */
    private boolean loading = false;
    /**
     * Set when refresh runs during a request, so the callback re-queries instead of applying a
     * stale page.
     */
    private boolean reloadPending = false;
    private TimePickerView timePickerView;
    String startTime, endTime;
    /**
     * 1 means the picker fills the start date and 2 the end date; onclick sets it before opening
     * the picker.
     */
    int time_type = 1;
    @BindView(R.id.banner_layout)
    View banner_layout;
    @BindView(R.id.advBanner)
    Banner advBanner;
    @BindView(R.id.banner_position)
    TextView banner_position;

    @Override
    protected void initView() {
        String msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportBottleMessageListAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter holds this same list instance, so clearing or appending to list changes what
        // it shows.
        adapter.setNewData(list);
        View view = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        // Shown while the list is empty, for example right after refresh clears it.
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
                if (hasMore) {
                    queryCheckList();
                }
            }
        }, recyclerView);
        // First load: page 1 with no date bounds.
        queryCheckList();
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
            }
        });
        commonDialog.show();
    }

    /**
     * Page number and size are sent as strings. Each date is widened to a whole day: the start
     * date gets " 00:00:00" and the end date " 23:59:59". A date that was never picked is sent as
     * null, so that side of the range has no bound.
     */
    private void queryCheckList() {
        loading = true;
        presenter.queryList(pageNum + "", pageSize + "", TextUtils.isEmpty(startTime) ? null : (startTime + " 00:00:00"), TextUtils.isEmpty(endTime) ? null : endTime + " 23:59:59");
    }

    private void refresh() {
        // Clears at once so old rows disappear before the new page arrives.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        // Starting a second request now would let two responses append to the same list, so the
        // reload waits for the callback of the running request.
        if (loading) {
            reloadPending = true;
            return;
        }
        queryCheckList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Fills any ARouter-annotated fields from the launch intent.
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
                // The title bar's right button opens another screen by route path.
                ARouter.getInstance().build("/user/activity/LuckySpinActivity").navigation(mContext);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected ReportBottleMessageListPresenter createPresenter() {
        return new  ReportBottleMessageListPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout. report_bottle_message_list_activity;
    }

    @OnClick({R.id.end_time, R.id.start_time})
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
     * Builds a new picker on each click. The type array shows only the year, month and day
     * columns.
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
                // Any pick restarts the list from page 1 with the new range, including when only
                // one bound is set.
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
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();
        timePickerView.show();
    }


    /**
     * Returns yyyy-MM-dd text. queryCheckList appends the time of day to it.
     */
    private String getTimeFormat(Date dateTime) {
        SimpleDateFormat dateFormatShort = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormatShort.format(dateTime);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 from a launched screen reloads the list.
        if (resultCode == 100) {
            refresh();
        }
    }

    @Override
    public void queryListSuccess(ReportBottleBean reportBottleBean) {
        loading = false;
        // A refresh happened while this request was running, so this response belongs to the old
        // query and is not shown.
        if (reloadPending) {
            reloadPending = false;
            queryCheckList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Example: page 1 returns hasMore true, so pageNum becomes 2 and the next load-more asks
        // for page 2. When hasMore is false, load-more is turned off instead.
        hasMore = reportBottleBean.isHasMore();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(reportBottleBean.getList());
        adapter.setNewData(list);
        if (hasMore) {
            pageNum++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        // Shows the number of loaded items, not a server total.
        count.setText("总计：" + list.size());
    }

    @Override
    public void queryListFail(int code, String msg) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryCheckList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // pageNum was not advanced, so a retry of load-more asks for the same page again.
        adapter.loadMoreFail();
        showToast(msg);
    }
}
