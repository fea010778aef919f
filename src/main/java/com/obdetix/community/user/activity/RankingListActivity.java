/*
 * Shows a paged ranking list with pull-to-refresh and load-more, and opens a points list from the
 * title bar's right button. queryRankList sends pageNum and pageSize to the presenter.
 * queryRankListSuccess appends rows and advances pageNum, and queryRankListFail marks the
 * load-more footer as failed. refresh restarts from page 1. If a request is still running, it
 * defers through reloadPending, so the stale response is dropped and the query is sent again.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.main.adapter.RankingAdapter;
import com.obdetix.community.main.bean.HomeRankingMessage;
import com.obdetix.community.user.bean.RankingListBean;
import com.obdetix.community.user.contract.RankingListContract;
import com.obdetix.community.user.presenter.RankingListPresenter;

import java.util.ArrayList;
import java.util.List;

// 排行榜
public class RankingListActivity extends BaseActivity<RankingListPresenter> implements RankingListContract.View{

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private RankingAdapter adapter;

    private List<HomeRankingMessage> list = new ArrayList<>();

    /**
     * 1-based page number, advanced only after a success that reports more data. Example: the
     * first request sends "1" and "10", and the next one sends "2".
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * loading marks a request in flight. reloadPending makes its callback drop the result and
     * requery page 1.
     */
    private boolean loading = false;
    private boolean reloadPending = false;

    @BindView(R.id.count)
    TextView count;

    // 是否可加载更多
    boolean hasMore = true;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankingAdapter();
        recyclerView.setAdapter(adapter);

        View view = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(view);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // The spinner is stopped right after the refresh starts, not when the data
                // arrives.
                if (swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore){
                    queryRankList();
                }
            }
        },recyclerView);

        // The initial page load is started here in initView; init is empty.
        queryRankList();
    }

    private void queryRankList(){
        loading = true;
        presenter.queryRankList(pageNum + "",pageSize + "");
    }

    private void refresh(){
        if (list != null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        if (loading){
            reloadPending = true;
            return;
        }
        queryRankList();
    }

    @Override
    public int setLayout() {
        return R.layout.ranking_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();
    }

    private void init(){

    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Sends the first row's id only when that row's isSelf is "1". Otherwise,
                // including for an empty list, the route gets an empty string.
                String id = "";
                if (list.size() > 0 && "1".equals(list.get(0).getIsSelf())){
                    id = list.get(0).getId();
                }
                ARouter.getInstance().build("/user/activity/MyPointListActivity").withString("id",id).navigation();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected RankingListPresenter createPresenter() {
        return new RankingListPresenter();
    }

    @OnClick({
    })
    public void onclick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void queryRankListSuccess(RankingListBean bean) {
        loading = false;
        // A refresh happened during this request, so its page is dropped and page 1 is fetched.
        if (reloadPending){
            reloadPending = false;
            queryRankList();
            return;
        }
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }

        hasMore = bean.isHasMore();

        if (list == null){
            list = new ArrayList<>();
        }

        // Rows are appended, and refresh empties the list before page 1 is reloaded.
        list.addAll(bean.getList());
        adapter.setNewData(list);

        if (hasMore){
            pageNum ++;
        }else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // The total count comes from the response, not from the number of rows loaded.
        count.setText("总计：" + bean.getTotalCount());
    }

    @Override
    public void queryRankListFail(String errorMessage) {
        loading = false;
        if (reloadPending){
            reloadPending = false;
            queryRankList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        // pageNum is unchanged, so a load-more retry requests the same page.
        adapter.loadMoreFail();
        showToast(errorMessage);
    }
}
