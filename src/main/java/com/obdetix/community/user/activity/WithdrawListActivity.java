/*
 * Shows a list of prize entries in a RecyclerView with pull-to-refresh and, unless channel is "1",
 * a two-button filter that sets applyStatus. onCreate binds views, injects router extras, then
 * init reads extras, registers an RxBus listener and requests the list, while add_listener wires
 * the title bar and filter. Both refresh paths reset paging and clear the shared list before
 * requesting again. A WXUserMessage event carrying a code starts an asynchronous HTTP GET that
 * exchanges the code for an access token. The RxBus subscription is keyed to this activity and
 * released in onDestroy.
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
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.coupon.bean.CouponBean;
import com.obdetix.community.coupon.contract.CouponListContract;
import com.obdetix.community.coupon.presenter.CouponListPresenter;
import com.obdetix.community.share.util.WXShareUtil;
import com.obdetix.community.user.adapter.PrizeAdapter;
import com.obdetix.community.user.bean.PrizeMessage;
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

//中奖列表
public class WithdrawListActivity extends BaseActivity<CouponListPresenter> implements CouponListContract.View  {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.group_layout)
    View group_layout;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.type_group)
    RadioGroup type_group;
    @BindView(R.id.count)
    TextView count;

    /**
     * Created in initView; refresh relies on it being non-null when it calls notifyDataSetChanged.
     */
    private PrizeAdapter adapter;
    /**
     * Passed to the adapter through setNewData, so refresh clears it in place and then notifies
     * the adapter.
     */
    private List<PrizeMessage> list = new ArrayList<>();
    /**
     * 1-based page number, reset to 1 on every refresh; limit is the page size.
     */
    private int page =1;
    private int limit = 10;
    /**
     * Overwritten from responseBean.isHasMore() on each successful query.
     */
    boolean hasMore = true;

    @Override
    public int setLayout() {
        return R.layout.prize_list_activity;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrizeAdapter();
        recyclerView.setAdapter(adapter);

        View view =  View.inflate(mContext, R.layout.null_data, null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(view);
        // Seeds the list with five default-constructed PrizeMessage objects, so the label set
        // below reads a total of 5.
        for(int i= 0; i<5; i++){
            PrizeMessage mes = new PrizeMessage();
            list.add(mes);
        }
        adapter.setNewData(list);
        // The adapter's end-of-list loading is turned off, so scrolling to the bottom requests
        // nothing; reloading goes through refresh.
        adapter.setEnableLoadMore(false);
        adapter.notifyDataSetChanged();
        count.setText("总计抽到现金红包："+list.size()+"次");

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                }
            }
        });

    }

    /**
     * Clearing and notifying first makes old rows disappear at once, before the page-1 request
     * runs.
     */
    private void refresh(){
        if(list != null){
            list.clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        queryList();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so views exist, and sets channel and companyId from the
        // Intent extras.
        ARouter.getInstance().inject(this);
        init();
        add_listener();
    }
    /**
     * Assigned in initRxBus; registerRxBus and unregisterRxBus dereference it, so initRxBus must
     * run before either.
     */
    RxBusUtil rxBusUtil;
    private void init(){
        WXShareUtil.get_wx_open_id(mContext);
        initRxBus();
        // The goods extra may be absent; an empty list replaces null so later code can iterate it
        // without a check.
        goods = (List<ChildCommodityMessage>)getIntent().getSerializableExtra("goods");
        if(goods == null){
            goods = new ArrayList<>();
        }
        // Read again from the Intent; a missing extra gives null, which is not "1", so the filter
        // group is shown.
        channel = getIntent().getStringExtra("channel");
        companyId = getIntent().getStringExtra("companyId");
        // Example: channel "1" hides the filter group; "2" or null shows it.
        if("1".equals(channel)){
            group_layout.setVisibility(View.GONE);
        }else{
            group_layout.setVisibility(View.VISIBLE);
        }
        queryList();
    }

    private void add_listener(){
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
                // radio0 maps to "0" and radio1 to "2"; any other id leaves applyStatus unchanged,
                // but the list is still refreshed.
                if(checkedId == radio0.getId()){
                    applyStatus = "0";
                }else if(checkedId == radio1.getId()){
                    applyStatus = "2";
                }
                refresh();
            }
        });
    }

    @OnClick({})
    public void onclick(View v) {
        switch (v.getId()){
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected CouponListPresenter createPresenter() {
        return new CouponListPresenter();
    }

    /**
     * Stops the pull-to-refresh spinner only if it is running, records whether more pages exist,
     * and recreates the list if it is null.
     */
    @Override
    public void queryCouponListSuccess(CouponBean responseBean) {
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        hasMore = responseBean.isHasMore();
        if(list == null){
            list = new ArrayList<>();
        }
    }

    @Override
    public void queryCouponListFail(String msg) {
        // Hides the loading dialog and the spinner before the toast, so a failed request leaves no
        // progress indicator running.
        dismissLoading();
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        showToast(msg);
    }

    private void queryList(){

    }

    /**
     * Field initializers run before onCreate, so "2" lasts only until inject and init read the
     * extras; applyStatus starts as "0", matching radio0.
     */
    String channel ="2";
    String applyStatus = "0";
    List<ChildCommodityMessage> goods;
    String companyId;
    /**
     * Only WXUserMessage events with a non-empty code start the token request; TextUtils.isEmpty
     * also treats null as empty.
     */
    private void initRxBus(){
        rxBusUtil = RxBusUtil.getInstanceBus();
        registerRxBus(WXUserMessage.class, new Consumer<WXUserMessage>() {
            @Override
            public void accept(WXUserMessage message) throws Exception {
                if(!TextUtils.isEmpty(message.getCode())){
                    getAccessToken(message.getCode());
                }
            }
        });
    }

    /**
     * Errors from the subscription go to a consumer that does nothing.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBusUtil.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // The disposable is stored under this activity so that unregisterRxBus(this) can dispose
        // all of them together.
        rxBusUtil.addSubscription(this, disposable);
    }

    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here keeps events from reaching a destroyed activity.
        unregisterRxBus();
    }

    /**
     * 通过code获取access_token
     */
    private void getAccessToken(String code){
        showLoading("授权中，请稍后。。。");
        // Builds Constant.HOST +
        // "sns/oauth2/access_token?appid=…&code=<code>&grant_type=authorization_code" as a single
        // GET URL.
        StringBuffer buffer = new StringBuffer();
        buffer.append(Constant.HOST + "sns/oauth2/access_token");
        buffer.append("?appid=");
        buffer.append("YOUR_WX_APP_ID");
        buffer.append("&code=");
        buffer.append(code);
        buffer.append("&grant_type=authorization_code");

        // enqueue returns at once; both callbacks run on an OkHttp background thread, not the main
        // thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(buffer.toString()).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("fan12", "onFailure: ");
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; string() reads all of it before fastjson maps it
                // onto WXUserMessage.
                String result = response.body().string();
                Log.d("fan12", "onResponse: ");
                dismissLoading();
                WXUserMessage message= JSON.parseObject(result, WXUserMessage.class);
                System.out.println("------->"+message.getOpenid() );
            }
        });
    }

}
