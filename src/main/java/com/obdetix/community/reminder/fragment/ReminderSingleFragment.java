/*
 * Fragment for choosing a single reminder day. It shows seven cells for the coming days, starting
 * from the weekday that TimeUtil returns, plus an eighth cell that opens a date picker. At most
 * one cell is selected at a time. Tapping a day cell toggles it and clears the rest. Picking a
 * date selects the eighth cell and writes the date into its title. The host reads the result from
 * the live list returned by getReminderDateMessages.
 */
package com.obdetix.community.reminder.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseFragment;
import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.reminder.adapter.ReminderDateAdapter;
import com.obdetix.community.reminder.bean.ReminderDateMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Cells sit in a four-column grid, so the eight cells fill two rows.
 */
public class ReminderSingleFragment extends BaseFragment<BasePresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ReminderDateAdapter reminderDateAdapter;
    List<ReminderDateMessage> reminderDateMessages = new ArrayList<>();
    /**
     * The last title is the prompt shown on the date cell whenever no picked date is displayed
     * there.
     */
    String[] titles = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "选择日期"};

    /**
     * The value is stored under the key "param" in the fragment's arguments bundle.
     */
    public static ReminderSingleFragment getInstance(String param) {
        ReminderSingleFragment fragment = new ReminderSingleFragment();
        Bundle args = new Bundle();
        args.putString("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected int setLayout() {
        return R.layout.reminder_single_fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    protected void init() {
        init_data();
    }

    private void init_data() {
        // The value is used as a 1-based starting index. The loop covers seven consecutive values,
        // and (i - 1) % 7 wraps each one into titles.
        int week = TimeUtil.getWeekByDate("");
        for (int i = week; i < week + 7; i++) {
            ReminderDateMessage reminderDateMessage = new ReminderDateMessage();
            // The id is the weekday index with 0 for Sunday, so position 0 is the start day, not
            // Sunday. For week = 3, the ids come out as 2, 3, 4, 5, 6, 0, 1.
            reminderDateMessage.setId(((i - 1) % 7) + "");
            // A title gets the prefix only when i reaches 9. For week = 3, the cells read Tuesday
            // through Sunday plain, and the last cell is prefixed Monday.
            reminderDateMessage.setTitle(i < 9 ? titles[(i - 1) % 7] : "下" + titles[(i - 1) % 7]);
            reminderDateMessages.add(reminderDateMessage);
        }

        // The date cell always sits at position 7 with id "7". Both the tap handler and the picker
        // callback find it by that index.
        ReminderDateMessage reminderDateMessage = new ReminderDateMessage();
        reminderDateMessage.setId("7");
        reminderDateMessage.setTitle(titles[7]);
        reminderDateMessages.add(reminderDateMessage);
    }

    @Override
    protected void initData() {
        init();
        add_listener();
        reminderDateAdapter = new ReminderDateAdapter(reminderDateMessages);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(reminderDateAdapter);
        reminderDateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    // Tapping position 7 only opens the picker. Selection changes only once a date
                    // is confirmed.
                    if (position == 7) {
                        timerSelect();
                    } else {
                        // The tapped cell toggles and every other cell is cleared. Clearing
                        // position 7 also restores its prompt title, so a previously picked date
                        // disappears.
                        for (int i = 0; i < reminderDateMessages.size(); i++) {
                            if (position == i) {
                                reminderDateMessages.get(i).setSelected(!reminderDateMessages.get(i).isSelected());
                            } else {
                                reminderDateMessages.get(i).setSelected(false);
                                if (i == 7) {
                                    reminderDateMessages.get(i).setTitle("选择日期");
                                }
                            }
                        }


                        reminderDateAdapter.setNewData(reminderDateMessages);
                    }
                }
            }
        });
    }


    /**
     * Holds the most recently built picker. A new one is built each time the date cell is tapped.
     */
    private TimePickerView timePickerView;

    private void timerSelect() {
        // The callback formats the chosen date as yyyy-MM-dd, writes it into cell 7's title and
        // selects only that cell. The type flags show only the year, month and day columns. The
        // dialog cannot be dismissed by tapping outside it.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = TimeUtil.dateToStr(date, "yyyy-MM-dd");
                for (int i = 0; i < reminderDateMessages.size(); i++) {
                    if (i == 7) {
                        reminderDateMessages.get(i).setSelected(true);
                        reminderDateMessages.get(i).setTitle(dateStr);
                    } else {
                        reminderDateMessages.get(i).setSelected(false);
                    }
                }
                reminderDateAdapter.setNewData(reminderDateMessages);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否设置为对话框模式
                .setItemVisibleCount(5)//显示的item条目数目
                .setLineSpacingMultiplier(3.0f)//间距倍数
                .setTitleText("请选择自定义日期")
                .setOutSideCancelable(false)
                .isAlphaGradient(true)
                .build();
        timePickerView.show();
    }


    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_header_image:
                break;
        }
    }

    /**
     * Returns the live list rather than a copy, so the caller sees the current selection and the
     * picked date title.
     */
    public List<ReminderDateMessage> getReminderDateMessages() {
        return reminderDateMessages;
    }

    private void add_listener() {
    }
}
