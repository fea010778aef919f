/*
 * Shows the gas service menu as a three-column grid of thirteen tiles built from paired title and
 * icon arrays. On a tile click it uses ARouter to open the activity for that position. Most tiles
 * first need a non-empty stored "token_key"; without one the fragment shows a login prompt and
 * stays put. The fragment also acts as the MemberCenterContract view for a MemberCenterPresenter,
 * and a tap on the ad area opens an introduction page in BridgeActivity.
 */
package com.obdetix.community.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseFragment;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.main.adapter.GasServiceModuleAdapter;
import com.obdetix.community.main.bean.GasServiceModuleMessage;
import com.obdetix.community.main.bean.MemberCenterMessage;
import com.obdetix.community.main.contract.MemberCenterContract;
import com.obdetix.community.main.presenter.MemberCenterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type given to BaseFragment must match the one returned by createPresenter.
 */
public class GasServiceFragment extends BaseFragment<MemberCenterPresenter> implements MemberCenterContract.View {

    /**
     * Puts the given value into the fragment's arguments under the key "param" before returning
     * the new instance.
     */
    public static GasServiceFragment getInstance(String param) {
        GasServiceFragment fragment = new GasServiceFragment();
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by GasServiceFragment_ViewBinding from R.id.recyclerView, and set back to null when
     * the binding is undone.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    GasServiceModuleAdapter gasServiceModuleAdapter;
    List<GasServiceModuleMessage> gasServiceModuleMessages = new ArrayList<>();
    /**
     * Entry i pairs with iconResources[i] and with click position i in add_listener, for example
     * index 4 "用户自检" (user self-check). Both arrays hold 13 entries, and they must stay the same
     * length or init_module_data will throw ArrayIndexOutOfBoundsException.
     */
    String titles[] = new String[]{"在线订气", "安全检查学习", "用气账本", "用气定时", "用户自检", "合同查询", "安检查询",
            "押金单查询", "瓶阀管灶查询", "报警器管理", "用户卡管理", "商城", "有奖互动"};
    int iconResources[] = new int[]{R.mipmap.book_gas_icon, R.mipmap.security_check_study, R.mipmap.third_gas_order_icon,
            R.mipmap.use_gas_timing_icon, R.mipmap.user_self_check_icon,
            R.mipmap.contract_query_icon, R.mipmap.security_check_query_icon, R.mipmap.deposit_icon, R.mipmap.device_query_icon,
            R.mipmap.alarm_manage_icon, R.mipmap.user_card_manage_icon, R.mipmap.mall_icon, R.mipmap.interact_icon};

    @Override
    protected int setLayout() {
        return R.layout.gas_service_fragment;
    }

    @Override
    protected void initView(View v) {

    }

    /**
     * Fills the data list before the adapter is built so the grid shows every tile as soon as it
     * is attached.
     */
    protected void init() {
        init_module_data();
        gasServiceModuleAdapter = new GasServiceModuleAdapter(gasServiceModuleMessages);
        // Turns off the grid's own nested scrolling so it does not handle scrolling separately
        // from any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns, so the 13 tiles form four full rows and one last row with a single tile.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(gasServiceModuleAdapter);
    }

    /**
     * Clears the list first so a second call rebuilds the 13 tiles instead of adding a duplicate
     * set.
     */
    private void init_module_data() {
        gasServiceModuleMessages.clear();
        for (int i = 0; i < titles.length; i++) {
            GasServiceModuleMessage gasServiceIconMessage = new GasServiceModuleMessage();
            // The id is the index as text, "0" through "12", which matches the click position of
            // the same tile.
            gasServiceIconMessage.setId(i + "");
            gasServiceIconMessage.setTitle(titles[i]);
            gasServiceIconMessage.setIconResource(iconResources[i]);
            gasServiceModuleMessages.add(gasServiceIconMessage);
        }
    }

    @Override
    protected MemberCenterPresenter createPresenter() {
        return new MemberCenterPresenter();
    }

    /**
     * init must run before add_listener, because add_listener uses gasServiceModuleAdapter and
     * would throw a NullPointerException if the adapter were still null.
     */
    @Override
    protected void initData() {
        init();
        add_listener();
    }

    private void query_member_center_message() {
    }

    private void add_listener() {
        // Responds to clicks on child views of a tile. The position is the list index, so the
        // order of titles decides which branch runs.
        gasServiceModuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks on any view other than R.id.item are ignored.
                if (view.getId() == R.id.item) {
                    //在线订气
                    if (position == 0) {
                        // TextUtils.isEmpty is true for both null and "", so a missing or blank
                        // token shows "请先登录" (please log in first) and the return skips
                        // navigation. The same guard repeats in each branch that needs a login.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        ARouter.getInstance().build("/service/activity/BookGasActivity").navigation();
                    }//安全检查
                    else if (position == 1) {
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        ARouter.getInstance().build("/bridge/activity/CheckBridgeActivity").navigation();
                    }//第三方订单
                    else if (position == 2) {
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        ARouter.getInstance().build("/service/activity/ThirdGasListActivity").navigation();
                    }//用气定时
                    else if (position == 3) {
                        // Position 3 opens the reminder screen without checking for a token.
                        ARouter.getInstance().build("/reminder/activity/ReminderSingleAlarmActivity").navigation();
                    }//用户自检
                    else if (position == 4) {
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        // Positions 4, 7, 9 and 10 all open AuthorizeUserListActivity and differ
                        // only in functionType, here "3". For example, a tap on position 4 while
                        // logged in opens that list with functionType "3".
                        ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                                .withString("functionType", "3")
                                .navigation();
                    }//电子合同
                    else if (position == 5) {
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        ARouter.getInstance().build("/service/activity/ElectronicContractListActivity").navigation();
                    }
                    //安检查询
                    else if (position == 6) {
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        ARouter.getInstance().build("/service/activity/SecurityCheckListActivity").navigation();
                    }
                    //押金单查询
                    else if (position == 7) {
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        // Deposit query uses functionType "9".
                        ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                                .withString("functionType", "9")
                                .navigation();
                    }
                    //气瓶管理
                    else if(position==8){
                        // Position 8 needs no login.
                        ARouter.getInstance().build("/service/activity/BottleTraceabilityActivity").navigation();
                    }
                    //报警器管理
                    else if(position==9){
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        // Alarm management uses functionType "4".
                        ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                                .withString("functionType", "4")
                                .navigation();
                    }
                    //用气管理卡
                    else if(position==10){
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        // User card management uses functionType "5".
                        ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                                .withString("functionType", "5")
                                .navigation();
                    }
                    //商城
                    else if(position==11){
                        // The mall at position 11 opens without a token check.
                        ARouter.getInstance().build("/commodity/activity/IntegralCommodityListActivity").navigation();
                    }
                    //有奖互动
                    else if(position==12){
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        // Position 12 is the last tile; any position beyond it would match no
                        // branch and do nothing.
                        ARouter.getInstance().build("/service/activity/ReportBottleMessageActivity").navigation();
                    }
                }
            }
        });
    }

    @Override
    public void getMemberCenterMessageSuccess(MemberCenterMessage memberCenterMessage) {

    }

    @Override
    public void getMemberCenterMessageFail(String message) {

    }

    /**
     * Bound to the ad area through GasServiceFragment_ViewBinding.
     */
    @OnClick({R.id.ad_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_layout:
                // The page address is Constant.HOST followed by "introduce/index.html", passed
                // under the key "url".
                ARouter.getInstance().build("/bridge/activity/BridgeActivity")
                        .withString("url", Constant.HOST + "introduce/index.html").navigation();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loginOutSuccess() {

    }

    @Override
    public void loginOutFail(String message) {
        // Shows the failure message from the presenter as a toast.
        showToast(message);
    }
}
