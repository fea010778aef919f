/*
 * Lets the user pick a delivery staff member. It loads a paged staff list for the user, area,
 * location, company and goods passed in the intent, then returns the tapped row to the caller with
 * result code 102 and closes. A radio group picks the lastServiceFlag sent with each request, and
 * while radio2 is checked every loaded row is marked as demo. Requests go out through queryList
 * and come back through getDeliveryListSuccess or getDeliveryListFail. Those callbacks keep page,
 * hasMore, loading and reloadPending in step, so that a reply sent for a request before a refresh
 * is dropped and page 1 is asked for instead.
 */
package com.obdetix.community.service.activity;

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
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.util.LocationUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.GasStaffAdapter;
import com.obdetix.community.service.bean.GasStaffBean;
import com.obdetix.community.service.bean.GasStaffMessage;
import com.obdetix.community.service.contract.GasStaffListContract;
import com.obdetix.community.service.presenter.GasStaffListPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送员-燃气
 */
@Route(path = "/service/activity/GasStaffListActivity")
public class GasStaffListActivity extends BaseActivity<GasStaffListPresenter> implements GasStaffListContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.type_group)
    RadioGroup type_group;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.count)
    TextView count;
    private GasStaffAdapter adapter;
    /**
     * Rows shown by the adapter. Item clicks index into it, so it must match the adapter's row
     * order.
     */
    private List<GasStaffMessage> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request; refresh resets it to 1, and each page that
     * reports more advances it.
     */
    private int page = 1;
    private int limit = 10;
    boolean hasMore = true;
    /**
     * While loading is true, refresh only sets reloadPending. The next callback then drops its
     * result and requests page 1.
     */
    private boolean loading = false;
    private boolean reloadPending = false;
    /**
     * Goods from the "goods" serializable extra, read in init. It is null if the extra is absent,
     * and it is passed to every request as it is.
     */
    List<ChildCommodityMessage> goods;
    /**
     * Service filter sent with every request. It is "2" unless radio1 was the last button checked.
     */
    String lastServiceFlag = "2";
    LocationUtil locationUtil;

    /**
     * ARouter.inject in onCreate replaces these defaults, and sets null for any missing extra.
     */
    @Autowired
    String gasUserId = "";
    @Autowired
    String userAreaCode = "";
    @Autowired
    String userLat;
    @Autowired
    String userLng;
    @Autowired
    String companyUniqueCode = "";

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GasStaffAdapter();
        recyclerView.setAdapter(adapter);
        View nullD = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(nullD);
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
                // The chosen row goes back under "gasStaffMessage" with result code 102.
                // GasStaffMessage must be Serializable, or the cast throws.
                if (view.getId() == R.id.item) {
                    Intent intent = new Intent();
                    intent.putExtra("gasStaffMessage", (Serializable) list.get(position));
                    setResult(102, intent);
                    GasStaffListActivity.this.finish();
                }
            }
        });
    }

    private void queryList() {
        loading = true;
        // userLat and userLng may be null if they were not passed in. page and limit go as
        // strings, e.g. "1" and "10" for the first page.
        presenter.getDeliveryList(gasUserId, userAreaCode, userLat, userLng, lastServiceFlag, goods, companyUniqueCode, page + "", limit + "");
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        // Requesting now would let the older response append its page to the emptied list.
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
        // inject must run before init, because init's first request reads the injected fields.
        ARouter.getInstance().inject(this);
        init();
        add_listener();
    }

    private void init() {
        // Unchecked cast: the extra is assumed to be a list of ChildCommodityMessage.
        goods = (List<ChildCommodityMessage>) getIntent().getSerializableExtra("goods");
        queryList();
    }

    private void get_location() {
        locationUtil = new LocationUtil(mContext, new LocationUtil.CallBack() {
            @Override
            public void location_success(AMapLocation location) {
                userLat = location.getLatitude() + "";
                userLng = location.getLongitude() + "";
                queryList();
            }

            @Override
            public void location_fail() {
                queryList();
            }
        });
        locationUtil.location();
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
                // radio0 and radio2 send the same flag "2"; radio2 differs only in marking loaded
                // rows as demo. Any change restarts the list at page 1.
                if (checkedId == radio0.getId()) {
                    lastServiceFlag = "2";
                } else if (checkedId == radio1.getId()) {
                    lastServiceFlag = "1";
                } else if (checkedId == radio2.getId()) {
                    lastServiceFlag = "2";
                }
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected GasStaffListPresenter createPresenter() {
        return new GasStaffListPresenter();
    }

    @OnClick({})
    public void onclick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public int setLayout() {
        return R.layout.gas_staff_list_activity;
    }

    @Override
    public void getDeliveryListSuccess(GasStaffBean gasStaffBean) {
        loading = false;
        // Returning here keeps the refresh spinner turning until the page-1 reply arrives.
        if (reloadPending) {
            reloadPending = false;
            queryList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        hasMore = gasStaffBean.isHasMore();

        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(gasStaffBean.getList());
        // The loop covers the whole list, so under radio2 rows from earlier pages are marked again
        // along with the new ones; e.g. two full pages of 10 give 20 demo rows.
        if (radio2.isChecked()) {
            for (GasStaffMessage s : list) {
                s.setDemo(true);
            }
        }
        adapter.setNewData(list);
        if (hasMore) {
            page += 1;
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // The total is the server's count, not the number of rows loaded.
        count.setText("总计：" + gasStaffBean.getTotalCount() + "条记录");
    }

    @Override
    public void getDeliveryListFail(String error) {
        loading = false;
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
        showToast(error);
    }

}
