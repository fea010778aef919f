/*
 * Lets a user send a written suggestion or place a phone call, with a title bar that either closes
 * the screen or opens the feedback list. Submit sends the text to the presenter when it is not
 * empty, and the presenter answers through addFeedbackSuccess or addFeedbackFail. The call button
 * shows a note on why the phone permission is needed and then requests CALL_PHONE. If the
 * permission is granted it starts a call; if it is denied it opens the app's permission settings.
 */
package com.obdetix.community.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.user.contract.FeedbackContract;
import com.obdetix.community.user.presenter.FeedbackPresenter;

import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.feedback_input)
    EditText feedback_input;
    CommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject((this));
        init();
        add_listener();
    }

    private void init() {

    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the feedback list by its ARouter path; nothing is returned to this screen.
                ARouter.getInstance().build("/user/activity/FeedbackListActivity").navigation();
            }
        });
    }

    @OnClick({R.id.submit_btn,R.id.call_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.submit_btn:
                // Only an empty field is rejected, and nothing is sent in that case.
                if (TextUtils.isEmpty(feedback_input.getText().toString())){
                    showToast("请先填写您的建议");
                    return;
                }
                presenter.addFeedback(feedback_input.getText().toString());
                break;
            case R.id.call_btn:
                display_call_dialog();
                break;
                default:
                    break;
        }
    }

    private void display_call_dialog() {
        // The note appears every time, before the permission request, whether or not the
        // permission was already granted.
        showToast("电话权限说明：用于拨打电话场景");
        intentToCall();
    }

    private void intentToCall(){
        // mContext is cast to Activity, so this needs mContext to be the activity itself.
        XXPermissions.with((Activity) mContext)
                .constantRequest()
                // 申请单个权限
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // ACTION_CALL places the call without a dialer confirmation, which is why
                        // CALL_PHONE must be held first.
                        Intent intent=new Intent("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:0000-00000000"));
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Sends the user to settings to grant the permission by hand.
                        XXPermissions.gotoPermissionSettings(mContext);
                    }
                });
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.feedback_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addFeedbackSuccess() {
        // The input is cleared only on success, so after a failure the text stays for another try.
        feedback_input.setText("");
        showToast("提交成功，我们会尽快处理");
    }

    @Override
    public void addFeedbackFail(String msg) {
        showToast(msg);
    }
}
