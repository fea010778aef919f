/*
 * Shows a paged list of point records for the id passed in by route, with pull-to-refresh and
 * load-more. queryPointList sends pageNum, pageSize and id to the presenter and sets loading. The
 * success and fail callbacks clear loading, append results and advance pageNum. refresh clears the
 * list and restarts at page 1, but while a request is in flight it only sets reloadPending; the
 * next callback then discards its own response and requests page 1 instead. hasMore from the last
 * response gates further load-more requests.
 */
package com.obdetix.community.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.user.adapter.PointMessageAdapter;
import com.obdetix.community.user.bean.PointListBean;
import com.obdetix.community.user.bean.PointMessage;
import com.obdetix.community.user.contract.PointListContract;
import com.obdetix.community.user.presenter.PointListPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyPointListActivity extends BaseActivity<PointListPresenter> implements PointListContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    /**
     * Filled by ARouter injection in onCreate before the first query, and sent with every request.
     */
    @Autowired(name = "id")
    String id = "";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.count)
    TextView count;

    private List<PointMessage> list = new ArrayList<>();

    /**
     * Sent first to queryPointList. It starts at 1 and grows by one after each page that reports
     * more data, while pageSize stays 10 per request.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * True between sending a request and either callback; refresh reads it to avoid a second
     * concurrent request.
     */
    private boolean loading = false;
    /**
     * Set when refresh happens during a request, so that request's result is dropped and page 1 is
     * fetched.
     */
    private boolean reloadPending = false;

    private PointMessageAdapter adapter;

    /**
     * Copied from each successful response; once it is false, load-more requests are ignored.
     */
    boolean hasMore = true;

    @Override
    public int setLayout() {
        return R.layout.point_list_activity;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointMessageAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(emptyView);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // The spinner is stopped right away rather than when the data arrives.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    queryPointList();
                }
            }
        },recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();
        // Requests page 1 as the screen opens.
        queryPointList();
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


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected PointListPresenter createPresenter() {
        return new PointListPresenter();
    }

    @OnClick({})
    public void onclick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refresh(){
        // The list is emptied before the request, so the old rows disappear at once.
        if (list!=null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        // Example: while page 3 is loading, a pull sets pageNum to 1 and reloadPending; the page-3
        // response is then ignored and page 1 is requested.
        if (loading) {
            reloadPending = true;
            return;
        }
        queryPointList();
    }

    private void init(){
    }

    private void queryPointList(){
        // Set before the call, so a refresh made before the reply sees the request in flight.
        loading = true;
        presenter.queryPointList(pageNum+"",pageSize+"", id);
    }

    @Override
    public void queryPointListSuccess(PointListBean pointMessage) {
        loading = false;
        // The reply belongs to a superseded request, so it is dropped and a fresh page-1 query is
        // sent, which sets loading again.
        if (reloadPending) {
            reloadPending = false;
            queryPointList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        hasMore = pointMessage.isHasMore();
        if (list==null)list = new ArrayList<>();
        list.addAll(pointMessage.getList());
        adapter.setNewData(list);
        // pageNum moves forward only when more pages exist; otherwise the load-more footer is
        // turned off. For example, after page 1 with hasMore true, the next load-more asks for
        // page 2.
        if (hasMore) {
            pageNum++;
        }else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // The label shows the response's total count, not the number of rows loaded.
        count.setText("总计："+pointMessage.getTotalCount());
    }

    /**
     * pageNum is left unchanged, so the next load-more asks for the same page again.
     */
    @Override
    public void queryPointListFail(String message) {
        loading = false;
        // A superseded request's failure is ignored in the same way as its success.
        if (reloadPending) {
            reloadPending = false;
            queryPointList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Marks the load-more footer as failed.
        adapter.loadMoreFail();
        showToast(message);
    }
}
