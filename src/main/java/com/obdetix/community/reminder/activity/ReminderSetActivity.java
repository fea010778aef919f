/*
 * Screen for creating a reminder, with two tabs ("single" and "repeat") each backed by a fragment
 * in a ViewPager, a 24-hour time picker and a submit button. onCreate binds views and injects the
 * intent extras, then runs init to build the tabs and pages, and add_listener to wire the title
 * bar, tabs and picker. Tab selection keeps remindType at "1" or "2", and the picker keeps time as
 * "HH:mm:00". On submit the selections of the matching fragment are gathered into
 * remindPeriodIndex and sent to the presenter. Its success callback opens the reminder list and
 * closes this screen, while its failure callback only shows a toast.
 */
package com.obdetix.community.reminder.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.main.adapter.MainPagerAdapter;
import com.obdetix.community.reminder.bean.ReminderDateMessage;
import com.obdetix.community.reminder.contract.ReminderSetContract;
import com.obdetix.community.reminder.fragment.ReminderRepeatFragment;
import com.obdetix.community.reminder.fragment.ReminderSingleFragment;
import com.obdetix.community.reminder.presenter.ReminderSetPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReminderSetActivity extends BaseActivity<ReminderSetPresenter> implements ReminderSetContract.View {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.timePicker)
    TimePicker timePicker;
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.tip_desc)
    TextView tip_desc;
    private List<Fragment> fragments;
    ReminderRepeatFragment repeatFragment;
    ReminderSingleFragment singleFragment;
    /**
     * Built with the "HH:mm" pattern and fixed seconds, so submit has a time even if the picker is
     * never touched.
     */
    String time = TimeUtil.getCurrentTime("HH:mm") + ":00";
    /**
     * Default that injection in onCreate overwrites with the intent extra.
     */
    String remindPushTypeCode = "TTS_PUSH";
    /**
     * "1" means the single tab and "2" the repeat tab, matching tab position + 1.
     */
    String remindType = "1";
    /**
     * Filled by injection; a value of "1" changes the tip text in init.
     */
    String push_category;

    /**
     * Reused across submits and cleared at the start of each one.
     */
    List<Integer> remindPeriodIndex = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before init, because init reads push_category.
        ARouter.getInstance().inject(this);

        init();
        add_listener();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the reminder list without finishing this screen.
                ARouter.getInstance().build("/user/activity/ReminderListActivity").navigation();
            }
        });

        // This is attached after init has already selected tab 0, so that first selection does not
        // pass through here and remindType keeps its "1" default.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                set_tab(position);
                viewPager.setCurrentItem(position);
                // For example, position 0 gives "1" and position 1 gives "2".
                remindType = (position + 1) + "";
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                String hourStr = hour + ""; // 小时
                String minuteStr = minute + "";
                // Pads single digits, so hour 7 and minute 5 become "07:05:00".
                hourStr = (hourStr.length() == 1 ? "0" : "") + hour;
                minuteStr = (minuteStr.length() == 1 ? "0" : "") + minute;
                time = hourStr + ":" + minuteStr + ":00";
            }
        });
    }

    private void init() {
        if ("1".equals(push_category)) {
            tip_desc.setText("设置闭阀打卡提醒");
        }
        // In 24-hour mode the picker reports hours 0–23, which the listener formats directly.
        timePicker.setIs24HourView(true);

        fragments = new ArrayList<>();
        tabLayout.removeAllTabs();
        // Each tab and its fragment are created in the same pass, so tab index, pager index and
        // remindType stay aligned.
        for (int i = 0; i < 2; i++) {

            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.reminder_repeat_tab_item);
                View tabCustomView = tab.getCustomView();
                TextView title = tabCustomView.findViewById(R.id.title);
                title.setText(i == 0 ? "单次提醒" : "重复提醒");
            }
            if (i == 0) {
                singleFragment = ReminderSingleFragment.getInstance("");
                fragments.add(singleFragment);
            } else if (i == 1) {
                repeatFragment = ReminderRepeatFragment.getInstance("");
                fragments.add(repeatFragment);
            }
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // These two listeners keep the tabs and the pager in sync in both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Keeps both fragments alive, so their selections survive page switches and can be read on
        // submit.
        viewPager.setOffscreenPageLimit(fragments.size());
        if (tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).select();
        }
        // Styled explicitly, because the listener that calls set_tab is not attached yet.
        set_tab(0);
    }

    /**
     * Gives the title at position the selected colour and background and every other tab title the
     * normal look. It stops at the first tab that has no custom view.
     */
    private void set_tab(int position) {
        for (int counter = 0; counter < tabLayout.getTabCount(); counter++) {
            View View = tabLayout.getTabAt(counter).getCustomView();
            if (View == null) {
                return;
            }
            TextView title = View.findViewById(R.id.title);
            if (position == counter) {
                title.setTextColor(getResources().getColor(R.color.subject_color));
                title.setBackgroundResource(R.drawable.tab_selected);
            } else {
                title.setTextColor(Color.parseColor("#141922"));
                title.setBackgroundResource(R.drawable.tab_normal);
            }
        }
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            // The tip_desc text is used as the reminder name, so an empty one blocks submission.
            if (TextUtils.isEmpty(tip_desc.getText().toString())) {
                showToast("请输入提醒名称");
                return;
            }
            // Clearing prevents indexes from an earlier rejected attempt from being sent again.
            remindPeriodIndex.clear();
            String remindDateTime = "";
            if ("1".equals(remindType)) {
                List<ReminderDateMessage> reminderDateMessages = singleFragment.getReminderDateMessages();
                for (ReminderDateMessage reminderDateMessage : reminderDateMessages) {
                    if (reminderDateMessage.isSelected()) {
                        // entry "7" carries a specific date in its title instead of a period index
                        if ("7".equals(reminderDateMessage.getId())) {
                            remindDateTime = reminderDateMessage.getTitle();
                        } else {
                            remindPeriodIndex.add(Integer.valueOf(reminderDateMessage.getId()));
                        }
                    }
                }
                // A single reminder needs at least one period index or a specific date.
                if (remindPeriodIndex.size() == 0 && TextUtils.isEmpty(remindDateTime)) {
                    showToast("请选择提醒日期");
                    return;
                }
            } else if ("2".equals(remindType)) {
                List<ReminderDateMessage> reminderDateMessages = repeatFragment.getReminderDateMessages();
                for (ReminderDateMessage reminderDateMessage : reminderDateMessages) {
                    // The repeat tab only collects period indexes and skips the date entry "7".
                    if (reminderDateMessage.isSelected() && !"7".equals(reminderDateMessage.getId())) {
                        remindPeriodIndex.add(Integer.valueOf(reminderDateMessage.getId()));
                    }
                }
                if (remindPeriodIndex.size() == 0) {
                    showToast("请选择提醒日期");
                    return;
                }
            }
            // With a date the time argument becomes the date title, a space and the time, for
            // example "<title> 08:05:00". Without a date it is just the time.
            presenter.setReminder(remindPushTypeCode, remindPeriodIndex, "1", TextUtils.isEmpty(remindDateTime) ? time : (remindDateTime + " " + time), tip_desc.getText().toString().trim(), remindType);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ReminderSetPresenter createPresenter() {
        return new ReminderSetPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.reminder_set_activity;
    }

    @Override
    public void setReminderSuccess() {
        // On success the list screen is opened and this one is finished, so back does not return
        // here.
        showToast("设置成功");
        ARouter.getInstance().build("/user/activity/ReminderListActivity").navigation();
        finish();
    }

    @Override
    public void setReminderFail(String tip) {
        // On failure the presenter's message is shown and the form stays open for another try.
        showToast(tip);
    }
}
