/*
 * Lets the user pick an alarm manufacturer from a paged list for one gas user and returns the
 * choice to the calling screen. Paging, pull-to-refresh and the loading/reloadPending pair keep
 * one request in flight at a time; a refresh asked for during a load is sent when that load
 * answers. Tapping a row returns it as the manufacturerMessage extra with result code 100. The
 * title bar's right button instead returns a message whose id and manufacturer are empty. Leaving
 * by the back key or the left button goes through back_click_result, which may open the main
 * screen first.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.base.MyApplication;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.AlarmManufacturerAdapter;
import com.obdetix.community.service.bean.AlarmManufacturerBean;
import com.obdetix.community.service.bean.AlarmManufacturerMessage;
import com.obdetix.community.service.contract.AlarmManufacturerListContract;
import com.obdetix.community.service.presenter.AlarmManufacturerListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AlarmManufacturerListActivity extends BaseActivity<AlarmManufacturerListPresenter> implements AlarmManufacturerListContract.View {

    @BindView(R.id.title_view)
    TitlebarView  title_view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.count)
    TextView count;

    private AlarmManufacturerAdapter adapter;

    boolean hasMore = true;

    /**
     * Created up front and handed to the adapter in initView. The adapter and item clicks share
     * this same list for the life of the screen.
     */
    private List<AlarmManufacturerMessage> list = new ArrayList<>();

    /**
     * pageNum is the next page number, starting at 1; pageSize is the page length of 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean loading = false;
    private boolean reloadPending = false;

    /**
     * Starts empty until ARouter injection overwrites it with the Intent extra, which may be null.
     */
    String gasUserId = "";

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlarmManufacturerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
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
                if (hasMore) queryAlarmManufacturerList();
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {

                    Intent intent = new Intent();
                    intent.putExtra("manufacturerMessage",list.get(position));
                    // Result code 100 marks a selection for the caller. The same value is used by
                    // back_click_result and is checked in onActivityResult.
                    setResult(100,intent);
                    finish();
                }
            }
        });
    }

    /**
     * pageNum and pageSize are sent as strings. loading stays true until one of the result
     * callbacks runs.
     */
    private void queryAlarmManufacturerList() {
        loading = true;
        presenter.queryAlarmManufacturerList(pageNum+"", pageSize+"",gasUserId);
    }


    /**
     * Empties the shared list and goes back to page 1. If a request is running, only reloadPending
     * is set, and the running request's callback sends the new query.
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
        queryAlarmManufacturerList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // gasUserId must be injected before the first query, which is sent on the next line.
        ARouter.getInstance().inject(this);

       queryAlarmManufacturerList();
        add_listener();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                back_click_result();
            }

            @Override
            public void rightClick() {

                // The right button returns a message whose id and manufacturer are empty strings,
                // under the same result code 100 as a real selection.
                Intent intent = new Intent();
                AlarmManufacturerMessage message = new AlarmManufacturerMessage();
                message.setId("");
                message.setManufacturer("");
                intent.putExtra("manufacturerMessage",message);
                setResult(100,intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected AlarmManufacturerListPresenter createPresenter() {
        return new AlarmManufacturerListPresenter();
    }

    @OnClick({})
    public void onclick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen returning 100 marks that the list changed. The list is reloaded, and
        // back_click_result will later pass code 100 on to this screen's caller.
        if (resultCode==100) {
            isFreshSubscribeService = true;
            refresh();
        }
    }


    @Override
    public int setLayout() {
        return R.layout.alarm_manufacturer_list_activity;
    }

    boolean isFreshSubscribeService;
    private void back_click_result() {
        // More than one tracked activity means another screen lies below this one. Otherwise the
        // main screen is opened first, so the user lands on it after finish.
        boolean is_main_active = (MyApplication.mActivityList != null && MyApplication.mActivityList.size() > 1);
        if (!is_main_active) {
            ARouter.getInstance().build("/main/activity/MainActivity").navigation();
        }
        // setResult(100) with no Intent gives the caller only the code, without a
        // manufacturerMessage extra.
        if (isFreshSubscribeService) {
            setResult(100);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that it follows the same path as the title bar's left
        // button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            back_click_result();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void queryAlarmManufacturerListSuccess(AlarmManufacturerBean alarmManufacturerBean) {
        // When a reload is pending, this answer is dropped, because it was for the list before
        // refresh cleared it.
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryAlarmManufacturerList();
            return;
        }
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        // With hasMore true, pageNum advances, so page 1 becomes page 2 for the next load-more.
        // With hasMore false, load-more is turned off and the adapter stops asking.
        hasMore = alarmManufacturerBean.isHasMore();
        if (list == null) list = new ArrayList<AlarmManufacturerMessage>();
        list.addAll(alarmManufacturerBean.getList());
        adapter.setNewData(list);
        if (hasMore) pageNum+=1;
        else adapter.setEnableLoadMore(false);
        // Shows the server's total count, which can be larger than the number of rows loaded so
        // far.
        count.setText("总计："+alarmManufacturerBean.getTotalCount());
    }

    @Override
    public void queryAlarmManufacturerListFail(String msg) {
        // A pending reload is still sent after a failure, and this failure's message is not shown.
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryAlarmManufacturerList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        // pageNum was not advanced, so the next load-more asks for the same page again.
        adapter.loadMoreFail();
        showToast(msg);
    }
}
