/*
 * Shows a paged prize list filtered by a two-way radio choice, and starts a withdrawal for a
 * tapped prize. queryList asks the presenter for a page. The result arrives in
 * queryPrizeListSuccess or queryPrizeListFail, which clear loading, append rows and advance page.
 * refresh and the radio group restart from page 1. If a request is still in flight, they only set
 * reloadPending, and the callback then drops that stale result and queries again. A withdraw tap
 * stores selectPrize, and a code that later arrives on the RxBus is exchanged over HTTP for an
 * openid, which goes to presenter.withdrawal with the prize's unique id.
 */
package com.obdetix.community.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.share.util.WXShareUtil;
import com.obdetix.community.user.adapter.PrizeAdapter;
import com.obdetix.community.user.bean.PrizeListBean;
import com.obdetix.community.user.bean.PrizeMessage;
import com.obdetix.community.user.contract.PrizeListContract;
import com.obdetix.community.user.presenter.PrizeListPresenter;
import com.obdetix.community.wxapi.WXUserMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PrizeListActivity extends BaseActivity<PrizeListPresenter> implements PrizeListContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private PrizeAdapter adapter;

    /**
     * The adapter gets this same instance through setNewData, so clearing it in refresh also
     * empties the rows on screen.
     */
    private List<PrizeMessage> list = new ArrayList<>();

    /**
     * 1-based page number for the next request. refresh resets it to 1, and only a successful page
     * that reports more data advances it. Example: the first call sends page "1" and limit "10";
     * if hasMore is true, page becomes 2 and the next load-more asks for "2".
     */
    private int page = 1;

    private int limit = 10;

    /**
     * True from queryList until either callback runs, so refresh can tell that a request is in
     * flight.
     */
    private boolean loading = false;
    /**
     * Set when refresh happens during a request. The callback then drops the outdated page and
     * fetches page 1 instead of appending it.
     */
    private boolean reloadPending = false;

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

    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;

    // 是否可加载更多
    boolean hasMore = true;

    /**
     * Filter value sent as the third query argument. The radio group sets "0" for radio0 and "2"
     * for radio1.
     */
    String applyStatus = "0";

    RxBusUtil rxBusUtil;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrizeAdapter();
        recyclerView.setAdapter(adapter);

        View view = View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(view);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Load-more requests are ignored once the last response reported no more data.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore){
                    queryList();
                }
            }
        },recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the withdraw button reacts. The prize is kept because the withdrawal
                // request is sent later, from the token callback that the RxBus event starts.
                if (view.getId() == R.id.withdraw_btn){
                    selectPrize = list.get(position);
                    WXShareUtil.get_wx_open_id(mContext);
                }
            }
        });

    }

    private void queryList(){
        loading = true;
        presenter.queryPrizeList(page + "",limit + "",applyStatus);
    }

    /**
     * Rows are cleared at once so stale entries vanish before the new page arrives. page is reset
     * before the loading check, so a deferred reload also asks for page 1.
     */
    private void refresh(){
        if (list != null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        if (loading){
            reloadPending = true;
            return;
        }
        queryList();
    }

    @Override
    public int setLayout() {
        return R.layout.prize_list_activity;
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
        initRxBus();
        // The first request uses page 1 and applyStatus "0".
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
                // Both branches end in refresh, so switching the filter restarts paging at page 1
                // with the new status. An id matching neither button leaves applyStatus unchanged
                // but still refreshes.
                if (checkedId == radio0.getId()){
                    applyStatus = "0";
                    line0.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.INVISIBLE);
                }else if (checkedId == radio1.getId()){
                    applyStatus = "2";
                    line0.setVisibility(View.INVISIBLE);
                    line1.setVisibility(View.VISIBLE);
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
    protected PrizeListPresenter createPresenter() {
        return new PrizeListPresenter();
    }

    @OnClick({
    })
    public void onclick(View view) {
        switch (view.getId()) {

        }
    }



    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();

        registerRxBus(WXUserMessage.class, new Consumer<WXUserMessage>() {
            @Override
            public void accept(WXUserMessage wxUserMessage) throws Exception {
                // Only events carrying a non-empty code start the token exchange; other events are
                // dropped silently.
                if (!TextUtils.isEmpty(wxUserMessage.getCode())) {
                    getAccessToken(wxUserMessage.getCode());
                }
            }
        });
    }

    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Stream errors go to an empty consumer and are swallowed. The disposable is stored under
        // this activity so that unregisterRxBus can dispose every subscription made here.
        Disposable disposable = rxBusUtil.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        //管理订阅者
        rxBusUtil.addSubscription(this, disposable);
    }

    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscriptions stops bus events from reaching this activity after it is
        // destroyed.
        unregisterRxBus();
    }

    /**
     * Builds a GET URL with appid, the received code and grant_type=authorization_code, and sends
     * it asynchronously on a new OkHttpClient. On success it forwards the returned openid with
     * selectPrize's unique id to presenter.withdrawal. Each failure path dismisses the loading
     * dialog and shows the same failure toast.
     */
    private void getAccessToken(String code) {
        showLoading("授权中，请稍后。。。");

        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(Constant.HOST + "sns/oauth2/access_token");
        stringBuffer.append("?appid=");
        stringBuffer.append("YOUR_WECHAT_APP_ID");
        stringBuffer.append("&code=");
        stringBuffer.append(code);
        stringBuffer.append("&grant_type=authorization_code");

        Log.d("urlurl", Constant.HOST + "sns/oauth2/access_token");

        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(stringBuffer.toString())
                .get()
                .build();

        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                dismissLoading();
                showToast("获取提现信息失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, because string() consumes it.
                String json = response.body().string();
                Log.d("fan12", "onResponse: " + response.code());
                dismissLoading();
                if (!response.isSuccessful()) {
                    showToast("获取提现信息失败");
                    return;
                }
                WXUserMessage bean = JSON.parseObject(json, WXUserMessage.class);
                // A withdrawal needs a non-empty openid and a prize tapped earlier. selectPrize
                // stays null until a withdraw button has been tapped.
                if (bean == null || TextUtils.isEmpty(bean.getOpenid()) || selectPrize == null) {
                    showToast("获取提现信息失败");
                    return;
                }
                System.out.println("------->" + bean.getOpenid());

                presenter.withdrawal(bean.getOpenid(),selectPrize.getUniqueId());

            }
        });
    }

    private PrizeMessage selectPrize;

    @Override
    public void queryPrizeListSuccess(PrizeListBean bean) {
        // Cleared first so that a reissued query can set it again.
        loading = false;
        // A refresh came in while this page was loading, so this result belongs to the old state.
        // It is dropped and page 1 is fetched.
        if (reloadPending){
            reloadPending = false;
            queryList();
            return;
        }

        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }

        hasMore = bean.isHasMore();
        if (list == null){
            list = new ArrayList<>();
        }
        // Rows are appended, not replaced; refresh is what empties the list before page 1 reloads.
        list.addAll(bean.getList());
        adapter.setNewData(list);

        if (hasMore){
            page ++;
        }else {
            adapter.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();
        count.setText("总计抽到奖品：" + bean.getTotalCount() + "次");
    }

    @Override
    public void queryPrizeListFail(String errorMessage) {
        loading = false;
        if (reloadPending){
            reloadPending = false;
            queryList();
            return;
        }
        dismissLoading();
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        // Marks the load-more footer as failed. page is unchanged, so a retry asks for the same
        // page again.
        adapter.loadMoreFail();
        showToast(errorMessage);
    }

    @Override
    public void withdrawalSuccess() {
        showToast("提现成功");
        // Reloads from page 1 so the list reflects the withdrawal.
        refresh();
    }

    @Override
    public void withdrawalFail(String errorMessage) {
        dismissLoading();
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        showToast(errorMessage);
    }
}
