/*
 * Displays one self-check record passed in by intent, read-only. onCreate binds the views and lets
 * ARouter fill selfCheckMessage. display_view then copies the record into text views: user
 * details, a contract flag, equipment names, and the conforming and nonconforming check contents.
 * When there are nonconforming items, a RecyclerView lists them in place of their text summary; if
 * no record arrived, the layout stays as inflated.
 */
package com.obdetix.community.service.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.SelfCheckAbnormalListAdapter;
import com.obdetix.community.service.bean.SelfCheckBean;
import com.obdetix.community.service.bean.SelfCheckChildMessage;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.bean.SelfCheckMessage;
import com.obdetix.community.service.contract.SelfCheckSubmitContract;
import com.obdetix.community.service.presenter.SelfCheckSubmitPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckDetailActivity extends BaseActivity<SelfCheckSubmitPresenter> implements SelfCheckSubmitContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.buildingName)
    TextView buildingName;

    @BindView(R.id.gasUserRealName)
    TextView gasUserRealName;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.check_box)
    TextView check_box;

    @BindView(R.id.otherHiddenDanger)
    TextView otherHiddenDanger;

    @BindView(R.id.device_desc)
    TextView device_desc;

    @BindView(R.id.normal_desc)
    TextView normal_desc;

    @BindView(R.id.abnormal_desc)
    TextView abnormal_desc;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created only when there are nonconforming items; it stays null otherwise.
     */
    SelfCheckAbnormalListAdapter selfCheckAbnormalListAdapter;

    @BindView(R.id.inspect_item_question_layout)
    View inspect_item_question_layout;

    // filled from the intent extra "selfCheckMessage" by the ARouter injector
    SelfCheckMessage selfCheckMessage;

    /**
     * display_view reads both the bound views and the injected record, so it must run after
     * ButterKnife.bind and ARouter.inject.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        display_view();
        add_listener();
    }

    //初始化界面
    private void display_view() {
        if (null != selfCheckMessage) {
            name.setText(selfCheckMessage.getGasUserName());
            buildingName.setText(selfCheckMessage.getBuildingName());
            gasUserRealName.setText(selfCheckMessage.getGasUserRealName());
            address.setText(selfCheckMessage.getGasUserAddress());
            phone.setText(selfCheckMessage.getGasUserPhone());
            // Only the string "1" counts as having a contract; any other value, including null,
            // shows "无".
            check_box.setText("1".equals(selfCheckMessage.getHaveContract()) ? "有" : "无");
            otherHiddenDanger.setText(selfCheckMessage.getOtherHiddenDanger());

            List<SelfCheckDeviceMessage> gasEquipmentArr = selfCheckMessage.getGasEquipmentArr();
            String device = "";
            // Names are joined with ";" and the last one gets no separator, so [A, B, C] gives
            // "A;B;C". An empty list leaves device empty, which is shown as "无".
            for (int i = 0; i < gasEquipmentArr.size(); i++) {
                device += gasEquipmentArr.get(i).getEquipmentName() + (i == gasEquipmentArr.size() - 1 ? "" : ";");
            }
            device_desc.setText(TextUtils.isEmpty(device) ? "无" : device);

            String normal = "";

            // Groups are walked in order and their children flattened, so group boundaries leave
            // no mark in the text.
            List<SelfCheckGroupMessage> accordWithList = selfCheckMessage.getAccordWithList();
            for (SelfCheckGroupMessage groupMessage : accordWithList) {
                List<SelfCheckChildMessage> list = groupMessage.getList();
                for (int i = 0; i < list.size(); i++) {
                    // Check contents of all groups are joined by newlines, with none after the
                    // last item.
                    normal += (normal.isEmpty() ? "" : "\n") + list.get(i).getCheckContent();
                }
            }
            normal_desc.setText("" + (TextUtils.isEmpty(normal) ? "无" : normal));

            String abnormal = "";

            List<SelfCheckGroupMessage> inconsistentList = selfCheckMessage.getInconsistentList();
            // Example: groups [x] and [y, z] give x, y and z on three lines, and with no children
            // at all the text becomes "无".
            for (SelfCheckGroupMessage groupMessage : inconsistentList) {
                List<SelfCheckChildMessage> list = groupMessage.getList();
                for (int i = 0; i < list.size(); i++) {
                    abnormal += (abnormal.isEmpty() ? "" : "\n") + list.get(i).getCheckContent();
                }
            }
            abnormal_desc.setText("" + (TextUtils.isEmpty(abnormal) ? "无" : abnormal));


            // Collects the same nonconforming children, in the same order, as items for the
            // adapter.
            List<SelfCheckChildMessage> listIssue = new ArrayList();
            for (SelfCheckGroupMessage groupMessage : inconsistentList) {
                List<SelfCheckChildMessage> list = groupMessage.getList();
                for (int i = 0; i < list.size(); i++) {
                    listIssue.add(list.get(i));
                }
            }

            // Only one of the two views is shown. With no nonconforming items, abnormal_desc shows
            // "无"; otherwise the list takes its place so the items do not appear twice.
            if (listIssue.size() == 0) {
                inspect_item_question_layout.setVisibility(View.GONE);
                abnormal_desc.setVisibility(View.VISIBLE);
            } else {
                inspect_item_question_layout.setVisibility(View.VISIBLE);
                abnormal_desc.setVisibility(View.GONE);

                // Stops the list from sending nested scroll events to its parent.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                selfCheckAbnormalListAdapter = new SelfCheckAbnormalListAdapter();
                recyclerView.setAdapter(selfCheckAbnormalListAdapter);
                selfCheckAbnormalListAdapter.setNewData(listIssue);

            }


        }
    }

    private void init() {
    }

    @OnClick({R.id.confirm_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

    }

    private void add_listener() {

        title_view.setOnViewClick(new TitlebarView.onViewClick() {

            // The left title action closes the screen.
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }

        });
    }


    @Override
    protected SelfCheckSubmitPresenter createPresenter() {
        return new SelfCheckSubmitPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.self_check_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void saveSelfCheckFormInfoSuccess() {

    }

    /**
     * Save and query failures from the presenter are only shown as a toast.
     */
    @Override
    public void saveSelfCheckFormInfoFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void queryUserSelfCheckFormInfoSuccess(SelfCheckBean bean) {
    }

    @Override
    public void queryUserSelfCheckFormInfoFail(String errorMsg) {
        showToast(errorMsg);
    }
}
