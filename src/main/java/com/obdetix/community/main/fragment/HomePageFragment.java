/*
 * Builds a home page as one vertical RecyclerView made of separate module adapters, which
 * vlayout's DelegateAdapter joins into a single list. The presenter's home-page response lists
 * modules whose ids choose a builder method. Each builder parses that module's JSON content with
 * fastjson and appends an adapter to the shared adapters list, in response order. Pull-to-refresh
 * rebuilds the whole list. Load-more pages extra news into the category news module, using the
 * typeId and page that the tab callback keeps current. An RxJava event bus carries login and share
 * results back here, where they trigger a refresh or a points request.
 */
package com.obdetix.community.main.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseFragment;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.main.adapter.HomePageBannerAdapter;
import com.obdetix.community.main.adapter.HomePageCategoryNewsAdapter;
import com.obdetix.community.main.adapter.HomePageCategoryNewsTabAdapter;
import com.obdetix.community.main.adapter.HomePageGradualZoneAdapter;
import com.obdetix.community.main.adapter.HomePageRankingAdapter;
import com.obdetix.community.main.adapter.HomePageSafetyPromotionAdapter;
import com.obdetix.community.main.adapter.HomePageSignInAdapter;
import com.obdetix.community.main.bean.HomeBannerBean;
import com.obdetix.community.main.bean.HomeBannerMessage;
import com.obdetix.community.main.bean.HomeCategoryNewsMessage;
import com.obdetix.community.main.bean.HomePageBean;
import com.obdetix.community.main.bean.HomePageMessage;
import com.obdetix.community.main.bean.HomePageNewsBean;
import com.obdetix.community.main.bean.HomeRankingBean;
import com.obdetix.community.main.bean.HomeSafetyPromotionBean;
import com.obdetix.community.main.bean.HomeSafetyPromotionMessage;
import com.obdetix.community.main.bean.HomeSignInBean;
import com.obdetix.community.main.contract.HomePageContract;
import com.obdetix.community.main.presenter.HomePagePresenter;
import com.obdetix.community.main.widget.SignInSuccessDialog;
import com.obdetix.community.share.widget.ShareCommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the presenter's view: the presenter reports results through the Success and Fail
 * methods below, and most of them first stop the refresh or load-more animation.
 */
public class HomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * News category sent with each load-more request. It is set to the first tab's typeId when the
     * category news module is built and replaced on each tab switch. It stays null until a
     * category news module with at least one entry arrives.
     */
    String typeId;
    /**
     * The only adapter the RecyclerView sees; it shows the sub-adapters of the adapters list one
     * after another, in list order.
     */
    DelegateAdapter delegateAdapter;
    HomePageBannerAdapter adapter_banner;
    //闯关
    HomePageGradualZoneAdapter adapter_gradual_zone;
    //签到
    HomePageSignInAdapter adapter_sign_in;
    //安全促进
    HomePageSafetyPromotionAdapter adapter_safety_promotion;
    //分类新闻
    HomePageCategoryNewsAdapter adapter_category_news;
    //分类新闻Tab
    HomePageCategoryNewsTabAdapter adapter_category_news_tab;
    //最热排行榜
    HomePageRankingAdapter adapter_ranking;
    SignInSuccessDialog signInSuccessDialog;
    ShareCommonDialog shareCommonDialog;
    /**
     * Plain holder around the inflated module view; each module adapter subclass below inflates
     * its own layout into one of these.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Alpha applied to the toolbar background in init; 0 makes the background fully transparent.
     */
    int alpha_float = 0;
    /**
     * Next news page to request on load-more. It starts at 2, and refresh or a tab switch resets
     * it to 2, so the first load-more always asks for page 2.
     */
    private int page =2;
    /**
     * Page size sent as a string with every load-more request.
     */
    private int limit =10;
    /**
     * Stores param1 in the arguments bundle under the key "param".
     */
    public static HomePageFragment getInstance(String param1) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle args = new Bundle();
        args.putString("param", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ordered sub-adapters handed to delegateAdapter; cleared and rebuilt on each successful
     * home-page load.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    @Override
    protected int setLayout() {
        return R.layout.home_page_fragment;
    }

    @Override
    protected void initView(View root) {

    }

    Handler mHandler = new Handler();

    /**
     * Bus instance assigned in initRxBus; registerRxBus, signInSuccess and pointsAddSuccess all
     * dereference it.
     */
    RxBusUtil rxBusUtil;

    /**
     * Subscribes to the bus, requests the home page, then sets up the refresh header and footer,
     * the layout manager and the adapter, and makes the toolbar background transparent.
     */
    protected void init() {
        initRxBus();
        query_home_page();
        swipeLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        swipeLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setInitialPrefetchItemCount(10);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(16);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled holders for each view type from 0 to 12, so scrolling back and
        // forth between different module views reuses holders instead of inflating new ones.
        for(int i = 0; i<13;i++){
            viewPool.setMaxRecycledViews(i,10);
        }
        // With false, DelegateAdapter gives each sub-adapter its own view types instead of relying
        // on the sub-adapters' own item types.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        toolbar.setBackgroundColor(getResources().getColor(R.color.subject_color));
        Drawable toolbarBg = toolbar.getBackground();
        if (toolbarBg != null){
            // mutate() gives this toolbar its own drawable state, so the alpha change does not
            // spread to other users of the same background drawable.
            toolbarBg.mutate().setAlpha(alpha_float);
        }
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }


    @Override
    protected void initData() {
        // Setup runs before the refresh and scroll listeners are attached.
        init();
        add_listener();
    }

    private void query_home_page(){
        presenter.getHomePageMessage();
    }
    /**
     * Reloads every module; resetting page makes the next load-more start again from page 2.
     */
    private void refresh(){
        page = 2;
        query_home_page();
    }
    private void add_listener(){
        swipeLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: the first load-more after a refresh sends "2", "10" and the current
                // typeId; queryFootNewsSuccess advances page only when news comes back.
                presenter.queryFootNews(""+page,""+limit,typeId);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because init installs a VirtualLayoutManager on this
                // RecyclerView.
                VirtualLayoutManager pagerLayoutManager = (VirtualLayoutManager)recyclerView.getLayoutManager();
                int firstVisiblePosition = pagerLayoutManager.findFirstVisibleItemPosition();
                // isScrollToTab turns true once the first visible adapter position reaches the
                // number of modules counted in getHomePageMessageSuccess.
                if (firstVisiblePosition>=footer_stick_position){
                    isScrollToTab = true;
                }else {
                    isScrollToTab = false;
                }
            }
        });
    }

    /**
     * The tab callback reads this to decide whether a tab tap should jump to the end of the list.
     */
    boolean isScrollToTab = false;
    /**
     * Number of recognised modules in the last response. Category news counts once, although it
     * adds two adapters, and a module whose content fails to parse is still counted. It is reset
     * to 0 before each rebuild.
     */
    int footer_stick_position = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void getHomePageMessageSuccess(HomePageBean bean) {
        swipeLayout.finishRefresh();
        // Emptying the adapters and setting the adapter again makes RecyclerView drop the views of
        // the previous modules before the new ones are built.
        adapters.clear();
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        footer_stick_position = 0;
        // A null bean leaves the list empty, because it was already cleared above.
        if (bean!=null){
            List<HomePageMessage> msgs = bean.getModuleList();
            // The order of modules in the response sets their order on screen, and unknown ids are
            // skipped without being counted. Example: ids 1, 2, 4 give banner, sign-in, news tab
            // and news adapters, and footer_stick_position becomes 3.
            for (HomePageMessage message : msgs){
                if ("1".equals(message.getModuleId())){
                    //banner
                    insert_banner(message);
                    footer_stick_position = footer_stick_position+1;
                }else if ("2".equals(message.getModuleId())){
                    //签到
                    insert_sign_in(message);
                    footer_stick_position = footer_stick_position+1;
                }else if ("3".equals(message.getModuleId())){
                    //安全促进
                    insert_safety_promotion(message);
                    footer_stick_position = footer_stick_position+1;
                }else if ("4".equals(message.getModuleId())){
                    //分类新闻
                    insert_category_news(message);
                    footer_stick_position = footer_stick_position+1;
                }else if ("5".equals(message.getModuleId())){
                    //最热排行榜
                    insert_ranking(message);
                    footer_stick_position = footer_stick_position+1;
                }
            }
            // The new adapter list reaches the RecyclerView only here, after all modules are
            // built.
            delegateAdapter.setAdapters(adapters);
        }
    }

    @Override
    public void getHomePageMessageFail(String s) {
        swipeLayout.finishRefresh();
    }

    /**
     * banner
     * @param message
     */
    private void insert_banner(HomePageMessage message){
        HomeBannerBean homeBannerBean = new HomeBannerBean();
        List<HomeBannerMessage> messages = JSON.parseArray(message.getContent(),HomeBannerMessage.class);
        if (messages ==null){
            messages = new ArrayList<>();
        }
        homeBannerBean.setHomeBannerMessages(messages);
        // The list was just cleared, so this matters only when a response repeats a module id. In
        // that case only the last copy stays, appended after any modules in between.
        if(adapters.contains(adapter_banner)){
            adapters.remove(adapter_banner);
        }
        SingleLayoutHelper helper = new SingleLayoutHelper();
        adapter_banner = new HomePageBannerAdapter(mContext,helper,1,null,homeBannerBean,new HomePageBannerAdapter.ColorCallBack(){
            @Override
            public void color_change(int alpha) {

            }
        }) {
            @Override
            public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_banner,parent,false));
            }

            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        adapters.add(adapter_banner);
    }

    /**
     * 最热排行榜
     * @param message
     */


    private void insert_ranking(HomePageMessage message) {
        if(adapters.contains(adapter_ranking)){
            adapters.remove(adapter_ranking);
        }
        HomeRankingBean bean = JSON.parseObject(message.getContent(),HomeRankingBean.class);
        if (bean !=null){
            SingleLayoutHelper helper = new SingleLayoutHelper();
            adapter_ranking = new HomePageRankingAdapter(mContext, helper, 1, null, bean, new HomePageRankingAdapter.RankingCallBack() {
                @Override
                public void query_more() {
                    // The ranking card's "more" action opens the full ranking list screen through
                    // ARouter.
                    ARouter.getInstance().build("/user/activity/RankingListActivity").navigation();
                }
            }) {
                @Override
                public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_ranking,parent,false));
                }

                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }
            };
            adapters.add(adapter_ranking);
        }
    }

    /**
     * 分类新闻
     * @param message
     */
    private void insert_category_news(HomePageMessage message) {
        //分类新闻Tab
        if (adapters.contains(adapter_category_news_tab)){
            adapters.remove(adapter_category_news_tab);
        }
        List<HomeCategoryNewsMessage> newsMessages = JSON.parseArray(message.getContent(),HomeCategoryNewsMessage.class);
        if (newsMessages ==null){
            newsMessages = new ArrayList<>();
        }
        if (newsMessages.size()>0){
            // Until a tab is tapped, load-more requests the first tab's category.
            typeId = newsMessages.get(0).getTypeId();
        }
        if (newsMessages !=null){
            StickyLayoutHelper helper = new StickyLayoutHelper();
            // Final copy so the anonymous callback can read the list built in this call.
            final List<HomeCategoryNewsMessage> finalCategoryNewsMessages = newsMessages;
            adapter_category_news_tab = new HomePageCategoryNewsTabAdapter(getActivity(), helper, 1, null, newsMessages, new HomePageCategoryNewsTabAdapter.CategoryNewsStickCallBack() {
                @Override
                public void tab_change(int position) {
                    if (adapter_category_news!=null){
                        //变换typeId
                        typeId = finalCategoryNewsMessages.get(position).getTypeId();
                        //刷新标志重置
                        page = 2;
                        adapter_category_news.set_select_news(position);
                        //标签点击时置底
                        if (isScrollToTab){
                            // When the tab bar is pinned, jumps to the last item of the whole
                            // list, so the newly selected category's news is in view.
                            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount()-1);
                        }

                    }
                }
            }){
                @Override
                public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_category_news_tab,parent,false));
                }

                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                }
            };
            adapters.add(adapter_category_news_tab);
        }
        //分类新闻
        if(adapters.contains(adapter_category_news)){
            adapters.remove(adapter_category_news);
        }
        // Ends up as the same list object the tab adapter received, so a tab index matches the
        // news adapter's entries.
        List<HomeCategoryNewsMessage> newsMessages1 = null;
        if (newsMessages ==null){
            newsMessages1 = new ArrayList<>();
        }else {
            newsMessages1 = newsMessages;
        }
        if (newsMessages1 !=null){
            SingleLayoutHelper helper = new SingleLayoutHelper();
            adapter_category_news = new HomePageCategoryNewsAdapter(mContext, helper, 1, null,newsMessages1){
                @Override
                public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_category_news,parent,false));
                }

                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                }
            };
            adapters.add(adapter_category_news);
        }
    }
    /**
     * 安全促进
     * @param message
     */
    private void insert_safety_promotion(HomePageMessage message) {
        if (adapters.contains(adapter_safety_promotion)){
            adapters.remove(adapter_safety_promotion);
        }
        HomeSafetyPromotionBean homeSafetyPromotionBean = new HomeSafetyPromotionBean();
        List<HomeSafetyPromotionMessage> messages = JSON.parseArray(message.getContent(),HomeSafetyPromotionMessage.class);
        if (messages==null){
            messages = new ArrayList<>();
        }
        homeSafetyPromotionBean.setSafetyPromotionMessages(messages);
        SingleLayoutHelper helper = new SingleLayoutHelper();
        adapter_safety_promotion = new HomePageSafetyPromotionAdapter(mContext,helper,1,null,homeSafetyPromotionBean){
            @Override
            public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_safety_promotion,parent,false));
            }

            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        adapters.add(adapter_safety_promotion);
    }

    /**
     * 签到
     * @param message
     */
    private void insert_sign_in(HomePageMessage message) {
        if(adapters.contains(adapter_sign_in)){
            adapters.remove(adapter_sign_in);
        }
        HomeSignInBean homeSignInBean = JSON.parseObject(message.getContent(),HomeSignInBean.class);
        if (homeSignInBean!=null){
            SingleLayoutHelper helper = new SingleLayoutHelper();
            adapter_sign_in = new HomePageSignInAdapter(mContext, helper, 1, null, homeSignInBean, new HomePageSignInAdapter.SignInCallBack() {
                @Override
                public void sign_in(String signId) {
                    if (UtilCollection.read_user_message(mContext)==null){
                        ARouter.getInstance().build("/login/activity/CodeLoginActivity").navigation();
                    }else {
                        // On success, signInSuccess posts a bus event that reloads the page.
                        presenter.signIn(signId);
                    }
                }

                @Override
                public void share() {
                    show_share_dialog();
                }

                @Override
                public void set_reminder() {
                    if (UtilCollection.read_user_message(mContext)==null){
                        ARouter.getInstance().build("/login/activity/CodeLoginActivity").navigation();
                    }else {
                        // Opens reminder setup with push_category "1" passed as a string extra.
                        ARouter.getInstance().build("/reminder/activity/ReminderWaySelectActivity").withString("push_category","1").navigation();
                    }
                }
            }){
                @Override
                public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_sign_in,parent,false));
                }

                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }
            };
            adapters.add(adapter_sign_in);
        }
    }
    /**
     * Creates a new dialog each time. The field keeps the latest one so the bus handler can
     * dismiss it when a share result arrives.
     */
    private void show_share_dialog(){
        shareCommonDialog = new ShareCommonDialog(mContext);
        shareCommonDialog.show();
    }
    private void dismiss_share_dialog(){
        if (shareCommonDialog!=null&&shareCommonDialog.isShowing()){
            shareCommonDialog.dismiss();
        }
    }
    /**
     * 闯关
     */
    private void insert_gradual_zone() {
        if(adapters.contains(adapter_gradual_zone)){
            adapters.remove(adapter_gradual_zone);
        }
        SingleLayoutHelper helper = new SingleLayoutHelper();
        adapter_gradual_zone = new HomePageGradualZoneAdapter(mContext, helper, 1, null){
            @Override
            public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_page_gradual_zone,parent,false));
            }

            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        adapters.add(adapter_gradual_zone);
    }


    /**
     * Creates a new dialog that shows the points string returned by the sign-in request.
     */
    private void show_sign_in_success(String signInPoints){
        signInSuccessDialog = new SignInSuccessDialog(mContext,signInPoints);
        signInSuccessDialog.show();
    }

    @Override
    public void signInSuccess(String signInPoints) {
        // This fragment subscribes to "login_update" itself, so the post also reloads this page
        // and shows the new sign-in state.
        rxBusUtil.post("login_update");
        show_sign_in_success(signInPoints);
    }

    @Override
    public void signInFail(String s) {
        showToast(s);
    }

    @Override
    public void pointsAddSuccess() {
        // Same reload path as signInSuccess, through this fragment's own bus subscription.
        rxBusUtil.post("login_update");
    }

    @Override
    public void pointsAddFail(String s) {

    }

    @Override
    public void queryFootNewsSuccess(HomePageNewsBean newsBean) {
        swipeLayout.finishLoadMore();
        if (newsBean.getList().size()>0){
            page=page+1;
        }else {
            showToast("已经滑到最底部啦～");
        }
        if (adapter_category_news!=null){
            // The new news goes into the category news adapter only; if that module is missing,
            // the result is dropped.
            adapter_category_news.addData(newsBean.getList());
        }
    }

    @Override
    public void queryFootNewsFail(String s) {
        // page is unchanged, so the next load-more asks for the same page again.
        swipeLayout.finishLoadMore();
        showToast(s);
    }
    /**
     * rxBusUtil must be assigned before registerRxBus, which uses it to subscribe.
     */
    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();
        registerRxBus(String.class,new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // "login_update" reloads the page. "share_success" requests points, whose success
                // posts "login_update" and so also reloads. Both share results close the share
                // dialog.
                if("login_update".equals(s)){
                    refresh();
                }else if ("share_success".equals(s)){
                    presenter.pointsAdd("2");
                    showToast("分享成功");
                    dismiss_share_dialog();
                }else if ("share_fail".equals(s)){
                    showToast("分享失败");
                    dismiss_share_dialog();
                }
            }
        });
    }

    /**
     * Errors from the subscription reach a consumer that does nothing. The disposable is stored
     * under this fragment, so unregisterRxBus can release all of them at once.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> consumer) {
        Disposable subscription = rxBusUtil.doSubscribe(eventType, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        rxBusUtil.addSubscription(this,subscription);
    }

    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRxBus();
    }
}
