/*
 * Hosts the app's main screen: three tab fragments in a ViewPager that cannot be swiped, driven by
 * a JPTabBar. On creation it binds views, asks the presenter for a Qiniu upload token and a
 * version check, registers the WeChat API, sets the JPush alias from the stored account, and may
 * ask the user to turn on notifications. Presenter callbacks store the token in SPUtils, retrying
 * one time on failure, and show an update dialog unless the user has ignored that version.
 * Pressing back twice within one second exits the app.
 */
package com.obdetix.community.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.base.MyApplication;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.LocationUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.NoScrollViewPager;
import com.obdetix.community.main.adapter.MainPagerAdapter;
import com.obdetix.community.main.bean.QiNiuMessage;
import com.obdetix.community.main.contract.MainContract;
import com.obdetix.community.main.fragment.GasServiceFragment;
import com.obdetix.community.main.fragment.HomePageFragment;
import com.obdetix.community.main.fragment.MemberCenterFragment;
import com.obdetix.community.main.presenter.MainPresenter;
import com.obdetix.community.update.ApkUpdate;
import com.obdetix.community.update.UpdateDialog;
import com.obdetix.community.update.VersionMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabBar)
    JPTabBar tabBar;
    /**
     * The title and icon arrays line up by index with the fragments added in init_fragments (home,
     * gas service, member center), so a new tab needs an entry in all three arrays and in the
     * list.
     */
    @Titles
    private static final String[] mTitles = {"首页", "燃气服务", "我的"};
    @SeleIcons
    private static final int[] mSeleIcons = {R.mipmap.home_page_selected, R.mipmap.gas_service_selected, R.mipmap.home_personal_selected};
    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.home_page_default, R.mipmap.gas_service_default, R.mipmap.home_personal_default};

    private List<Fragment> fragments;

    MainPagerAdapter mainPagerAdapter;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint, because currentTimeMillis minus 0 is far above 1000.
     */
    private long time = 0;

    public IWXAPI api;

    @Override
    protected void initView() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init_fragments, which uses viewPager and tabBar; they stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The results come back through getQiNiuTokenSuccess/Fail and getVersionSuccess/Fail; the
        // version code is sent as a string by joining it to "".
        presenter.getQiNiuToken();
        presenter.getVersion("" + UtilCollection.getVersionCode());
        init_fragments();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        String accountNumber = SPUtils.getInstance().getString("account_key");
        if (!TextUtils.isEmpty(accountNumber)) {
            // Removes all spaces from the alias, so " 138 0000 " becomes "1380000"; the sequence
            // argument is the current millis cast to int, which keeps only the low 32 bits and can
            // be negative.
            accountNumber = accountNumber.trim().replace(" ", "");
            JPushInterface.setAlias(mContext, (int) System.currentTimeMillis(), accountNumber);
        }

        // The prompt appears only if the user has never picked "not now" (which sets
        // notifications_key) and system notifications are off for the app.
        if (!SPUtils.getInstance().getBoolean("notifications_key") && !UtilCollection.isNotificationsEnabled(mContext)) {
            showNotificationsDialog();
        }
    }

    private void get_location() {
        locationUtil = new LocationUtil(mContext, new LocationUtil.CallBack() {
            @Override
            public void location_success(AMapLocation location) {
                System.out.println("------- > " + location.getStreet());
                SPUtils.getInstance().put("lat", location.getLatitude() + "");
                SPUtils.getInstance().put("lon", location.getLongitude() + "");
            }

            @Override
            public void location_fail() {

            }
        });
        locationUtil.location();
    }

    /**
     * Cancel saves notifications_key as true, so the prompt never returns; confirm only opens the
     * settings page, so if notifications stay off the prompt appears again on the next launch.
     */
    private void showNotificationsDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext, "您还没有打开消息提醒，是否现在打开，收到有趣的推送", "暂不打开", "马上打开");
        commonDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
            @Override
            public void cancel() {
                commonDialog.dismiss();
                SPUtils.getInstance().put("notifications_key", true);
            }

            @Override
            public void confirm() {
                commonDialog.dismiss();
                UtilCollection.goToSettingNotifications(mContext);
            }
        });
        commonDialog.show();
    }

    private void init_fragments() {
        fragments = new ArrayList<>();
        fragments.add(HomePageFragment.getInstance("home page"));
        fragments.add(GasServiceFragment.getInstance("gas service"));
        fragments.add(MemberCenterFragment.getInstance("member center"));
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        // With swiping off, pages change only through the tab bar, and an offscreen limit of 2
        // keeps all three fragments alive: the current page plus the other two.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(mainPagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabBar.setContainer(viewPager);
        // Passes each page selection to the tab bar so its highlight follows page changes made in
        // code.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabBar.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void getQiNiuTokenSuccess(QiNiuMessage qiNiuMessage) {
        // Other code reads the token from SPUtils under Constant.QI_NIU_TOKEN_KEY.
        SPUtils.getInstance().put(Constant.QI_NIU_TOKEN_KEY, qiNiuMessage.getUpToken());
    }

    /**
     * Never reset, so each activity instance retries the token request at most once.
     */
    private boolean qiNiuTokenRetried = false;

    @Override
    public void getQiNiuTokenFail(String desc) {
        // Requests the token again once, after the first failure only.
        if (!qiNiuTokenRetried) {
            qiNiuTokenRetried = true;
            presenter.getQiNiuToken();
        }
    }

    @Override
    public void getHomePageMessageSuccess() {

    }

    @Override
    public void getHomePageMessageFail(String desc) {

    }

    @Override
    public void getVersionSuccess(VersionMessage versionMessage) {
        // Only a newVersion of "1" counts; the "app_version" preferences are keyed by version code
        // with a default of true, so each new version code is shown until the user ignores that
        // exact code.
        if ("1".equals(versionMessage.getNewVersion())) {
            boolean visible = SPUtils.getInstance("app_version").getBoolean(versionMessage.getVersionCode(), true);
            if (visible) {
                String downLoadUrl = versionMessage.getDownloadAddress();
                show_update_dialog(versionMessage.getVersionDesc(), downLoadUrl, "1".equals(versionMessage.getVersionForceUpdate()) ? 1 : 0, versionMessage.getVersionCode());
            }
        }
    }

    @Override
    public void getVersionFail(String desc) {

    }

    UpdateDialog updateDialog;

    private void show_update_dialog(String msg, String url, int forceUpdate, String versionCode) {
        updateDialog = new UpdateDialog(mContext, "发现新版本\n" + msg, "忽略此版本", "更新", forceUpdate);
        updateDialog.setOnChooseListener(new UpdateDialog.OnChooseListener() {
            @Override
            public void cancel() {
                // Storing false under this version code hides the dialog for it on later launches;
                // a later version code has its own key, which defaults to true.
                SPUtils.getInstance("app_version").put(versionCode, false);
                updateDialog.dismiss();
            }

            @Override
            public void confirm() {
                updateDialog.dismiss();
                ApkUpdate apkUpdate = new ApkUpdate(MainActivity.this, url);
                apkUpdate.clickDownLoad();
            }
        });
        updateDialog.show();
    }

    LocationUtil locationUtil;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 1000 ms after the last hint shows the hint again and records the
        // time; a press within 1000 ms exits. With a hint at 5000, a press at 5600 (600 ms later)
        // exits and a press at 6200 (1200 ms later) shows the hint again. Returning true consumes
        // the key, so the activity does not finish through the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - time > 1000) {
                showToast("再按一次返回桌面");
                time = System.currentTimeMillis();
            } else {
                MyApplication.exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
