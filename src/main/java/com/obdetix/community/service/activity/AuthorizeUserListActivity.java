/*
 * Shows a paged list of the users authorized for one service, chosen by the functionType string
 * injected from the launching intent. Pages are requested through the presenter, and the success
 * and failure callbacks append the results to the shared list or report the error. The fields
 * loading and reloadPending make sure a refresh that starts while a request is in flight waits for
 * that request and then issues a fresh page-1 query. The list is reloaded after a pull-to-refresh,
 * a result from the add screen, a delete, a status change, or a "contact_alarm_success" bus event.
 * Item buttons either open other screens for that user or return the user to the caller with
 * result code 101.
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
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.AuthorizeUserAdapter;
import com.obdetix.community.service.bean.AuthorizationUserBean;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.contract.AuthorizeUserListContract;
import com.obdetix.community.service.presenter.AuthorizeUserListPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthorizeUserListActivity extends BaseActivity<AuthorizeUserListPresenter> implements AuthorizeUserListContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.count)
    TextView count;
    /**
     * Set from each page's isHasMore(). Load-more requests are ignored while it is false.
     */
    boolean hasMore = true;
    /**
     * The same list instance is handed to the adapter. Item clicks index into it by adapter
     * position, and refresh clears it in place.
     */
    private List<AuthorizationUserMessage> list = new ArrayList<>();
    private AuthorizeUserAdapter adapter;
    /**
     * pageNum is the page being requested: 1 after a refresh, raised after each
     * page that reports more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True from sending a query until either list callback runs, so a refresh can tell whether a
     * response is still pending.
     */
    private boolean loading = false;
    /**
     * Set when a refresh happens during a load, so the next callback drops its response and starts
     * a new page-1 query.
     */
    private boolean reloadPending = false;

    /**
     * Marks that users were added, deleted or changed here, so leaving the screen reports result
     * 100 to the caller.
     */
    boolean isFreshSubscribeService;
    /**
     * Default used when injection does not replace it. The injected value decides the title, the
     * adapter's button set and every presenter call.
     */
    String functionType = "1";
    /**
     * Stays "" for a functionType outside "1" to "7", so the title and count text then have no
     * service prefix.
     */
    String service_name = "";

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuthorizeUserAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        View notDataView = View.inflate(mContext, R.layout.null_data, null);
        // The empty view is set after binding the adapter to the RecyclerView, and it shows while
        // the list is empty.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(notDataView);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a page reports no more data, scrolling to the end sends no request. The
                // success callback also turns load-more off.
                if (hasMore) {
                    queryAuthorizeUserList();
                }
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.query_deposit:

                        // Only the user's gasUserId is passed to the deposit list, while the card,
                        // alarm and self-check screens get the whole Serializable user message.
                        ARouter.getInstance().build("/service/activity/DepositListActivity").withString("gasUserId", list.get(position).getGasUserId()).navigation();
                        break;
                    case R.id.work_check:
                    // Both buttons end this screen by returning the tapped user to the caller, not
                    // by opening a new screen.
                    case R.id.book_gas:
                        select_user_success(position);

                        break;
                    case R.id.user_self_check_query:
                        ARouter.getInstance().build("/service/activity/SelfCheckListActivity").
                                withString("gasUserId", list.get(position).getGasUserId()).navigation();
                        break;
                    case R.id.cancel_authorize:

                        show_cancel_dialog(position);
                        break;
                    case R.id.bind_user_card:
                        //绑卡
                        ARouter.getInstance().build("/account/activity/ContactUserCardActivity")
                                .withSerializable("authorizationUserMessage", list.get(position)).navigation(mContext);
                        break;
                    case R.id.bind_alarm:

                        ARouter.getInstance().build("/service/activity/ContactGasAlarmActivity")
                                .withSerializable("authorizationUserMessage", list.get(position)).navigation(mContext);
                        break;
                    case R.id.user_self_check:
                        ARouter.getInstance().build("/service/activity/SelfCheckSubmitActivity")
                                .withSerializable("authorizationUserMessage", list.get(position)).navigation(mContext);
                        break;
                        case R.id.delete_user:
                        show_delete_dialog(position);

                        break;

                }
            }

            // Puts the tapped user under "authorizationUserMessage" with result code 101 and then
            // finishes, so the caller has to handle code 101.
            private void select_user_success(int position) {

                Intent intent = new Intent();
                intent.putExtra("authorizationUserMessage", list.get(position));
                setResult(101, intent);
                finish();
            }
        });
    }

    /**
     * No dialog is shown. The user's current authorization flag is sent as status: "1" or "2" as
     * stored, and "" for any other value, including null.
     */
    private void show_cancel_dialog(int position) {
        String status = "";
        if ("1".equals(list.get(position).getIsAuthorization())) {
            status = "1";
        } else if ("2".equals(list.get(position).getIsAuthorization())) {
            status = "2";
        }
        presenter.putAuthorizationStatus(list.get(position).getId(), functionType, status);
    }

    /**
     * Deletion happens only on confirm. Cancel just closes the dialog. The position is captured
     * when the dialog opens.
     */
    private void show_delete_dialog(final int position) {
        final CommonDialog commonDialog = new CommonDialog(mContext, "确定删除该用户吗", "取消", "确定");
        commonDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
            @Override
            public void cancel() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
                presenter.cancelAuthorizeUser(list.get(position).getId(),functionType);
            }
        });
        commonDialog.show();
    }

    /**
     * loading must be set before the request is sent so a refresh arriving mid-request defers
     * instead of sending a second one.
     */
    private void queryAuthorizeUserList() {
        loading = true;
        presenter.queryAuthorizeUserList(pageNum + "", pageSize + "", functionType);
    }

    /**
     * Example: during a load-more of page 3 the list is cleared, pageNum becomes 1 and
     * reloadPending is set. When page 3 returns it is discarded and page 1 is requested, so stale
     * rows never mix in.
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
        queryAuthorizeUserList();
    }

    /**
     * The order matters: views are bound and functionType is injected before the title, the
     * adapter's function type and the first query use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initRxBus();
        // Example: functionType "2" gives "订单查询", so the title reads "订单查询用户列表".
        if ("1".equals(functionType)) {
            service_name = "安检查询";
        } else if ("2".equals(functionType)) {
            service_name = "订单查询";
        } else if ("3".equals(functionType)) {
            service_name = "用户自检";
        } else if ("4".equals(functionType)) {
            service_name = "报警器管理";
        } else if ("5".equals(functionType)) {
            service_name = "用户卡管理";
        } else if ("6".equals(functionType)) {
            service_name = "用气合同查询";
        } else if ("7".equals(functionType)) {
            service_name = "在线订气";
        }
        title_view.setTitle(service_name + "用户列表");
        adapter.setFunctionType(functionType);
        queryAuthorizeUserList();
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
    protected AuthorizeUserListPresenter createPresenter() {
        return new AuthorizeUserListPresenter();
    }

    /**
     * Opens the add-user screen for this service with request code 100. Its result is checked in
     * onActivityResult.
     */
    @OnClick(R.id.authorize_user_image)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.authorize_user_image:
                ARouter.getInstance().build("/service/activity/AuthorizeUserActivity").withString("functionType", functionType).navigation(this, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen finishing with 100 triggers a reload and
        // marks the list as changed.
        if (resultCode == 100) {
            isFreshSubscribeService = true;
            refresh();
        }
    }

    /**
     * When this is the only activity in MyApplication.mActivityList, or the list is null, the main
     * screen is opened before finishing. Result 100 is set only if something changed here.
     */
    private void back_click_result() {
        boolean hasMoreActivity;
        hasMoreActivity = MyApplication.mActivityList != null && MyApplication.mActivityList.size() > 1;
        if (!hasMoreActivity) {
            ARouter.getInstance().build("/main/activity/MainActivity").navigation();
        }
        if (isFreshSubscribeService) {
            setResult(100);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key takes the same path as the title bar's back button. Returning
            // true stops the default handling.
            case KeyEvent.KEYCODE_BACK:
                back_click_result();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If a refresh was deferred, this response belongs to an older page and is dropped before it
     * touches the list or pageNum.
     */
    @Override
    public void queryAuthorizeUserListSuccess(AuthorizationUserBean authorizationUserBean) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryAuthorizeUserList();
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Example: page 1 with hasMore true sets pageNum to 2. A page with hasMore false turns
        // load-more off.
        hasMore = authorizationUserBean.isHasMore();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Rows are appended, so after a refresh the cleared list grows from page 1.
        list.addAll(authorizationUserBean.getList()) ;
        adapter.setNewData(list);
        if (hasMore) {
            pageNum++;
        } else {
            adapter.setEnableLoadMore(false);
        }
        // The count comes from the server's total, not from the rows loaded so far.
        count.setText(service_name + "服务有" + authorizationUserBean.getTotalCount() + "个授权用户");
    }

    /**
     * Clears loading and honours a deferred refresh like the success path. Otherwise loadMoreFail
     * puts the adapter's footer into its failed state.
     */
    @Override
    public void queryAuthorizeUserListFail(String message) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            queryAuthorizeUserList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        adapter.loadMoreFail();
        showToast(message);
    }

    /**
     * A delete reloads from page 1 and marks the list changed for the caller.
     */
    @Override
    public void cancelAuthorizeUserSuccess() {
        isFreshSubscribeService = true;
        showToast("删除成功");
        refresh();

    }

    @Override
    public void cancelAuthorizeUserFail(String message) {
        showToast(message);
    }

    @Override
    public void putAuthorizationStatusSuccess() {
        isFreshSubscribeService = true;
        showToast("服务操作成功");
        refresh();
    }

    /**
     * Only reports the error. The list is left as it is.
     */
    @Override
    public void putAuthorizationStatusFail(String message) {
        dismissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        showToast(message);
    }

    RxBusUtil rxBusUtil;

    /**
     * Any String posted on the bus reaches the consumer, but only "contact_alarm_success" causes a
     * reload.
     */
    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();
        registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if ("contact_alarm_success".equals(s)) {
                    refresh();
                }
            }
        });
    }

    /**
     * Errors from the subscription go to an empty handler. The disposable is stored under this
     * activity so unregisterRxBus can dispose it.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBusUtil.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        rxBusUtil.addSubscription(this, disposable);
    }


    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }

    /**
     * Disposes every bus subscription this activity added, so no events reach it after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }

    @Override
    public int setLayout() {
        return R.layout.authorize_user_list_activity;
    }
}
