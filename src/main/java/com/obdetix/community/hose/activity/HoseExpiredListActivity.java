/*
 * Shows a paged list of hose reminders that can be filtered by a start and end date, deleted one
 * at a time, and reloaded by pull-to-refresh. initView creates the adapter and sends the first
 * query through the presenter. The presenter answers through the success and fail callbacks, which
 * append each page to the shared list and advance pageNum. Refresh, a date pick and a successful
 * delete all clear the list and restart from page 1. The loading and reloadPending flags let a
 * refresh that comes while a query is in flight reissue the query once that response returns,
 * rather than run two at once.
 */
package com.obdetix.community.hose.activity;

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
import com.obdetix.community.hose.adapter.HoseExpiredAdapter;
import com.obdetix.community.hose.bean.HoseExpiredBean;
import com.obdetix.community.hose.bean.HoseExpiredMessage;
import com.obdetix.community.hose.contract.HoseExpiredListContract;
import com.obdetix.community.hose.presenter.HoseExpiredListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 水带提醒管理
 * */
public class HoseExpiredListActivity extends BaseActivity<HoseExpiredListPresenter> implements HoseExpiredListContract.View {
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
     * Created in initView, and add_listener registers the item click handler on it, so initView
     * must run before add_listener.
     */
    private HoseExpiredAdapter adapter;

    /**
     * The same list is handed to the adapter by setNewData, so an adapter position is also an
     * index into this list, which the delete dialog relies on.
     */
    private List<HoseExpiredMessage> list = new ArrayList<>();

    private TimePickerView timePickerView;

    /**
     * pageNum is the page counter sent first to the query. It starts at 1, goes up only after a
     * load that reports more data, and refresh resets it to 1. pageSize stays 10 and is sent
     * second.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True from the moment a query is sent until its success or fail callback runs; refresh checks
     * it so that it does not start a second concurrent query.
     */
    private boolean loading = false;
    /**
     * Set by refresh when a query is already in flight; the next callback then drops that stale
     * response and queries again from page 1.
     */
    private boolean reloadPending = false;
    String startTime;
    String endTime;

    boolean hasMore = true;//是否拥有更多
    int time_type = 1;//1 开始  2 结束


    @Override
    public int setLayout() {
        return R.layout.hose_expired_list_activity;
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HoseExpiredAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter shows this view when the list holds no rows, for example right after refresh
        // clears it or when a filter matches nothing.
        View view = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(view);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right away, so it does not follow the request; the
                // success and fail callbacks also stop it in case it is still showing.
                refresh();
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);//执行取消刷新操作
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page has arrived, hasMore is false and no further request is made.
                if (hasMore) {
                    queryHoseExpiredList();
                }
            }
        }, recyclerView);

        queryHoseExpiredList();
    }

    private void queryHoseExpiredList() {
        loading = true;
        // Page number and size are sent as strings, and a blank date filter is sent as null rather
        // than as an empty string.
        presenter.queryHoseExpiredList(pageNum + "", pageSize + "", TextUtils.isEmpty(startTime) ? null : startTime, TextUtils.isEmpty(endTime) ? null : endTime, "1");
    }


    /**
     * The list is cleared first so that the next page-1 response is not appended after the old
     * rows.
     */
    private void refresh() {//下拉刷新
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        // A query that is still running would return rows for the old filter or page, so it is
        // marked to be reissued instead of starting a parallel query.
        if (loading) {
            reloadPending = true;
            return;
        }
        queryHoseExpiredList();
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

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.delete) {
                    show_delete_dialog(position);
                }
            }
        });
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
                // Looks up the row by the position captured when its delete button was tapped and
                // asks the presenter to delete it by id; the list is reloaded only in
                // deleteDeviceReminderSuccess.
                presenter.deleteDeviceReminder(list.get(position).getId());
            }
        });
        commonDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected HoseExpiredListPresenter createPresenter() {
        return new HoseExpiredListPresenter();
    }


    @OnClick({R.id.start_time, R.id.end_time})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.start_time) {
            // time_type tells the shared picker callback which of the two fields the chosen date
            // fills.
            time_type = 1;
            timerSelect();
        } else if (id == R.id.end_time) {
            time_type = 2;
            timerSelect();
        }
    }

    /**
     * Builds a new picker on each tap; the type flags show only the year, month and day columns,
     * which matches the date-only format in getTimeFormat.
     */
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
                // Any date change restarts paging from page 1 with both current filters.
                refresh();//搜索刷新列表
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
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
        timePickerView.show();
    }

    private String getTimeFormat(Date date) {
        // Produces a four-digit year with a two-digit month and day, and that same string is shown
        // in the field and sent as the filter.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        return format;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void queryHoseExpiredListSuccess(HoseExpiredBean hoseExpiredBean) {
        loading = false;
        // A refresh came in while this query ran, so this page is discarded and page 1 is
        // requested with the current filters.
        if (reloadPending) {
            reloadPending = false;
            queryHoseExpiredList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        hasMore = hoseExpiredBean.isHasMore();// 是否有更多数据
        if (list == null) {
            list = new ArrayList<>();
        }
        // Pages accumulate: with pageSize 10 and hasMore true on the first two loads, the list
        // holds 20 rows and pageNum has gone from 1 to 3.
        list.addAll(hoseExpiredBean.getList());
        adapter.setNewData(list);

        // On the last page load-more is switched off and pageNum stays where it is.
        if (hasMore) {
            pageNum++;
        } else
            adapter.setEnableLoadMore(false);

        adapter.notifyDataSetChanged();

        // The total comes from the server response, not from the number of rows loaded so far.
        count.setText("总计：" + hoseExpiredBean.getTotalCount());
    }

    @Override
    public void queryHoseExpiredListFail(String msg) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryHoseExpiredList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // pageNum was not advanced, so the adapter's retry asks for the same page again.
        adapter.loadMoreFail();
        showToast(msg);
    }

    @Override
    public void deleteDeviceReminderSuccess() {
        // Reloads from page 1 so that the deleted row disappears and the total count is updated.
        refresh();
    }

    @Override
    public void deleteDeviceReminderFail(String msg) {
        showToast(msg);
    }
}
