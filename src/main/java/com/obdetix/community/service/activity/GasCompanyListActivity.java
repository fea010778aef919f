/*
 * Shows a paged, searchable list of gas companies and returns the tapped one to the caller with
 * result code 100. Each request sends pageNum, pageSize and the current search text, and each
 * reply is appended to one shared list that the adapter displays. The loading and reloadPending
 * flags keep requests from overlapping: a refresh made while a request is in flight is held back,
 * and it runs once that request answers. The answer to the older request is then discarded.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.ClearEditText;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.GasCompanyAdapter;
import com.obdetix.community.service.contract.GasCompanyListContract;
import com.obdetix.community.service.presenter.GasCompanyListPresenter;
import com.obdetix.community.user.bean.CompanyBean;
import com.obdetix.community.user.bean.CompanyMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path ="/service/GasCompanyListActivity",name = "燃气公司列表")
public class GasCompanyListActivity extends BaseActivity<GasCompanyListPresenter>  implements GasCompanyListContract.View{


    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.edit_text_search)
    ClearEditText edit_text_search;

    @BindView(R.id.count)
    TextView count;

    /**
     * Copied from the last successful reply; load-more requests are ignored while it is false.
     */
    boolean hasMore = true;
    /**
     * The same instance is handed to the adapter and is cleared and appended to in place.
     */
    private List<CompanyMessage> list = new ArrayList<>();
    private GasCompanyAdapter adapter;



    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GasCompanyAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // A placeholder view that the adapter shows when the list is empty.
        View emptyView  = View.inflate(mContext,R.layout.null_data,null);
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
                // Load-more is ignored once the server has reported no further pages.
                if(hasMore){
                    queryAlarmManufacturerList();
                }
            }
        },recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.item){
                    Intent intent = new Intent();
                    // The cast requires CompanyMessage to be Serializable, or it throws. The
                    // caller receives the entry under "companyMessage" with result code 100.
                    intent.putExtra("companyMessage", (Serializable) list.get(position));
                    setResult(100, intent);
                    finish();
                }
            }
        });
    }

    /**
     * pageNum is the page counter sent first in each request. It starts at 1, is reset to 1 by
     * refresh and grows by one after each page that reports more. pageSize stays at 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True from the moment a request is sent until its success or failure callback runs.
     */
    private boolean loading = false;
    /**
     * Set when refresh runs while a request is in flight; the next callback consumes it and sends
     * a fresh request instead of handling its own reply.
     */
    private boolean reloadPending = false;

    private void queryAlarmManufacturerList() {
        loading = true;
        // The search text is read when the request is sent, so a deferred reload uses whatever
        // text is current at that moment.
        presenter.queryGasCompanyList (pageNum+"",pageSize+"",edit_text_search.getText().toString());
    }

    /**
     * Clears the shown data at once and resets to page 1, then either sends the request or defers
     * it. For example, if page 3 is in flight when the user searches, the list empties, pageNum
     * becomes 1 and reloadPending is set. The page-3 reply is then dropped, and page 1 is
     * requested with the new text.
     */
    private void refresh() {
        if(list!=null){
            list.clear();
            adapter.notifyDataSetChanged();
        }

        pageNum = 1;
        if(loading){
            reloadPending = true;
            return;
        }
        queryAlarmManufacturerList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Loads the first page as soon as the screen is created.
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

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected GasCompanyListPresenter createPresenter() {
        return new GasCompanyListPresenter();
    }

    @OnClick({R.id.search_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                refresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void back_click_result() {
        finish();
    }
    /**
     * Back is consumed here and finishes without setting a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back_click_result();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void queryGasCompanyListSuccess(CompanyBean companyBean) {
        loading = false;
        // A deferred refresh wins: this reply belongs to the old query, so it is thrown away and
        // page 1 is requested.
        if(reloadPending){
            reloadPending = false;
            queryAlarmManufacturerList();
            return;
        }
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        hasMore = companyBean.isHasMore();
        if(list ==null){
            list = new ArrayList<>();
        }
        // Appends rather than replaces, because refresh has already emptied the list for a new
        // query.
        list.addAll(companyBean.getList());
        adapter.setNewData(list);
        // pageNum only advances when more pages exist. For example, after page 1 replies with more
        // pages, pageNum becomes 2, while a last page disables load-more and leaves pageNum as it
        // is.
        if(hasMore) {
            pageNum = pageNum + 1;
        }else {
            adapter.setEnableLoadMore(false);
        }
        count.setText("总计："+companyBean.getTotalCount());
    }

    /**
     * Mirrors the success path for deferred reloads. Otherwise it stops the spinner, shows the
     * message and marks load-more as failed; pageNum is left unchanged, so a retry asks for the
     * same page.
     */
    @Override
    public void queryGasCompanyListFail(String message) {
        loading = false;
        if(reloadPending){
            reloadPending = false;
            queryAlarmManufacturerList();
            return;
        }
        dismissLoading();
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        showToast(message);
        adapter.loadMoreFail();
    }

    @Override
    public int setLayout() {
        return R.layout.gas_company_list_activity;
    }

}
