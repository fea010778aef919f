/*
 * Runs a cooking countdown. Two wheels pick minutes and seconds, and submitting sets a system
 * alarm clock that many minutes plus one ahead, then starts an on-screen countdown that swaps the
 * setup panel for a timing panel. onCreate binds views, injects route extras, builds the wheels
 * and lists in init and then attaches listeners; the order matters because the listeners go on
 * adapters that init creates. The minute and seconds strings are the shared state: wheel
 * selections, preset buttons and set_timing write them, while onClick and start_timing read them.
 * A second list offers shortcuts to other screens, a phone call and a mini program.
 */
package com.obdetix.community.reminder.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.base.MyApplication;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.reminder.adapter.NfcReceiveModuleAdapter;
import com.obdetix.community.reminder.adapter.NfcReceiveTimeModuleAdapter;
import com.obdetix.community.reminder.bean.NfcReceiveModuleMessage;
import com.obdetix.community.reminder.contract.ReminderSetContract;
import com.obdetix.community.reminder.fragment.ReminderRepeatFragment;
import com.obdetix.community.reminder.fragment.ReminderSingleFragment;
import com.obdetix.community.reminder.presenter.ReminderSetPresenter;
import com.obdetix.community.share.util.WXShareUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderSingleAlarmActivity extends BaseActivity<ReminderSetPresenter>
        implements ReminderSetContract.View {
    @Override
    protected ReminderSetPresenter createPresenter() {
        return new ReminderSetPresenter();
    }

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.set_layout)
    View set_layout;
    @BindView(R.id.timing_layout)
    View timing_layout;
    @BindView(R.id.minute_txt)
    TextView minute_txt;
    @BindView(R.id.seconds_txt)
    TextView seconds_txt;
    @BindView(R.id.tip_desc)
    EditText tip_desc;
    @BindView(R.id.submit_btn)
    TextView submit_btn;

    /**
     * Route extra; the generated injector overwrites this default with whatever the intent
     * carries, including null when the extra is absent.
     */
    @Autowired
    String remindPushTypeCode = "TTS_PUSH";
    String remindType = "1";

    List<Integer> remindPeriodIndex = new ArrayList<>();

    /**
     * Wheel labels "00" to "59"; index i holds value i, which set_timing relies on when it selects
     * a wheel item by number.
     */
    List<String> mOptionsItems = new ArrayList<>();
    List<String> mOptionsItems1 = new ArrayList<>();
    /**
     * Selected countdown length as zero-padded text, kept in step with the wheels; the default
     * "15" matches the minute wheel's starting item.
     */
    String minute = "15";
    String seconds = "00";
    /**
     * Passed unchanged to the system alarm call; nothing here adds to it.
     */
    ArrayList<Integer> days = new ArrayList<>();
    /**
     * Live countdown, or null before the first submit; checked for null before cancel in onClick
     * and onDestroy.
     */
    CountDownTimer timer;
    long time_left = 0;

    CommonDialog commonDialog;
    @Autowired
    String push_category;
    ReminderRepeatFragment repeatFragment;
    ReminderSingleFragment singleFragment;
    @BindView(R.id.timePicker)
    WheelView timePicker;//分钟
    @BindView(R.id.timePicker1)
    WheelView timePicker1;//秒钟
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    NfcReceiveModuleAdapter nfcReceiveModuleAdapter;
    ArrayList<NfcReceiveModuleMessage> nfcReceiveModuleMessages = new ArrayList<>();

    @BindView(R.id.timeRecyclerView)
    RecyclerView timeRecyclerView;
    NfcReceiveTimeModuleAdapter timeModuleAdapter;
    ArrayList<NfcReceiveModuleMessage> timeModuleMessages = new ArrayList<>();
    /**
     * Labels of the four preset buttons; positions 0 to 3 map to 10, 20, 40 and 50 minutes in
     * add_listener.
     */
    String time_titles[] = new String[]{"意大利面", "蒸螃蟹", "红烧肉", "萝卜炖仔排"};


    /**
     * Titles and icons are paired by index in init_data, so both arrays must keep the same length
     * of four.
     */
    String[] titles = new String[]{"一键订气", "报警器管理", "商城", "联系我们"};
    int icons[] = new int[]{
            R.mipmap.quick_page_book_gas_icon, R.mipmap.quick_page_alarm_icon,
            R.mipmap.quick_page_mall_icon, R.mipmap.quick_page_call_icon
    };

    @Override
    public int setLayout() {
        return R.layout.reminder_single_alarm_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound and extras injected before init, which reads push_category and
        // configures the bound widgets.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        // Listeners come last because they are set on the adapters that init creates; in the other
        // order nfcReceiveModuleAdapter would still be null.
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

        timePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Keeps the label text, not the index, because onClick and start_timing parse it
                // back with Integer.valueOf.
                minute = mOptionsItems.get(index);
            }
        });

        timePicker1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                seconds = mOptionsItems1.get(index);
            }
        });

        nfcReceiveModuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    if (position == 0) {//一键订气
                        // Positions 0 and 1 require a stored login token; with an empty or absent
                        // token the user only gets a toast and no navigation.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        ARouter.getInstance()
                                .build("/service/activity/BookGasActivity")
                                .navigation();
                    } else if (position == 1) {
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                            showToast("请先登录");
                            return;
                        }
                        ARouter.getInstance()
                                .build("/service/activity/AuthorizeUserListActivity")
                                .withString("functionType", "4")
                                .navigation();
                    } else if (position == 2) {//商城
                        if (UtilCollection.isWechatAvilible(mContext)) {
                            WXShareUtil.WXMiniProgram(mContext, "gh_placeholder");//跳转至微信小程序-商城首页
                        } else {
                            showToast("请先安装微信客户端");
                        }
                    } else if (position == 3) {//联系我们
                        display_call_dialog();
                    }
                }
            }
        });

        timeModuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    if (position == 0) {
                        // Presets are refused while a countdown runs, detected by the submit
                        // button still showing its running label, so a preset cannot change minute
                        // and seconds mid-count.
                        if ("结束本次计时".equals(submit_btn.getText().toString())) {
                            showToast("计时当中，请先结束本次计时再设置煮螃蟹提醒");
                        } else {
                            set_timing(10, 0);
                        }
                    } else if (position == 1) {
                        if ("结束本次计时".equals(submit_btn.getText().toString())) {
                            showToast("计时当中，请先结束本次计时再设置煮螃蟹提醒");
                        } else {
                            set_timing(20, 0);
                        }
                    } else if (position == 2) {
                        if ("结束本次计时".equals(submit_btn.getText().toString())) {
                            showToast("计时当中，请先结束本次计时再设置煮螃蟹提醒");
                        } else {
                            set_timing(40, 0);
                        }
                    } else if (position == 3) {
                        if ("结束本次计时".equals(submit_btn.getText().toString())) {
                            showToast("计时当中，请先结束本次计时再设置煮螃蟹提醒");
                        } else {
                            set_timing(50, 0);
                        }
                    }
                }
            }
        });

    }

    private void set_timing(int minute, int seconds) {
        // Pads to two digits so the strings match the wheel labels, e.g. 5 becomes "05"; values 10
        // and up are used as they are.
        this.minute = minute > 9 ? ("" + minute) : ("0" + minute);
        this.seconds = seconds > 9 ? ("" + seconds) : ("0" + seconds);
        // The wheel index equals the numeric value, so item 40 shows "40"; the fields are also
        // assigned above, so they hold the value whether or not the selection listener fires.
        timePicker.setCurrentItem(minute);
        timePicker1.setCurrentItem(seconds);
    }

    private void display_call_dialog() {
        showToast("电话权限说明：用于拨打电话场景");
        intentToCall();
    }

    /**
     * Asks for the call permission; on grant it dials the fixed number straight away, and on
     * denial it opens the app's permission settings.
     */
    private void intentToCall() {
        XXPermissions.with((Activity) mContext)
                .constantRequest()
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:0000-00000000");
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XXPermissions.gotoPermissionSettings(mContext);
                    }
                });
    }

    private void init() {
        // Category "1" puts a preset description in the field; the cursor then moves to the end of
        // whatever text is present.
        if ("1".equals(push_category)) {
            tip_desc.setText("设置闭阀打卡提醒");
        }
        String tip = tip_desc.getText().toString();
        if (!TextUtils.isEmpty(tip)) {
            tip_desc.setSelection(tip.length());
        }

        timePicker.setCyclic(false);
        timePicker.setItemsVisibleCount(3);
        timePicker.setLineSpacingMultiplier(2.3f);
        // Sixty entries, "00" to "59"; both wheels are built the same way.
        for (int i = 0; i < 60; i++) {
            mOptionsItems.add(i < 10 ? "" + 0 + i : "" + i);
        }
        timePicker.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        // Starts at item 15 to agree with the minute field's default.
        timePicker.setCurrentItem(15);//默认定位到15分钟

        timePicker1.setCyclic(false);
        timePicker1.setItemsVisibleCount(3);
        timePicker1.setLineSpacingMultiplier(2.3f);
        for (int i = 0; i < 60; i++) {
            mOptionsItems1.add("" + (i < 10 ? "0" : "") + i);
        }
        timePicker1.setAdapter(new ArrayWheelAdapter(mOptionsItems1));
        timePicker1.setCurrentItem(0);

        // The data lists are filled before the adapters are built from them below.
        init_data();

        init_time_module_data();

        nfcReceiveModuleAdapter = new NfcReceiveModuleAdapter(nfcReceiveModuleMessages);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(nfcReceiveModuleAdapter);

        // Nested scrolling is turned off for the horizontal preset row.
        timeRecyclerView.setNestedScrollingEnabled(false);
        timeModuleAdapter = new NfcReceiveTimeModuleAdapter(timeModuleMessages);
        LinearLayoutManager contest_manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        timeRecyclerView.setLayoutManager(contest_manager);
        timeRecyclerView.setAdapter(timeModuleAdapter);

    }

    private void init_time_module_data() {
        for (int i = 0; i < 4; i++) {
            NfcReceiveModuleMessage message = new NfcReceiveModuleMessage();
            message.setId("" + i);
            message.setTitle(time_titles[i]);
            timeModuleMessages.add(message);
        }
    }

    private void init_data() {
        for (int i = 0; i < 4; i++) {
            NfcReceiveModuleMessage message = new NfcReceiveModuleMessage();
            message.setId("" + i);
            message.setTitle(titles[i]);
            message.setIconResource(icons[i]);
            nfcReceiveModuleMessages.add(message);
        }
    }

    private void back_click_result() {
        // A null list or one with at most one tracked activity means this screen is alone, so the
        // main screen is opened before finishing to leave the user somewhere to go.
        boolean has_main = (MyApplication.mActivityList == null ||
                MyApplication.mActivityList.size() <= 1) ? false : true;

        if (!has_main) {//没有其他页面时返回首页
            ARouter.getInstance()
                    .build("/main/activity/MainActivity")
                    .navigation();
        }
        finish();
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            String str = submit_btn.getText().toString();
            // While counting, the button ends the countdown: onFinish is called directly to
            // restore the setup panel and reset to 15:00, then cancel stops further ticks.
            if ("结束本次计时".equals(str)) {
                if (timer != null) {
                    timer.onFinish();
                    timer.cancel();
                }
                return;
            }
            // The alarm time is now plus minute+1 minutes, with seconds ignored; e.g. at 14:58
            // with minute "15", 16 minutes are added and the alarm is set for 15:14.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.add(Calendar.MINUTE, (Integer.valueOf(minute) + 1));
            String desc = TimeUtil.dateToStr(mCalendar.getTime(), "HH:mm");
            // Splits the formatted HH:mm back into hour and minute numbers; any other shape
            // reports failure without starting the countdown.
            String[] timeStr = desc.split(":");
            if (timeStr.length == 2) {
                UtilCollection.setSystemAlarmClock(mContext, "倒计时提醒！", days, Integer.valueOf(timeStr[0]), Integer.valueOf(timeStr[1]));
                showToast("设置成功");
                submit_btn.setText("结束本次计时");
                set_layout.setVisibility(View.GONE);
                timing_layout.setVisibility(View.VISIBLE);
                start_timing();
            } else {
                showToast("设置失败，请重试");
            }
        }
    }

    /**
     * End state shared by natural expiry and manual stop: the setup panel returns, the wheels and
     * fields reset to 15:00 and the button label is restored, which also lets presets work again.
     */
    private void display_timing_stop_view() {
        set_layout.setVisibility(View.VISIBLE);
        timing_layout.setVisibility(View.GONE);
        set_timing(15, 0);
        submit_btn.setText("提交提醒设置");
    }

    private void start_timing() {
        // Total milliseconds come from the text fields; e.g. "15" and "00" give 900 s, so 900000
        // ms ticking once per second.
        int total = Integer.valueOf(minute) * 60 + Integer.valueOf(seconds);
        total *= 1000;
        timer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long l) {
                set_timing_txt(l);
            }

            @Override
            public void onFinish() {
                display_timing_stop_view();
            }
        }.start();
    }

    private void set_timing_txt(long time_left) {
        // Converts the remaining milliseconds to whole seconds and then splits them; e.g. 754321
        // ms is 754 s, shown as "12" and "34".
        long l = time_left / 1000;
        int minute = (int) (l / 60);
        int seconds = (int) (l % 60);
        minute_txt.setText(minute < 10 ? ("0" + minute) : ("" + minute));
        seconds_txt.setText(seconds < 10 ? ("0" + seconds) : ("" + seconds));
    }

    /**
     * Any message delivered here behaves like the back button.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            back_click_result();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the timer does not update views or call onFinish after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Presenter callback: on success it opens the reminder list and closes this screen.
     */
    @Override
    public void setReminderSuccess() {
        showToast("设置成功");
        ARouter.getInstance()
                .build("/user/activity/ReminderListActivity")
                .navigation();
        finish();
    }

    @Override
    public void setReminderFail(String msg) {
        showToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the title bar's left button and is consumed by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back_click_result();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
