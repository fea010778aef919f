/*
 * Paged coupon list backed by CouponListPresenter. onCreate injects the route extras, reads
 * "goods" from the intent, hides the status tabs for channel "1" and asks for page 1. Each request
 * sends channel, goods, company, page, page size and status. The success callback appends the page
 * and advances page, while load-more, pull-to-refresh and tab changes call queryList or refresh.
 * loading and reloadPending make a refresh that arrives during a request wait for it, drop its
 * answer and start again from page 1.
 */
package com.obdetix.community.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.coupon.adapter.CouponAdapter;
import com.obdetix.community.coupon.bean.CouponBean;
import com.obdetix.community.coupon.bean.CouponMessage;
import com.obdetix.community.coupon.contract.CouponListContract;
import com.obdetix.community.coupon.presenter.CouponListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of the user. Channel "1" (the gas booking, for a result): the coupons priced against
 * the booking's goods and company; tapping a usable one returns it as "couponMessage". Channel "2"
 * (my coupons): the coupons by status, "0" or "2", chosen in type_group.
 */
@Route(path = "/coupon/activity/CouponListActivity")
public class CouponListActivity extends BaseActivity<CouponListPresenter> implements CouponListContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.group_layout)
    View group_layout;
    @BindView(R.id.type_group)
    RadioGroup type_group;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.count)
    TextView count;

    /**
     * Without a "channel" extra the screen works as my coupons.
     */
    @Autowired
    String channel = "2";
    @Autowired
    String companyId;
    /**
     * Sent by the booking screen but not declared in the route, so it is read from the intent.
     */
    List<ChildCommodityMessage> goods;

    private CouponAdapter adapter;
    private List<CouponMessage> list = new ArrayList<>();
    /**
     * Next page to request, counting from 1; it advances only after a successful page that reports
     * more.
     */
    private int page = 1;
    private int limit = 10;
    boolean hasMore = true;
    /**
     * True from queryList until either callback runs; refresh checks it so two requests never
     * overlap.
     */
    private boolean loading = false;
    /**
     * Set when a refresh comes in during a request; that request's callback then drops its
     * response and asks for page 1 again.
     */
    private boolean reloadPending = false;
    /**
     * Status filter sent with each request, "0" or "2".
     */
    String couponStatus = "0";

    @Override
    public int setLayout() {
        return R.layout.coupon_list_activity;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter gets the same list object that the callbacks fill, so clearing list also
        // clears the shown rows.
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
                CouponMessage message = list.get(position);
                // Only a usable coupon is picked.
                if (view.getId() == R.id.item && "1".equals(channel) && !"2".equals(message.getIsAvailable())) {
                    Intent data = new Intent();
                    data.putExtra("couponMessage", message);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Injection runs after binding and before channel is read below, so channel and companyId
        // hold the extras by then.
        ARouter.getInstance().inject(this);
        // Null when the extra is absent; the cast is unchecked, so a wrong element type fails only
        // when an element is read.
        goods = (List<ChildCommodityMessage>) getIntent().getSerializableExtra("goods");
        group_layout.setVisibility("1".equals(channel) ? View.GONE : View.VISIBLE);
        add_listener();
        queryList();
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

        type_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than radio1 counts as status "0".
                couponStatus = checkedId == radio1.getId() ? "2" : "0";
                refresh();
            }
        });
    }

    private void refresh() {
        // The old rows go at once, not when the new page arrives. page is reset before either
        // branch, so a pending reload also starts at 1.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        if (loading) {
            reloadPending = true;
            return;
        }
        queryList();
    }

    private void queryList() {
        loading = true;
        presenter.queryCouponList(channel, goods, companyId, page + "", limit + "", couponStatus);
    }

    @Override
    protected CouponListPresenter createPresenter() {
        return new CouponListPresenter();
    }

    @Override
    public void queryCouponListSuccess(CouponBean response) {
        loading = false;
        // Answer to an outdated request: dropped unseen, and page 1 is requested for the refresh
        // that came in meanwhile.
        if (reloadPending) {
            reloadPending = false;
            queryList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        hasMore = response.isHasMore();
        list.addAll(response.getList());
        adapter.setNewData(list);
        if (hasMore) {
            // Example: after page 1 comes back with hasMore true, page becomes 2 for the next
            // load-more.
            page++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        // Shows the total from the response, not the number of rows loaded so far.
        count.setText("总计：" + response.getTotalCount());
    }

    @Override
    public void queryCouponListFail(String msg) {
        loading = false;
        // Same drop-and-retry as on success, so a failed outdated request still starts the pending
        // refresh.
        if (reloadPending) {
            reloadPending = false;
            queryList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // page is unchanged, so a retry asks for the same page.
        adapter.loadMoreFail();
        showToast(msg);
    }
}
