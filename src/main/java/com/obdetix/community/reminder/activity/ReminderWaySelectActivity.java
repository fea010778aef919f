/*
 * Screen where the user chooses how a reminder is delivered. The alarm row opens an
 * hour-and-minute picker; a confirmed time sets a system alarm clock that repeats on all seven
 * days of the week. The SMS and voice-call rows open the reminder setup screen through ARouter,
 * passing on the received push_category plus a push type code. onCreate binds the views, injects
 * the extra and fills the weekday list, all before the user can click anything.
 */
package com.obdetix.community.reminder.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.TitlebarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/reminder/activity/ReminderWaySelectActivity")
public class ReminderWaySelectActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    /**
     * Set by ARouter.inject in onCreate and read only by the SMS and voice branches of onClick.
     */
    @Autowired(name = "push_category")
    String push_category;
    /**
     * A new picker is built on every alarm click, and only the most recent one is kept here.
     */
    private TimePickerView timePickerView;

    /**
     * Calendar day-of-week constants handed to the system alarm as its repeat days; init_days
     * fills them once per activity instance.
     */
    ArrayList<Integer> days = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.reminder_way_select_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before any click so that push_category holds the caller's value when onClick
        // forwards it.
        ARouter.getInstance().inject(this);

        init();

        add_listener();

        init_days();
    }

    /**
     * Calendar numbers Sunday as 1 and Monday to Saturday as 2 to 7, so the list becomes
     * 2,3,4,5,6,7,1 and covers every day.
     */
    private void init_days() {
        days.add(Calendar.MONDAY);
        days.add(Calendar.TUESDAY);
        days.add(Calendar.WEDNESDAY);
        days.add(Calendar.THURSDAY);
        days.add(Calendar.FRIDAY);
        days.add(Calendar.SATURDAY);
        days.add(Calendar.SUNDAY);
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                // The back arrow closes this screen; the right title button does nothing.
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.alarm_push_layout, R.id.short_message_push_layout, R.id.voice_call_push_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alarm_push_layout:
                timerSelect();
                break;
            case R.id.short_message_push_layout:
                // The SMS and voice branches open the same setup screen and differ only in
                // remindPushTypeCode: SMS_PUSH here and TTS_PUSH below.
                ARouter.getInstance().build("/reminder/activity/ReminderSetActivity")
                        .withString("push_category",push_category)
                        .withString("remindPushTypeCode","SMS_PUSH")
                        .navigation();
                break;
            case R.id.voice_call_push_layout:
                ARouter.getInstance().build("/reminder/activity/ReminderSetActivity")
                        .withString("push_category",push_category)
                        .withString("remindPushTypeCode","TTS_PUSH")
                        .navigation();
                break;
        }
    }

    private void timerSelect() {

        timePickerView = new TimePickerBuilder( mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A picked time of 7:05 formats as "07:05", which splits into hour 7 and minute 5
                // for the alarm.
                String s = TimeUtil.dateToStr(date, "HH:mm");
                String[] split = s.split(":");
                // If the formatted string does not split into exactly two parts, no alarm is set
                // and failure is reported.
                if (split.length==2){
                    // The alarm repeats on every day in days, and the string is its label.
                    UtilCollection.setSystemAlarmClock(mContext,"瓶安用气提醒您关闭阀门！关好阀门，到瓶安用气app里打卡得瓶安值哦！",
                           days,Integer.valueOf(split[0]),Integer.valueOf(split[1]));
                    showToast("设置成功");
                }else {
                    showToast("设置失败，请重试");
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})//分别对应年月日时分秒，只显示时分
                .isDialog(true) //是否显示为对话框样式
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier((float) 3)//设置行间距
                .setTitleText("设置关阀提醒")
                .setOutSideCancelable(false)//点击屏幕外是否取消
                .isAlphaGradient(true)
                .build();

        // Nothing is set until the user confirms a time; onTimeSelect runs at that point.
        timePickerView.show();
    }

    private void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
