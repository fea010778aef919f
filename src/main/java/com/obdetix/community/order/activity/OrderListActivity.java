/*
 * Shows the user's orders as a paged list. onCreate injects orderType and asks for page 1, and
 * each success appends its rows and advances page while the server reports more. Pull-to-refresh,
 * a paid balance and a saved address all go through refresh, which empties the list and starts
 * again at page 1. The loading and reloadPending flags keep a refresh from mixing with a request
 * already in flight: the late response is dropped and page 1 is asked for instead.
 */
package com.obdetix.community.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.order.adapter.OrderAdapter;
import com.obdetix.community.order.bean.OrderListBean;
import com.obdetix.community.order.bean.OrderMessage;
import com.obdetix.community.order.contract.OrderListContract;
import com.obdetix.community.order.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's points-mall orders, all of them or those of one orderType. A card offers to pay the
 * points still due (exchange_btn) and to give a receiving address (submit_address_btn); both
 * reload the list when done.
 */
@Route(path = "/order/OrderListActivity")
public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View {
    /**
     * Request code for the address screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private static final int ADDRESS_REQUEST = 100;

    /**
     * The balance is paid in points (瓶安值).
     */
    private static final String PAY_TYPE_POINTS = "1";

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.count)
    TextView count;

    @Autowired
    String orderType;

    private OrderAdapter adapter;
    private List<OrderMessage> list = new ArrayList<>();
    /**
     * The next page to ask for, starting at 1; it advances only after a successful page that
     * reports more.
     */
    private int page = 1;
    private int limit = 10;
    boolean hasMore = true;
    /**
     * True from queryList until either callback runs.
     */
    private boolean loading = false;
    /**
     * Set when refresh happens while a request is in flight, so that request's result is discarded
     * and page 1 is fetched once it returns.
     */
    private boolean reloadPending = false;

    @Override
    public int setLayout() {
        return R.layout.order_list_activity;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter holds this same list object, so the click handler's list.get(position)
        // matches what is shown, and list.addAll changes what the adapter displays.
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
                if (hasMore) {
                    queryList();
                }
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderMessage message = list.get(position);
                switch (view.getId()) {
                    case R.id.exchange_btn:
                        presenter.getPayMessage(message.getOrderId(), PAY_TYPE_POINTS);
                        break;
                    case R.id.submit_address_btn:
                        ARouter.getInstance().build("/order/OrderAddressSubmitActivity")
                                .withSerializable("orderMessage", message)
                                .navigation(OrderListActivity.this, ADDRESS_REQUEST);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        queryList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDRESS_REQUEST && resultCode == RESULT_OK) {
            refresh();
        }
    }

    private void refresh() {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // A response is still pending and page is already reset, so mark the reload and let the
        // callback start it instead of sending a second request now.
        if (loading) {
            reloadPending = true;
            return;
        }
        queryList();
    }

    private void queryList() {
        loading = true;
        // Sends page and limit as strings, e.g. page 2 with limit 10 as "2" and "10"; orderType is
        // null when the route gave none, and the other filters are always null.
        presenter.queryOrderList(page + "", limit + "", null, null, orderType, null, null);
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void queryOrderListSuccess(OrderListBean orderListBean) {
        loading = false;
        // Example: a refresh during a page-2 request sets reloadPending; when page 2 arrives its
        // rows are dropped and page 1 is requested into the emptied list.
        if (reloadPending) {
            reloadPending = false;
            queryList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        hasMore = orderListBean.isHasMore();
        list.addAll(orderListBean.getList());
        adapter.setNewData(list);
        // With hasMore true, page 1 moves to 2 for the next load; otherwise load-more is switched
        // off.
        if (hasMore) {
            page++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        // The label shows the server's total, not the number of rows loaded so far.
        count.setText("总计：" + orderListBean.getTotalCount());
    }

    @Override
    public void queryOrderListFail(String message) {
        loading = false;
        // A failure that raced a refresh is ignored the same way, and page 1 is requested.
        if (reloadPending) {
            reloadPending = false;
            queryList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
        showToast(message);
    }

    @Override
    public void getPayMessageSuccess() {
        showToast("支付成功");
        // Reloads from page 1 so the paid order's new state is shown.
        refresh();
    }

    @Override
    public void getPayMessageFail(String message) {
        showToast(message);
    }
}
