/*
 * Shows the member's profile header (nickname, points, avatar) and sends taps on it to settings,
 * login, share and reminder screens. The presenter is asked for member data on every onResume and
 * on every "login_update" string that arrives on the RxBus. The success callback fills the header
 * and caches the user, while a null user or a failed request resets it to the logged-out look. The
 * logout button's visibility follows only whether a token is stored in SPUtils. Logging out clears
 * the cached user and token, reloads, and posts "login_update" so every subscriber refreshes; the
 * fragment's bus subscriptions are dropped in onDestroy.
 */
package com.obdetix.community.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseFragment;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.main.bean.MemberCenterMessage;
import com.obdetix.community.main.contract.MemberCenterContract;
import com.obdetix.community.main.presenter.MemberCenterPresenter;
import com.obdetix.community.share.widget.ShareCommonDialog;
import com.obdetix.community.user.bean.UserMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;

public class MemberCenterFragment extends BaseFragment<MemberCenterPresenter> implements MemberCenterContract.View {

    /**
     * Stores param in the arguments Bundle under the key "param"; nothing in this class reads it
     * back.
     */
    public static MemberCenterFragment getInstance(String param){
        MemberCenterFragment fragment = new MemberCenterFragment();
        Bundle args = new Bundle();
        args.putString("param",param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared bus instance, assigned in initRxBus; registerRxBus, unregisterRxBus and
     * loginOutSuccess all need it set first.
     */
    RxBusUtil rxBusUtil;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_header_image)
    ImageView user_header_image;
    @BindView(R.id.point_layout)
    View point_layout;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.login_out__btn)
    TextView login_out__btn;

    private TimePickerView timePickerView;
    /**
     * Weekday list handed to the alarm clock call. It is filled by init_days on each init, so a
     * second init would append all seven values again as duplicates.
     */
    ArrayList<Integer> days = new ArrayList<>();

    ShareCommonDialog shareCommonDialog;
    /**
     * Appended to the share link. It is empty while logged out, so the link then ends in
     * "inviteCode=".
     */
    String inviteCode = "";

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here brings back login or profile changes made on other screens while this
        // fragment was hidden.
        refresh();
    }

    // Alarm repeat days as Calendar weekday values, Monday through Sunday
    private void init_days() {
        days.add(2);
        days.add(3);
        days.add(4);
        days.add(5);
        days.add(6);
        days.add(7);
        days.add(1);
    }

    /**
     * Subscribes to the bus before anything can post "login_update", then fills the weekday list.
     */
    protected void init() {
        initRxBus();
        init_days();
    }

    private void query_member_center_message(){
        presenter.getMemberCenterMessage();
    }

    private void refresh(){
        query_member_center_message();
    }

    @Override
    protected void initData() {
        init();
        add_listener();

    }

    @Override
    protected int setLayout() {
        return R.layout.member_center_fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected MemberCenterPresenter createPresenter() {
        return new MemberCenterPresenter();
    }

    private void add_listener(){

    }

    /**
     * One handler for all seven bound views, which switches on the tapped view's id.
     */
    @OnClick({R.id.close_tip_layout,R.id.user_name,R.id.user_header_image,R.id.login_out__btn,
                                                R.id.set_hose_layout,R.id.set_layout,R.id.invite_layout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.set_layout:
                ARouter.getInstance().build("/user/activity/SettingActivity").navigation();
                break;
            case R.id.invite_layout:
                show_share_dialog();
                break;
            case R.id.user_name:
            case R.id.user_header_image:
                // Name and avatar open login only when no user is cached; for a logged-in user the
                // tap does nothing.
                if(UtilCollection.read_user_message(mContext) == null)
                    ARouter.getInstance().build("/login/activity/CodeLoginActivity").navigation();
                break;
            case R.id.set_hose_layout:
                // Both this branch and close_tip_layout require a cached user; without one they
                // show a toast and return before navigating.
                if(UtilCollection.read_user_message(mContext) == null) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/hose/activity/SetHoseExpiredActivity").navigation();
                break;
            case R.id.login_out__btn:
                // The result comes back through loginOutSuccess or loginOutFail.
                presenter.loginOut();
                break;
            case R.id.close_tip_layout:
                if(UtilCollection.read_user_message(mContext) == null) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/reminder/activity/ReminderWaySelectActivity")
                        .withString("push_category","1").navigation();
                break;
        }
    }

    private void show_share_dialog(){
        // The dialog is created once and reused. Share data is set again on every open, so the
        // link always carries the current inviteCode.
        if(shareCommonDialog == null)
            shareCommonDialog = new ShareCommonDialog(mContext);
        shareCommonDialog.setShareData("瓶安用气",
                Constant.HOST + "register/index.html?inviteCode="+inviteCode,
                "瓶安用气App，订气、定时、礼品……燃气服务轻松享",
                "");

        shareCommonDialog.show();
    }

    private void dismiss_share_dialog(){
        // Reached from bus events after a share ends; the check skips a dialog that was never
        // created or is already closed.
        if(shareCommonDialog != null && shareCommonDialog.isShowing())
            shareCommonDialog.dismiss();
    }

    private void timerSelect(){
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Example: picking 07:30 formats to "07:30", which splits into "07" and "30", so
                // the alarm is set for hour 7, minute 30 on all seven days. Any other split length
                // shows the failure toast instead.
                String time_s = TimeUtil.dateToStr(date, "HH:mm");
                String[] time = time_s.split(":");
                if(time.length == 2) {
                    UtilCollection.setSystemAlarmClock(MemberCenterFragment.this.mContext, "瓶安用气提醒您关闭阀门！关好阀门，到瓶安用气app里打卡得瓶安值哦！", days, Integer.valueOf(time[0]), Integer.valueOf(time[1]));
                    showToast("设置成功");
                } else
                    showToast("设置失败，请重试");
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3)
                .setTitleText("设置关阀提醒")
                .setOutSideCancelable(false).isAlphaGradient(true)
                .build();
        timePickerView.show();
    }

    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();

        registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                System.out.println("member center" + str);
                // "login_update" reloads member data, while "share_success" and "share_fail" both
                // only close the share dialog. Any other string is just printed.
                if("login_update".equals(str))
                    refresh();
                else if("share_success".equals(str))
                    dismiss_share_dialog();
                else if("share_fail".equals(str))
                    dismiss_share_dialog();
            }
        });
    }

    public <T>void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBusUtil.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // Subscriptions are stored under this fragment as the key, so unSubscribe(this) can
        // release all of them at once.
        rxBusUtil.addSubscription(this, disposable);
    }

    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions so that bus events arriving after destruction no longer reach
        // this fragment's views.
        unregisterRxBus();
    }

    @Override
    public void getMemberCenterMessageSuccess(MemberCenterMessage messages) {
        // A null userInfo is handled the same way as a failed request.
        UserMessage userMessage = messages.getUserInfo();

        if(userMessage != null){
            point_layout.setVisibility(View.VISIBLE);
            user_name.setText(userMessage.getAppUserNickname());
            float temp_point = Float.valueOf(userMessage.getAppUserPoints());
            // Adds the locally stored report_point to the server's points; for example "12.5" plus
            // 3 gives 15.5, which is then passed to format_point as "15.5".
            temp_point += SPUtils.getInstance().getInt("report_point",0);
            point.setText("" + UtilCollection.format_point(temp_point+""));
            Glide.with(mContext)
                    .load(userMessage.getAppUserPortrait())
                    .placeholder(R.mipmap.home_personal_man_default)
                    .transform(new CircleCrop())
                    .into(user_header_image);

            inviteCode = userMessage.getInviteCode();

            try {
                // Caching the user is what makes the read_user_message checks in onClick treat the
                // member as logged in. A failure here is only printed.
                UtilCollection.save_user_message(mContext,userMessage);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else{
            display_login_out_user_layout();
        }

        // Runs in both branches, because the button depends on the stored token and not on the
        // loaded data.
        display_login_out_btn();
    }

    private void display_login_out_btn(){
        String token = SPUtils.getInstance().getString("token_key");

        if(TextUtils.isEmpty(token))
            login_out__btn.setVisibility(View.GONE);
        else
            login_out__btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMemberCenterMessageFail(String error) {
        display_login_out_btn();
        display_login_out_user_layout();
    }

    /**
     * Resets the name, hides the points and clears inviteCode, so a later share carries no stale
     * code.
     */
    private void display_login_out_user_layout() {
        user_name.setText("登录/注册");
        point_layout.setVisibility(View.GONE);
        inviteCode = "";
        Glide.with(mContext)
                .load("")
                .placeholder(R.mipmap.home_personal_man_default)
                .transform(new CircleCrop())
                .into(user_header_image);
    }

    @Override
    public void loginOutSuccess() {
        try {
            // The cache and token are cleared before refresh, so the reload and
            // display_login_out_btn both see the logged-out state. The posted event also reaches
            // this fragment's own subscriber, which triggers one more reload.
            UtilCollection.save_user_message(mContext,null);
        }catch (Exception e){
            e.printStackTrace();
        }
        SPUtils.getInstance().put("token_key","");
        refresh();
        rxBusUtil.post("login_update");
    }

    @Override
    public void loginOutFail(String error) {
        // Only shows the presenter's message; the cached user and the token stay as they were.
        showToast(error);
    }
}
