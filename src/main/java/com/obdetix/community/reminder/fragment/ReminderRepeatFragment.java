/*
 * Fragment that shows eight toggle cells in a four-column grid: the seven weekdays, Sunday first,
 * plus an "all" cell. initData builds the list, binds it to a ReminderDateAdapter and handles
 * taps. Taps change the same list in place, and the host reads the chosen days from that list
 * through getReminderDateMessages.
 */
package com.obdetix.community.reminder.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseFragment;
import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.reminder.adapter.ReminderDateAdapter;
import com.obdetix.community.reminder.bean.ReminderDateMessage;

import java.util.ArrayList;

public class ReminderRepeatFragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ReminderDateAdapter reminderDateAdapter;
    ArrayList<ReminderDateMessage> reminderDateMessages = new ArrayList<>();
    /**
     * Each array index becomes the cell's id, so ids "0" to "6" are Sunday through Saturday and
     * "7" is the "all" cell.
     */
    String[] titles = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "全部",};

    /**
     * The value is stored under the key "param" in the fragment's arguments bundle.
     */
    public static ReminderRepeatFragment getInstance(String param) {
        ReminderRepeatFragment fragment = new ReminderRepeatFragment();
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
        // The bound of 8 matches the length of titles, so every title gets exactly one cell, in
        // array order.
        for (int i = 0; i < 8; i++) {
            ReminderDateMessage reminderDateMessage = new ReminderDateMessage();
            reminderDateMessage.setId(i + "");
            reminderDateMessage.setTitle(titles[i]);
            reminderDateMessages.add(reminderDateMessage);
        }
    }

    @Override
    protected void initData() {
        // The list must be filled before the adapter is built on it.
        init();
        add_listener();
        reminderDateAdapter = new ReminderDateAdapter(reminderDateMessages);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(reminderDateAdapter);
        reminderDateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    // Tapping the "all" cell flips every cell to the opposite of that cell's
                    // current state. If "all" was on, every day clears; if it was off, all eight
                    // cells turn on.
                    if (position == 7) {
                        boolean itemphase = reminderDateMessages.get(position).isSelected();
                        for (ReminderDateMessage r : reminderDateMessages) {
                            r.setSelected(!itemphase);
                        }
                    } else {
                        // A day cell toggles on its own. Any cell left unselected then clears the
                        // "all" cell. For example, with everything on, tapping Monday clears both
                        // Monday and "all". Turning on the last missing day does not turn "all"
                        // back on.
                        reminderDateMessages.get(position).setSelected(!reminderDateMessages.get(position).isSelected());
                        for (ReminderDateMessage r : reminderDateMessages) {
                            if (!r.isSelected()) {
                                reminderDateMessages.get(reminderDateMessages.size() - 1).setSelected(false);
                            }
                        }
                    }
                    // The adapter gets the same list object again, so it redraws from the changes
                    // made in place above.
                    reminderDateAdapter.setNewData(reminderDateMessages);
                }
            }
        });
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.user_header_image:
                // Opens the code login route only when no stored user message is found.
                if (UtilCollection.read_user_message(mContext) == null) {
                    ARouter.getInstance().build("/login/activity/CodeLoginActivity").navigation();
                }
                break;
        }
    }

    /**
     * Returns the live list rather than a copy, so the caller sees the current selections.
     */
    public ArrayList<ReminderDateMessage> getReminderDateMessages() {
        return reminderDateMessages;
    }

    private void add_listener() {
    }
}
