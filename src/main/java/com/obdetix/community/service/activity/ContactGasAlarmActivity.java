/*
 * Collects what is needed to link a gas alarm to a gas user, then sends it to the presenter in a
 * single bind call. Router extras may carry an authorization record, which fills the user fields
 * and replaces userId. A company list loaded at start feeds a picker that sets companyId, and a
 * manufacturer screen and a QR scanner fill two more fields through onActivityResult. Camera
 * photos are compressed, uploaded to Qiniu and kept as remote URLs, while probe rows live in
 * alarmProbeMessages. Tapping next validates the alarm code and probes, then submits; on success
 * an event is broadcast and the screen closes.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nanchen.compresshelper.CompressHelper;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.AlbumAdapter;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.AlarmProbeAdapter;
import com.obdetix.community.service.bean.AlarmManufacturerMessage;
import com.obdetix.community.service.bean.AlarmProbeMessage;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.contract.ContactGasAlarmContract;
import com.obdetix.community.service.presenter.ContactGasAlarmPresenter;
import com.obdetix.community.user.bean.CompanyBean;
import com.obdetix.community.user.bean.CompanyMessage;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * View side of ContactGasAlarmContract. The presenter from createPresenter reports back through
 * the two bind callbacks and the two company-list callbacks.
 */
public class ContactGasAlarmActivity extends BaseActivity<ContactGasAlarmPresenter> implements ContactGasAlarmContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone_number)
    TextView user_phone_number;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.manufacturer_name)
    TextView manufacturer_name;

    @BindView(R.id.company_name)
    TextView company_name;

    @BindView(R.id.photo_recyclerView)
    RecyclerView photo_recyclerView;
    /**
     * After an upload, each entry's path is a remote URL rather than a local file, and next sends
     * these paths as the image list.
     */
    private AlbumAdapter picAdapter;
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    @BindView(R.id.probe_recyclerView)
    RecyclerView probe_recyclerView;
    AlarmProbeAdapter alarmProbeAdapter;

    @BindView(R.id.alarm_code)
    EditText alarm_code;

    @BindView(R.id.remark_txt)
    EditText remark_txt;
    /**
     * The adapter receives this same list object, and it is handed to it again through setNewData
     * after each add or remove so the rows refresh.
     */
    List<AlarmProbeMessage> alarmProbeMessages = new ArrayList<>();

    /**
     * Set from the userId extra, then replaced by the authorization record's gas user id when a
     * record is present.
     */
    String userId;
    /**
     * Null until a company is picked. Picking the prepended first entry sets it to an empty
     * string.
     */
    String companyId;

    AuthorizationUserMessage authorizationUserMessage;

    /**
     * Replaced by queryCompanyListSuccess. If that never runs it stays empty, and the company row
     * shows a toast instead of the picker.
     */
    List<CompanyMessage> companyMessages = new ArrayList<>();
    /**
     * Local paths of captured photos. Entries are only ever added, and the whole list goes to
     * delete_images after each successful upload.
     */
    List<String> imagePathList = new ArrayList<>();
    // 扫码权限
    private static final int REQUEST_CODE = 2003;

    CommonDialog permissionDialog;

    /**
     * Built on the first company tap and reused afterwards.
     */
    OptionsPickerView companyOptions;


    @Override
    protected void initView() {

    }


    /**
     * Views are bound and router extras injected before display_view reads
     * authorizationUserMessage into the text views. The probe adapter is created before
     * add_listener attaches its row click handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        probe_recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        probe_recyclerView.setLayoutManager(linearLayoutManager);
        alarmProbeAdapter = new AlarmProbeAdapter(alarmProbeMessages);
        probe_recyclerView.setAdapter(alarmProbeAdapter);
        initQiNiu();
        add_listener();
        display_view();
        // The list arrives later in queryCompanyListSuccess, so a company tap before then finds
        // the list empty.
        presenter.queryCompanyList("1", "50");
    }


    /**
     * Sets up the horizontal photo strip and its delete and preview clicks. It then copies the
     * authorization record, if any, into the user fields; the phone and address views are made
     * visible only in that case.
     */
    private void display_view() {
        photo_recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false);
        photo_recyclerView.setLayoutManager(layoutManager);
        Api21ItemDivider mItemDecoration = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        photo_recyclerView.addItemDecoration(mItemDecoration);
        picAdapter = new AlbumAdapter(this, new com.yanzhenjie.album.impl.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.delects_iv: {
                        // Removing by position shifts later photos down by one; for example,
                        // deleting index 1 of three moves the old index 2 to index 1.
                        mAlbumFiles.remove(position);
                        picAdapter.notifyDataSetChanged(mAlbumFiles);
                        break;
                    }
                    case R.id.iv_album_content_image: {
                        previewImage(position);
                        break;
                    }
                }
            }
        });
        photo_recyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged(mAlbumFiles);
        if (authorizationUserMessage != null) {
            // Overrides the userId extra, so the bind request and both list screens use the
            // record's gas user id.
            userId = authorizationUserMessage.getGasUserId();
            user_name.setText(authorizationUserMessage.getGasUserRealName());
            user_phone_number.setVisibility(View.VISIBLE);
            user_phone_number.setText(authorizationUserMessage.getGasUserPhone());
            user_address.setVisibility(View.VISIBLE);
            user_address.setText(authorizationUserMessage.getGasUserAddress());
        }
    }

    /**
     * Opens a checkable gallery over the current photos, starting at the tapped one. The list the
     * gallery returns replaces mAlbumFiles wholesale.
     */
    private void previewImage(int position) {
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(position)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        picAdapter.notifyDataSetChanged(mAlbumFiles);
                    }
                })
                .start();
    }


    /**
     * Wires the title-bar left button to finish and handles the delete button on each probe row.
     */
    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        alarmProbeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_item: {
                        alarmProbeMessages.remove(position);
                        // Passing the same list to setNewData redraws the rows after the removal.
                        alarmProbeAdapter.setNewData(alarmProbeMessages);
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected ContactGasAlarmPresenter createPresenter() {
        return new ContactGasAlarmPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.contact_gas_alarm_activity;
    }


    @OnClick({R.id.scan_btn,
            R.id.add_probe_item,
            R.id.next,
            R.id.manufacturer_layout,
            R.id.take_photo_button,
            R.id.company_layout,
            R.id.query_list})
    public void onclick(View view) {
        // A single handler for seven buttons, dispatched by view id.
        switch (view.getId()) {
            case R.id.scan_btn: {
                display_permission_dialog(1, "扫码需要申请您的相机和存储权限");
                break;
            }
            case R.id.take_photo_button: {
                display_permission_dialog(2, "拍照需要申请您的相机和存储权限");
                break;
            }
            case R.id.query_list: {

                // Without an authorization record, the id extra is null.
                ARouter.getInstance().build("/service/activity/AlarmContactListActivity").withString("gasUserId", userId).withString("id", authorizationUserMessage == null ? null : authorizationUserMessage.getId()).navigation(ContactGasAlarmActivity.this);
                break;
            }
            case R.id.company_layout: {
                // This is the state before the company query succeeds.
                if (companyMessages.size() < 1) {
                    showToast("没有可以选择的燃气公司");
                    return;
                }
                show_company_dialog();
                break;
            }
            case R.id.manufacturer_layout: {
                // Started for result with request code 100; the chosen manufacturer comes back
                // through onActivityResult.
                ARouter.getInstance().build("/service/activity/AlarmManufacturerListActivity").withString("gasUserId", userId).navigation(ContactGasAlarmActivity.this, 100);
                break;
            }
            case R.id.add_probe_item: {
                // The new probe has an empty number and position, so the checks in next reject it
                // until both are filled in on this object.
                AlarmProbeMessage alarmProbeMessage = new AlarmProbeMessage();
                alarmProbeMessage.setInstallPosition("");
                alarmProbeMessage.setProbeNumber("");
                alarmProbeMessages.add(alarmProbeMessage);
                alarmProbeAdapter.setNewData(alarmProbeMessages);
                break;
            }
            case R.id.next: {
                // Checks run in order and stop at the first failure, showing a toast each time.
                if (TextUtils.isEmpty(alarm_code.getText().toString())) {
                    showToast("请输入报警器IMEI号");
                    return;
                }
                if (alarmProbeMessages.size() == 0) {
                    showToast("请添加至少一个探头信息");
                    return;
                }
                // The message uses a 1-based index. With three probes where the second has no
                // number, i is 1 and the toast names probe 2. For each probe, the number is
                // checked before the position.
                for (int i = 0; i < alarmProbeMessages.size(); i++) {
                    if (TextUtils.isEmpty(alarmProbeMessages.get(i).getProbeNumber())) {
                        showToast("请输入" + (i + 1) + "个探头编号");
                        return;
                    }
                    if (TextUtils.isEmpty(alarmProbeMessages.get(i).getInstallPosition())) {
                        showToast("请输入" + (i + 1) + "个探头位置信息");
                        return;
                    }
                }
                // Photo paths at this point are the remote URLs stored by upload_image.
                List<String> strings = new ArrayList<>();
                if (mAlbumFiles.size() > 0) {
                    for (AlbumFile albumFile : mAlbumFiles) {
                        strings.add(albumFile.getPath());
                    }
                }
                // Loading stays visible until userAlarmBindSuccess or userAlarmBindFail dismisses
                // it. Every authorization field falls back to null when no record was passed.
                showLoading("");
                presenter.userAlarmBind(userId, manufacturer_name.getText().toString(), alarm_code.getText().toString(), alarmProbeMessages, remark_txt.getText().toString(), strings, authorizationUserMessage == null ? null : authorizationUserMessage.getId(), authorizationUserMessage == null ? null : authorizationUserMessage.getGasUserRealName(), authorizationUserMessage == null ? null : authorizationUserMessage.getGasUserAddress(), authorizationUserMessage == null ? null : authorizationUserMessage.getGasUserPhone(), authorizationUserMessage == null ? null : authorizationUserMessage.getIdCard(), companyId);
                break;
            }
        }
    }


    /**
     * Mode 1 opens the QR scanner for a result and mode 2 opens the camera. Both ask for camera
     * and storage permission, and a refusal opens the app's permission settings. Any other mode
     * shows only the toast.
     */
    private void display_permission_dialog(int i, String message) {
        showToast("相机存储权限说明：用于拍照、存储图片等场景");
        // 检查权限
        if (i == 1) {
            XXPermissions.with(this).constantRequest().permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    // 打开界面
                    Intent intent = new Intent(ContactGasAlarmActivity.this, MyCaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    XXPermissions.gotoPermissionSettings(ContactGasAlarmActivity.this);
                }
            });
        } else if (i == 2) {
            XXPermissions.with(this).constantRequest().permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    // 打开界面
                    selectImage();
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    XXPermissions.gotoPermissionSettings(ContactGasAlarmActivity.this);
                }
            });
        }
    }


    /**
     * The picker is built once the list is non-empty. The selected index is looked up in
     * companyMessages to get both the id and the displayed name.
     */
    private void show_company_dialog() {
        if (companyOptions == null) {
            companyOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    companyId = companyMessages.get(options1).getId();
                    company_name.setText(companyMessages.get(options1).getName());
                }
            })
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(3.0f)
                    .isDialog(false)
                    .build();
            companyOptions.setPicker(companyMessages);
        }
        companyOptions.show();
    }

    /**
     * Captures one photo, records its local path, compresses it and starts the upload. The loading
     * shown here is dismissed by upload_image's callback whether the upload succeeds or fails.
     * Cancelling does nothing.
     */
    private void selectImage() {
        Album.camera(this)
                .image() // Image capture.
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        imagePathList.add(result);
                        //得到图片可以在这里做上传操作
                        File file = new File(result);
                        File newFile = CompressHelper.getDefault(ContactGasAlarmActivity.this).compressToFile(file);
                        showLoading("");
                        upload_image("bottle", newFile);

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }


    /**
     * A scan result fills the alarm code only when it is non-empty, and a manufacturer result
     * fills manufacturer_name. Results without a data intent are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 二维码扫描的回调
        if (requestCode == REQUEST_CODE && data != null) {
            String code = data.getStringExtra("SCAN_RESULT");
            if (!TextUtils.isEmpty(code)) {
                alarm_code.setText(code);
            }
        } else if (requestCode == 100 && data != null) {
            AlarmManufacturerMessage alarmManufacturerMessage = (AlarmManufacturerMessage) data.getSerializableExtra("manufacturerMessage");
            manufacturer_name.setText(alarmManufacturerMessage.getManufacturer());
        }
    }


    @Override
    public void userAlarmBindSuccess() {
        dismissLoading();
        ToastUtil.showContinuousToast("关联报警器成功");
        // Posts the contact_alarm_success event on the shared bus before the screen closes.
        RxBusUtil.getInstanceBus().post("contact_alarm_success");
        finish();
    }

    @Override
    public void userAlarmBindFail(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void queryCompanyListSuccess(CompanyBean companyBean) {
        // The blank entry prepended here, with an empty id, makes picker index 0 clear the
        // company, so real companies start at index 1. The bean's list is changed in place.
        companyMessages = companyBean.getList();
        CompanyMessage companyMessage = new CompanyMessage();
        companyMessage.setId("");
        companyMessage.setName("不选择");
        companyMessages.add(0, companyMessage);
    }

    @Override
    public void queryCompanyListFail(String message) {

    }

    UploadManager uploadManager;

    /**
     * Must run before upload_image, which uses uploadManager. onCreate calls it before any
     * listener is attached.
     */
    private void initQiNiu() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)
                // 使用https上传
                .useHttps(true)
                // 开启并发分块上传
                .useConcurrentResumeUpload(true)
                // 配合 useConcurrentResumeUpload 使用，代表多少个块并发
                .concurrentTaskCount(3)
                // 当服务器无响应或长时间无响应时结束此次请求
                .responseTimeout(90)
                .build();

        uploadManager = new UploadManager(config);

    }

    /**
     * Uploads with a null key and the token cached in SPUtils, and reads the stored key back from
     * the response. On success, QI_NIU_HOST plus that key becomes the photo's path in mAlbumFiles,
     * and the local captures are deleted. If reading the key throws, or the upload is not OK,
     * loading is dismissed and a failure toast is shown.
     */
    private void upload_image(String name, File file) {

        uploadManager.put(file,
                null,
                SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                String url = Constant.QI_NIU_HOST + response.getString("key");
                                AlbumFile albumFile = new AlbumFile();
                                albumFile.setPath(url);
                                albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
                                mAlbumFiles.add(albumFile);
                                picAdapter.notifyDataSetChanged(mAlbumFiles);
                                dismissLoading();
                                UtilCollection.delete_images(ContactGasAlarmActivity.this, imagePathList);
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissLoading();

                                showToast("上传失败");
                            }

                        } else {
                            Log.i("qiniu", "Upload Fail");
                            dismissLoading();
                            showToast("上传失败");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null);
    }


}
