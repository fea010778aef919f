/*
 * Shows a paged, pull-to-refresh list of commodities bought with points, and lets the user reserve
 * or exchange one. Pages come from CommodityListPresenter and are appended to list as the adapter
 * asks for more. The loading and reloadPending flags keep a refresh from mixing with a page
 * already in flight. A row's reserve or exchange button records its kind in exchange_type and
 * fetches the item's detail. The detail's SKU list is offered in a picker, and choosing one places
 * the order through pointsBuyGoods.
 */
package com.obdetix.community.commodity.activity;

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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.base.MyApplication;
import com.obdetix.community.commodity.adapter.CommodityAdapter;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.commodity.bean.CommodityDetailMessage;
import com.obdetix.community.commodity.bean.CommodityListBean;
import com.obdetix.community.commodity.bean.CommodityMessage;
import com.obdetix.community.commodity.contract.CommodityListContract;
import com.obdetix.community.commodity.presenter.CommodityListPresenter;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class IntegralCommodityListActivity extends BaseActivity<CommodityListPresenter> implements CommodityListContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.count)
    TextView count;

    private CommodityAdapter adapter;

    /**
     * Handed to the adapter through setNewData, so clearing or appending here changes what the
     * adapter shows.
     */
    private List<CommodityMessage> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a page reports that more remain.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Copied from each successful page. Once it is false, load-more requests are ignored.
     */
    boolean hasMore = true;
    /**
     * True from the moment a list request is sent until its success or failure reply arrives.
     */
    private boolean loading = false;
    /**
     * Marks that a refresh happened while a request was running, so that request's reply must be
     * dropped and page 1 requested again.
     */
    private boolean reloadPending = false;

    OptionsPickerView commodityOptions;

    /**
     * 1 means reserve and 2 means exchange. It is set on each button press and read later when a
     * SKU is picked, so it reflects the last button pressed.
     */
    int exchange_type = 1;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommodityAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);

        View emptyView = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        // Shown by the adapter whenever the list has no rows.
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
                    queryCommodityList();
                }
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.reserve_exchange_btn:
                        exchange_type = 1;
                        // The row position indexes list directly, which matches the adapter
                        // because both use the same list.
                        presenter.queryCommodityDetail(list.get(position).getGoodsId());
                        break;
                    case R.id.exchange_btn:
                        exchange_type = 2;
                        presenter.queryCommodityDetail(list.get(position).getGoodsId());
                        break;
                }
            }
        });

        queryCommodityList();
    }

    /**
     * Confirmation dialog whose text depends on type: 1 asks to confirm a reservation, anything
     * else asks to confirm an exchange. Both buttons only dismiss it.
     */
    private void show_delete_dialog(int position, int type) {
        final CommonDialog commonDialog = new CommonDialog(mContext, type == 1 ? "确定预约吗" : "确定兑换吗", "取消", "确定");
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
     * Clears the shown rows at once and resets to page 1. If a request is still running, its reply
     * belongs to the old list, so the new query is deferred. For example, page 3 is in flight when
     * the user pulls down: the list is cleared, pageNum becomes 1 and reloadPending becomes true.
     * When page 3 returns it is discarded and page 1 is requested.
     */
    private void refresh() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        if (loading) {
            reloadPending = true;
            return;
        }
        queryCommodityList();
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
                back_click_result();
            }

            @Override
            public void rightClick() {
                ARouter.getInstance().build("/order/OrderListActivity").navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected CommodityListPresenter createPresenter() {
        return new CommodityListPresenter();
    }

    @OnClick({})
    public void onclick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int setLayout() {
        return R.layout.integral_commodity_list_activity;
    }

    /**
     * Sets loading before each request. pageNum and pageSize are sent as strings, and the third
     * argument is fixed at "1".
     */
    private void queryCommodityList() {
        loading = true;
        presenter.queryCommodityList(pageNum + "", pageSize + "", "1");
    }

    @Override
    public void queryCommodityListSuccess(CommodityListBean result) {
        loading = false;
        // A pending reload takes priority over this reply. The reply is discarded and page 1 is
        // fetched, and the refresh spinner keeps running until that answer arrives.
        if (reloadPending) {
            reloadPending = false;
            queryCommodityList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // With pageSize 10, if page 1 returns hasMore true, its 10 rows are shown and pageNum
        // becomes 2. When a page returns hasMore false, pageNum stays as it is and load more is
        // switched off.
        hasMore = result.isHasMore();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(result.getList());
        adapter.setNewData(list);
        if (hasMore) {
            pageNum ++;
        } else {
            adapter.setEnableLoadMore(false);
        }

        // Shows the server's total count, which can exceed the number of rows loaded so far.
        count.setText("总计：" + result.getTotalCount());
    }

    @Override
    public void queryCommodityListFail(String msg) {
        loading = false;
        // Applies the same pending-reload rule as the success path. Otherwise the adapter's load
        // more is marked failed, the spinner stops and the message is shown.
        if (reloadPending) {
            reloadPending = false;
            queryCommodityList();
            return;
        }
        dismissLoading();
        adapter.loadMoreFail();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        showToast(msg);
    }

    @Override
    public void queryCommodityDetailSuccess(CommodityDetailMessage result) {
        // The detail's SKU list feeds the picker, and an empty list shows nothing.
        display_commodity_options(result.getGoodsSkuList());
    }

    @Override
    public void queryCommodityDetailFail(String msg) {
        showToast(msg);
    }

    @Override
    public void pointsBuyGoodsSuccess() {
        // After an order is placed, posts "login_update" on the RxBus and opens the order list
        // with orderType "2".
        showToast("下单成功");

        // 发送刷新数据
        RxBusUtil.getInstanceBus().post("login_update");

        ARouter.getInstance().build("/order/OrderListActivity")
                .withString("orderType", "2")
                .navigation();
    }

    @Override
    public void pointsBuyGoodsFail(String msg) {
        showToast(msg);
    }

    private void display_commodity_options(List<ChildCommodityMessage> childCommodityMessages) {
        // Returns without showing anything for a null or empty SKU list.
        if (childCommodityMessages == null || childCommodityMessages.size() == 0) {
            return;
        }

        commodityOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                presenter.pointsBuyGoods(childCommodityMessages.get(options1).getSkuId(), "1", exchange_type + "");
            }
        }).setContentTextSize(18)
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(3.0f)
                .isDialog(true)
                .build();
        commodityOptions.setTitleText("请选择规格");
        commodityOptions.setPicker(childCommodityMessages, null, null);//添加数据源

        commodityOptions.show();
    }

    /**
     * Finishes this screen. When MyApplication.mActivityList is null or holds at most one entry,
     * the main activity route is opened first.
     */
    private void back_click_result() {
        boolean isHaveActvity = false;
        if (MyApplication.mActivityList != null && MyApplication.mActivityList.size() > 1) {
            isHaveActvity = true;
        }
        if (!isHaveActvity) {
            ARouter.getInstance().build("/main/activity/MainActivity").navigation();
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path and is consumed by returning true, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back_click_result();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
