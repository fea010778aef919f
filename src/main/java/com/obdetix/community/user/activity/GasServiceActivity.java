/*
 * Shows a menu of gas service entries and, when one is tapped, opens the matching screen through
 * an ARouter path. onCreate binds the views, injects route arguments and makes the title bar's
 * left action finish the screen. Six entries first check for a saved token under token_key and
 * show a login prompt instead of navigating when it is empty. The reminder and integral commodity
 * entries navigate without that check, and the device safety query only shows a toast. Among the
 * SettingContract callbacks, only cancellationFail does anything: it shows its message.
 */
package com.obdetix.community.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.update.VersionMessage;
import com.obdetix.community.user.contract.SettingContract;
import com.obdetix.community.user.presenter.SettingPresenter;

public class GasServiceActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {


    @BindView(R.id.title_view)
    TitlebarView title_view;


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    public int setLayout() {
        return (R.layout.gas_service_activity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // add_listener reads title_view, so binding has to happen first.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        add_listener();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                GasServiceActivity.this.finish();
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
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {


    }


    /**
     * One handler covers all nine entries and branches on the clicked view's id.
     */
    @OnClick({R.id.device_safe_query_layout, R.id.self_check_layout, R.id.bind_alarm_layout, R.id.book_gas_layout, R.id.bind_user_card_layout, R.id.security_check_layout
    , R.id.electronic_contract_layout
            , R.id.set_reminder_layout,R.id.integral_commodity_layout})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.device_safe_query_layout:
                showToast("功能开发之中，敬请期待...");
                break;
            case R.id.self_check_layout:
                // A missing or empty token counts as not logged in: the click shows a prompt and
                // returns without navigating.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                // Self check, bind alarm and bind user card all open the same route and differ
                // only in the functionType extra: 3, 4 and 5 respectively.
                ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "3").navigation();
                break;
            case R.id.bind_alarm_layout:
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "4").navigation();
                break;
            case R.id.bind_user_card_layout:
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "5").navigation();
                break;
            case R.id.book_gas_layout:
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/BookGasActivity")
                        .navigation();
                break;
            case R.id.security_check_layout:
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/SecurityCheckListActivity")
                        .navigation();
                break;
            case R.id.electronic_contract_layout:
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/ElectronicContractListActivity")
                        .navigation();
                break;
            // No login check here, unlike the six entries above.
            case R.id.set_reminder_layout:
                ARouter.getInstance().build("/reminder/activity/ReminderSingleAlarmActivity")
                        .navigation();
                break;
            case R.id.integral_commodity_layout:
                ARouter.getInstance().build("/commodity/activity/IntegralCommodityListActivity")
                        .navigation();
                break;

        }
    }


    @Override
    public void getVersionSuccess(VersionMessage message) {

    }

    @Override
    public void getVersionFail(String msg) {

    }

    @Override
    public void cancellationSuccess() {

    }

    /**
     * The only SettingContract callback in this class that reaches the user; the other three are
     * empty.
     */
    @Override
    public void cancellationFail(String msg) {
        showToast(msg);
    }
}
