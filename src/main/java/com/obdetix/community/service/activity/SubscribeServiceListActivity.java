/*
 * Shows a paged list of the user's subscribed services, with pull-to-refresh, load-more paging and
 * a cancel button on each row. initView wires the adapter and its listeners and requests page 1.
 * The presenter answers through querySubscribeServiceListSuccess or querySubscribeServiceListFail,
 * which append rows and advance pageNum. The loading and reloadPending flags handle a refresh made
 * while a request is in flight: the refresh waits, the answer to the older request is dropped, and
 * page 1 is requested again. A confirmed cancellation goes to the presenter, and its success
 * reloads the list from page 1.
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
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.SubscribeServiceAdapter;
import com.obdetix.community.service.bean.SubscribeServiceBean;
import com.obdetix.community.service.bean.SubscribeServiceMessage;
import com.obdetix.community.service.contract.SubscribeServiceListContract;
import com.obdetix.community.service.presenter.SubscribeServiceListPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubscribeServiceListActivity extends BaseActivity<SubscribeServiceListPresenter> implements SubscribeServiceListContract.View {

    @Override
    public int setLayout() {
        return R.layout.subscribe_service_list_activity;
    }

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.count)
    TextView count;

    private SubscribeServiceAdapter adapter;
    /**
     * Rows shown by the adapter. Cancellation looks up an item here by adapter position, so its
     * order must match the displayed rows.
     */
    private List<SubscribeServiceMessage> list=new ArrayList<>();

    /**
     * Next page to request, counted from 1. refresh resets it to 1, and only a successful page
     * that reports more data advances it. For example, if pages 1 and 2 both report hasMore,
     * pageNum ends at 3.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Holds the last hasMore reported by the server. Load-more requests are ignored while it is
     * false.
     */
    boolean hasMore=true;
    /**
     * True from the moment a list request is sent until either the success callback or the fail
     * callback runs.
     */
    private boolean loading=false;
    /**
     * Set when refresh happens during a request. The next callback then drops its answer and
     * requests page 1 instead.
     */
    private boolean reloadPending=false;

    @Override
    protected void initView() {
        //设置线性 LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SubscribeServiceAdapter();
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
                // Stops requests past the last page. The success handler also turns load-more off
                // when hasMore becomes false.
                if(hasMore){
                    querySubscribeServiceList();
                }
            }
        },recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Of the item's child views, only the cancel button is handled. Clicks on other
                // child ids do nothing.
                if(i == R.id.cancel_btn){
                    show_cancel_dialog(position);
                }
            }
        });

        // First request, for page 1.
        querySubscribeServiceList();
    }

    /**
     * The row position is captured when the button is clicked. On confirm, the item at that
     * position in list supplies the function type sent to the presenter. The list is not edited
     * here; the refresh that follows a successful cancel reloads it.
     */
    private void show_cancel_dialog(int position){
        CommonDialog commonDialog = new CommonDialog(mContext,"确定取消该服务的订阅吗","取消","确定");
        commonDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
            @Override
            public void cancel() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
                presenter.cancelSubscribeService(list.get(position).getFunctionType());
            }
        });
        commonDialog.show();
    }

    /**
     * Marks a request as in flight, then sends the page number and page size as strings, for
     * example "1" and "10".
     */
    private void querySubscribeServiceList(){
        loading=true;
        presenter.querySubscribeServiceList(pageNum+"",pageSize+"");
    }

    /**
     * Clears the rows at once and resets to page 1. It then either sends the request now or, if
     * one is in flight, defers it through reloadPending so two answers cannot both append. Trace:
     * page 2 is loading when the user pulls to refresh, so the list is cleared, pageNum becomes 1
     * and reloadPending becomes true. When the page 2 answer arrives it is dropped and page 1 is
     * requested.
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
        querySubscribeServiceList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields first, then injects route extras. add_listener must run after
        // binding because it uses title_view.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        add_listener();
    }

    private void add_listener(){
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                back_click_result();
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
    protected SubscribeServiceListPresenter createPresenter() {
        return new SubscribeServiceListPresenter();
    }

    @OnClick({

    })
    public void onclick(View view) {
        view.getId();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * If MyApplication.mActivityList is null or holds fewer than two entries, the main activity
     * route is opened before this screen finishes. Otherwise the screen just finishes.
     */
    private void back_click_result(){
        boolean gotoHome = MyApplication.mActivityList != null && MyApplication.mActivityList.size() > 1;
        if (!gotoHome) {
            ARouter.getInstance().build("/main/activity/MainActivity").navigation();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the title bar's back button. Returning true
        // consumes the event, so the default back handling does not also run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back_click_result();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * reloadPending is checked first, so an answer that arrives after a refresh is never appended.
     * Otherwise the spinner stops and the page is appended. pageNum advances only while hasMore is
     * true; when it is false, load-more is turned off. The count label shows the server's total,
     * not the number of rows loaded.
     */
    @Override
    public void querySubscribeServiceListSuccess(SubscribeServiceBean subscribeServiceBean) {
        loading=false;
        if(reloadPending){
            reloadPending=false;
            querySubscribeServiceList();
            return;
        }
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        hasMore=subscribeServiceBean.isHasMore();
        if(list==null){
            list=new ArrayList();
        }
        list.addAll(subscribeServiceBean.getList());
        adapter.setNewData(list);
        if(hasMore){
            pageNum++;
        }else {
            adapter.setEnableLoadMore(false);
        }
        count.setText("总计："+subscribeServiceBean.getTotalCount());
    }

    @Override
    public void querySubscribeServiceListFail(String msg) {
        loading=false;
        if(reloadPending){
            reloadPending=false;
            querySubscribeServiceList();
            return;
        }
        // pageNum is left unchanged, so the next attempt requests the same page again.
        dismissLoading();
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        // Marks the load-more footer as failed.
        adapter.loadMoreFail();
        showToast(msg);
    }

    @Override
    public void cancelSubscribeServiceSuccess() {
        showToast("取消订阅成功");
        // Reloads from page 1 so that both the rows and the total reflect the cancellation.
        refresh();
    }

    @Override
    public void cancelSubscribeServiceFail(String msg) {
        // On failure only the message is shown, and the list stays as it is.
        showToast(msg);
    }

}
