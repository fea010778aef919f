/*
 * Runs the app's settings screen. onCreate binds the views, then init shows the cache size,
 * requests the NFC permission, reads the NFC adapter and registers on the RxBus, and finally asks
 * the presenter to check for a newer version. onResume rewrites the NFC and notification status
 * text each time the screen returns to the front. A single click handler routes each row to
 * another screen or system page, blocking some rows while no login token is stored. The presenter
 * reports back through the contract callbacks: getVersionSuccess enables the update row by storing
 * apkUrl, and cancellationSuccess clears the stored login and posts an RxBus event.
 */
package com.obdetix.community.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.DataCleanManagerUtils;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.update.ApkUpdate;
import com.obdetix.community.update.VersionMessage;
import com.obdetix.community.user.contract.SettingContract;
import com.obdetix.community.user.presenter.SettingPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.nfc_desc)
    TextView nfc_desc;

    @BindView(R.id.notifications_desc)
    TextView notifications_desc;

    @BindView(R.id.version_txt)
    TextView version_txt;

    @BindView(R.id.cache_txt)
    TextView cache_txt;

    /**
     * Both dialogs are created again on each show, and these fields let their listeners dismiss
     * them.
     */
    CommonDialog commonDialog;
    CommonDialog updateDialog;

    /**
     * Assigned only in initRxBus, which onCreate always reaches before cancellationSuccess or
     * onDestroy can use it.
     */
    RxBusUtil rxBusUtil;

    /**
     * Null on devices without NFC, a case onResume reports as unsupported.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Stays empty until getVersionSuccess reports a new version, and the version row ignores
     * clicks while it is empty.
     */
    String apkUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before init, because init writes to the bound TextViews.
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        init();

        add_listener();

        /**
         * 检查版本是否有更新
         */
        presenter.getVersion(""+ UtilCollection.getVersionCode());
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
    }


    private void init(){
        // This text claims the version is current and stays that way unless getVersionSuccess
        // overwrites it.
        version_txt.setText("已是最新版本V"+UtilCollection.getVersionName());

        /**
         * 获取缓存大小
         */
        try {
            // If the size lookup throws, the error is only printed and the text keeps its layout
            // value.
            cache_txt.setText(DataCleanManagerUtils.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        showToast("NFC权限说明：用于NFC卡识别等场景");

        // The request completes asynchronously, so the code below does not wait for the user's
        // answer; on denial the app's permission settings page is opened.
        XXPermissions.with((Activity) mContext)
                .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission("android.permission.NFC")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        //未授权时打开权限设置页，请手动授予权限
                        XXPermissions.gotoPermissionSettings(mContext);
                    }
                });

        // Read once here; onResume only checks isEnabled, so the enabled state is fresh each time
        // but the adapter is not fetched again.
        nfcAdapter = NfcAdapter.getDefaultAdapter(SettingActivity.this);

        initRxBus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because onResume also runs when the user comes back from the NFC or notification
        // settings pages, the text reflects any change made there.
        if(nfcAdapter == null){
            nfc_desc.setText("手机不支持NFC");
        }else {
            if(nfcAdapter.isEnabled()){
                nfc_desc.setText("手机NFC已打开");
            }else {
                nfc_desc.setText("手机NFC已关闭，请点击打开");
            }
        }

        if(UtilCollection.isNotificationsEnabled(mContext)){
            notifications_desc.setText("消息通知已打开");
        }else {
            notifications_desc.setText("去打开消息通知");
        }
    }

    @OnClick({R.id.about_us_layout ,R.id.security_check_layout ,R.id.set_notifications_layout ,R.id.version_layout,
    R.id.set_nfc_layout ,R.id.cancellation_layout ,R.id.clear_cache ,R.id.set_password_layout,R.id.my_coupon,R.id.feedback_layout,
    R.id.my_subscribe})
    public void onClick(View view){
        // Clicks arrive only from the eleven ids listed in the annotation, and an id matching no
        // case does nothing.
        switch (view.getId()){
            case R.id.about_us_layout:
                ARouter.getInstance().build("/user/activity/AboutUsActivity").navigation();
                break;
            case R.id.cancellation_layout:
                // An empty or missing token means no user is logged in, so the toast is shown and
                // the dialog never opens.
                if(TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))){
                    showToast("请先登录");
                    return;
                }
                display_cancellation_dialog();
                break;
            case R.id.clear_cache:
                // The size is read again after clearing, so the row shows what remains rather than
                // the old total.
                DataCleanManagerUtils.clearAllCache(SettingActivity.this);
                showToast("清除成功");
                try {
                    cache_txt.setText(DataCleanManagerUtils.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.set_nfc_layout:
                // Some devices have no screen for the NFC settings action, so when nothing
                // resolves it the wireless settings page is opened instead, which avoids an
                // exception from startActivity.
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                if (intent.resolveActivity(getPackageManager()) == null) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                }
                startActivity(intent);
                break;
            case R.id.set_notifications_layout:
                UtilCollection.goToSettingNotifications(mContext);
                break;
            case R.id.set_password_layout:
                if(TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))){
                    showToast("请先登录");
                    return;
                }

                // Besides the token, a stored account is needed; a login without one gets a prompt
                // to log out and log in again.
                if(TextUtils.isEmpty(SPUtils.getInstance().getString("account_key"))){
                    showToast("请先退出登录，重新登录");
                    return;
                }
                ARouter.getInstance().build("/login/activity/SetPasswordActivity").navigation();
                break;
            case R.id.my_coupon:
                if(TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))){
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/coupon/activity/CouponListActivity")
                        .withString("channel","2").navigation();
                break;
            case R.id.my_subscribe:
                if(TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))){
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/SubscribeServiceListActivity").navigation();
                break;
            case R.id.security_check_layout:
                if(TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))){
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/SecurityCheckListActivity").navigation();
                break;
            case R.id.feedback_layout:
                ARouter.getInstance().build("/user/activity/FeedbackActivity").navigation();
                break;
            case R.id.version_layout:
                // Does nothing until a successful version check has supplied a download address.
                if(!TextUtils.isEmpty(apkUrl)){
                    show_update_dialog();
                }
                break;
        }
    }

    private void show_update_dialog(){
        updateDialog = new CommonDialog(mContext,"确定更新app吗","取消","确定");
        updateDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
            @Override
            public void cancel() {
                updateDialog.dismiss();
            }

            @Override
            public void confirm() {
                updateDialog.dismiss();
                // The download uses whatever apkUrl held when the user confirmed.
                ApkUpdate apkUpdate = new ApkUpdate(SettingActivity.this, apkUrl);
                apkUpdate.clickDownLoad();
            }
        });
        updateDialog.show();
    }

    private void display_cancellation_dialog() {
        commonDialog = new CommonDialog(mContext,"注销后会为您使用app带来不便，确认注销吗？","取消","确认注销");
        commonDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
            @Override
            public void cancel() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The request is sent before the dialog closes, and the result arrives later in
                // cancellationSuccess or cancellationFail.
                presenter.cancellation();
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.setting_activity;
    }

    @Override
    public void cancellationSuccess() {
        showToast("注销成功");
        /**
         * 清除用户信息
         */
        try {
            // Failure to clear the saved user data is only printed, so the token below is still
            // cleared.
            UtilCollection.save_user_message(mContext,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the token empty, the rows gated in onClick treat the user as logged out.
        SPUtils.getInstance().put("token_key","");
        // Notifies RxBus subscribers with a plain string; this activity's own String subscriber
        // ignores it.
        rxBusUtil.post("login_update");
    }

    @Override
    public void cancellationFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getVersionSuccess(VersionMessage versionMessage) {
        // Only the exact string "1" counts as a new version; any other value, including null,
        // leaves the text and apkUrl unchanged.
        if ("1".equals(versionMessage.getNewVersion())) {
            version_txt.setText("当前版本V"+UtilCollection.getVersionName()+"，有新版本，点击更新");
            apkUrl = versionMessage.getDownloadAddress();
        }
    }

    @Override
    public void getVersionFail(String msg) {

    }

    /**
     * 注册RxBus消息订阅
     */
    private void initRxBus(){
        rxBusUtil = RxBusUtil.getInstanceBus();
        // Sets rxBusUtil first, since registerRxBus depends on it; the String handler here has an
        // empty body.
        registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

            }
        });
    }

    /**
     * Errors in the stream reach an empty handler and are dropped, and the subscription is stored
     * under this activity so unregisterRxBus can dispose of everything at once.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action){
        Disposable subscribe = rxBusUtil.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        rxBusUtil.addSubscription(this, subscribe);
    }

    public void unregisterRxBus(){
        rxBusUtil.unSubscribe(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes of this activity's RxBus subscriptions so the bus stops calling into a
        // destroyed screen.
        unregisterRxBus();
    }
}
