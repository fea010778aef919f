/*
 * Lets the user look up a gas cylinder's trace record, either by typing a code or by scanning one.
 * A typed code goes straight to the presenter's jumpTraceability. A scanned text that starts with
 * "http" is opened as a web page. Any other scanned text is first reduced by
 * UtilCollection.get_bottle_code and then sent to the presenter. Scanning runs in order: a consent
 * dialog, a runtime permission request, then MyCaptureActivity started for a result. The presenter
 * answers through jumpTraceabilitySuccess, which opens the returned path in the bridge page, or
 * through jumpTraceabilityFail, which shows the message.
 */
package com.obdetix.community.service.activity;

import android.Manifest;
import android.content.Intent;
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
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.bean.BottleSourceBean;
import com.obdetix.community.service.contract.BottleTraceabilityContract;
import com.obdetix.community.service.presenter.BottleTraceabilityPresenter;

import java.util.List;

/**
 * 钢瓶溯源
 */
public class BottleTraceabilityActivity extends BaseActivity<BottleTraceabilityPresenter> implements BottleTraceabilityContract.View {
    /**
     * Tags the scanner launch so onActivityResult can tell the scanner's result apart from other
     * results.
     */
    private final static int REQUEST_CODE = 2003;
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.bottle_code)
    EditText bottle_code;
    /**
     * Created on the first scan tap and reused afterwards, so its listener is attached only once.
     */
    CommonDialog commonDialog;
    @Override
    protected void initView() {
    }

    @Override
    public int setLayout() {
        return R.layout.bottle_traceability_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills title_view and bottle_code and hooks up the button clicks; add_listener reads
        // title_view, so it must run after this.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        add_listener();
        display_view();
    }

    private void display_view() {

    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The title bar's right button opens the contact list screen through its router
                // path.
                ARouter.getInstance().build("/service/activity/UserCardContactListActivity").navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected BottleTraceabilityPresenter createPresenter() {
        return new BottleTraceabilityPresenter();
    }

    @OnClick({R.id.scan_btn, R.id.input_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.scan_btn:
                display_permission_dialog();
                break;
            case R.id.input_submit_btn:
                // TextUtils.isEmpty only rejects empty text, so input made only of spaces still
                // goes to the presenter.
                if (TextUtils.isEmpty(bottle_code.getText().toString())){
                    showToast("请输入钢瓶条码或者电子标签码");
                }else {
                    // The typed path shows the loading indicator before the request, and both
                    // presenter callbacks dismiss it.
                    showLoading("");
                    presenter.jumpTraceability(bottle_code.getText().toString());
                }
                break;
        }
    }

    /**
     * 用于显示权限dialog
     */
    private void display_permission_dialog() {
        // The dialog is built lazily; cancel only closes it, while confirm closes it and then
        // starts the permission and scan flow.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext, "扫码需要申请您的相机和存储权限", "取消", "确定");
            commonDialog.setOnChooseListener(new CommonDialog.OnChooseListener() {
                @Override
                public void cancel() {
                    commonDialog.dismiss();
                }

                @Override
                public void confirm() {
                    commonDialog.dismiss();
                    scan_code();
                }
            });
        }
        commonDialog.show();
    }

    private void scan_code() {
        // Explains what camera and storage access are used for before the system permission prompt
        // appears.
        showToast("相机存储权限说明：用于扫码、存储图片等场景");
        XXPermissions.with(BottleTraceabilityActivity.this)
                .constantRequest()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The scanner starts whenever hasPermission is called, whatever the isAll
                        // flag says.
                        startActivityForResult(new Intent(BottleTraceabilityActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When permission is denied, the user is taken to the app's permission
                        // settings page instead of the scanner.
                        XXPermissions.gotoPermissionSettings(BottleTraceabilityActivity.this);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code is handled, and resultCode is not checked; a return with
        // no data intent does nothing.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                String resultCodeStr = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(resultCodeStr)) {
                    // Text beginning with "http" (which includes "https") is opened directly as a
                    // web page. Any other text, such as a plain numeric label, is converted to a
                    // bottle code and looked up.
                    if (resultCodeStr.startsWith("http")) {
                        convert_to_bridge(resultCodeStr);
                    } else {
                        String bottle_code = UtilCollection.get_bottle_code(resultCodeStr);
                        presenter.jumpTraceability(bottle_code);
                    }
                } else {
                    showToast("无效二维码");
                }
            }
        }
    }

    /**
     * 转向跳转
     */
    private void convert_to_bridge(String value) {
        // Opens the bridge screen with the given address and a fixed title. Both scan results and
        // presenter results end up here.
        ARouter.getInstance().build("/bridge/activity/BridgeActivity")
                .withString("url", value)
                .withString("title", "钢瓶扫码溯源")
                .navigation();
    }

    @Override
    public void jumpTraceabilitySuccess(BottleSourceBean bottleSourceBean) {
        dismissLoading();
        // On success, the path returned in the bean becomes the page address for the bridge
        // screen.
        convert_to_bridge(bottleSourceBean.getPath());
    }

    @Override
    public void jumpTraceabilityFail(String message) {
        dismissLoading();
        showToast(message);
    }
}
