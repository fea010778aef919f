/*
 * Keeps one list that the adapter displays and fills it page by page through the presenter, whose
 * answer arrives in queryListByGasUserIdSuccess or queryListByGasUserIdFail. The page, hasMore,
 * loading and reloadPending fields tie these calls together. A refresh that starts while a request
 * is in flight only marks a reload. The callback that ends that request then drops its result and
 * asks for page 1 again, so rows from before the refresh never land in the cleared list.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.UserCardContactAdapter;
import com.obdetix.community.service.bean.UserCardContactBean;
import com.obdetix.community.service.bean.UserCardContactMessage;
import com.obdetix.community.service.contract.UserCardContactListContract;
import com.obdetix.community.service.presenter.UserCardContactListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gas-user cards bound so far (route /service/activity/UserCardContactListActivity): those of
 * the "gasUserId" extra's user, or of all the gas users this account may manage cards for when the
 * extra is absent (its callers pass none). Ten per page, pull to refresh, load more.
 */
public class UserCardContactListActivity extends BaseActivity<UserCardContactListPresenter> implements UserCardContactListContract.View {

    private final List<UserCardContactMessage> list = new ArrayList<>();
    private UserCardContactAdapter adapter;
    private SwipeRefreshLayout swipeLayout;
    private TextView count;
    private String gasUserId;
    /**
     * Next page to request, starting at 1; it goes up only after a success that reports more rows,
     * and refresh() puts it back to 1.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * True from query() until either callback runs; refresh() reads it so two requests never
     * overlap.
     */
    private boolean loading = false;
    /**
     * Set by a refresh during a request; the next callback consumes it and queries again instead
     * of using the old response.
     */
    private boolean reloadPending = false;

    @Override
    public int setLayout() {
        return R.layout.user_card_contact_list_activity;
    }

    @Override
    protected UserCardContactListPresenter createPresenter() {
        return new UserCardContactListPresenter();
    }

    @Override
    protected void initView() {
        gasUserId = getIntent().getStringExtra("gasUserId");
        count = findViewById(R.id.count);
        swipeLayout = findViewById(R.id.swipeLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ((TitlebarView) findViewById(R.id.title_view)).setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCardContactAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(View.inflate(mContext, R.layout.null_data, null));
        swipeLayout.setOnRefreshListener(this::refresh);
        // Skipped once hasMore is false, and the success callback also turns load more off at that
        // point.
        adapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                query();
            }
        }, recyclerView);
        query();
    }

    private void query() {
        loading = true;
        // The model puts its arguments under pageSize, pageNum, beginTime, endTime, gasUserId.
        presenter.queryListByGasUserId("10", String.valueOf(page), null, null, gasUserId);
    }

    private void refresh() {
        list.clear();
        adapter.notifyDataSetChanged();
        // Reset before the loading check, so a deferred reload also starts from page 1.
        page = 1;
        if (loading) {
            reloadPending = true;
            return;
        }
        query();
    }

    @Override
    public void queryListByGasUserIdSuccess(UserCardContactBean bean) {
        loading = false;
        // This answer belongs to the page sequence from before the refresh, so it is dropped and
        // page 1 is fetched; the spinner stays on until that answer arrives.
        if (reloadPending) {
            reloadPending = false;
            query();
            return;
        }
        swipeLayout.setRefreshing(false);
        hasMore = bean.isHasMore();
        list.addAll(bean.getList());
        adapter.setNewData(list);
        // Example: page 1 reports more, so page becomes 2 for the next load; a page reporting no
        // more leaves page unchanged and switches load more off.
        if (hasMore) {
            page++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        // Shows the server's total, not list.size(), so the full count appears while only some
        // pages are loaded.
        count.setText("总计：" + bean.getTotalCount());
    }

    @Override
    public void queryListByGasUserIdFail(String msg) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            query();
            return;
        }
        swipeLayout.setRefreshing(false);
        // page is not advanced here, so the next load-more asks for the same page again.
        adapter.loadMoreFail();
        showToast(msg);
    }
}
