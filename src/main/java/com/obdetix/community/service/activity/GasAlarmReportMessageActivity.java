/*
 * This activity is a form for reporting a gas alarm. It shows the device code, which comes from
 * the "imei" extra or a scan, an online/offline toggle and a horizontal strip of photos. onCreate
 * binds views, injects the extra and builds the Qiniu upload manager, then sets up listeners and
 * the photo list and asks the presenter for companies. A photo moves through these steps:
 * permission request, camera capture, compression, Qiniu upload, then its URL is appended to
 * mAlbumFiles and the adapter redraws. mAlbumFiles, imagePathList and companyMessages are shared
 * between the UI callbacks and the asynchronous presenter and upload callbacks.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.obdetix.community.service.bean.AlarmManufacturerMessage;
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
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path ="/service/GasAlarmReportMessageActivity",name = "上报燃气报警器信息页面")
public class GasAlarmReportMessageActivity extends BaseActivity<ContactGasAlarmPresenter> implements ContactGasAlarmContract.View {

    // 扫码页面的请求码
    private static final int REQUEST_CODE = 2003;

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.alarm_code)
    TextView alarm_code;

    @BindView(R.id.state)
    CheckBox state;

    @BindView(R.id.photo_recyclerView)
    RecyclerView photo_recyclerView;

    CommonDialog permissionDialog;

    private AlbumAdapter picAdapter;

    /**
     * Backing list for the photo strip. Upload successes append to it, delete taps remove by
     * position, and the gallery preview replaces it with its result list.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    /**
     * Filled by ARouter.inject in onCreate from the "imei" extra; null when absent.
     */
    @Autowired
    String imei;

    String companyId;

    @Override
    protected void initView() {

    }

    /**
     * Built by initQiNiu in onCreate; upload_image needs it to be non-null.
     */
    UploadManager uploadManager;


    /**
     * Replaced wholesale by queryCompanyListSuccess, which puts a placeholder entry with an empty
     * id at index 0.
     */
    List<CompanyMessage> companyMessages = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before display_view and add_listener touch them.
        ButterKnife.bind(this);
        // Must run before display_view, which reads imei.
        ARouter.getInstance().inject(this);
        initQiNiu();
        add_listener();
        display_view();
        // Asks for page "1" with size "50", both passed as strings; the reply arrives in
        // queryCompanyListSuccess or queryCompanyListFail.
        presenter.queryCompanyList("1","50");
    }

    /**
     * Shows imei only when it is non-empty, so a missing extra keeps the layout's own text. Then
     * it builds the horizontal photo list and its adapter.
     */
    private void display_view() {
        if(!TextUtils.isEmpty(imei)){
            alarm_code.setText(imei);
        }
        photo_recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        photo_recyclerView.setLayoutManager(linearLayoutManager);

        // Transparent 10 by 10 divider, used only to space the thumbnails apart.
        Api21ItemDivider api21ItemDivider = new Api21ItemDivider(Color.TRANSPARENT,10,10);
        photo_recyclerView.addItemDecoration(api21ItemDivider);

        picAdapter = new AlbumAdapter(this,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The adapter reports clicks on child views, so the view id decides
                        // between deleting and previewing.
                        switch (view.getId()){
                            case R.id.delects_iv:
                                // Removes by adapter position and hands the list back so the
                                // adapter redraws. The position must still be within the list.
                                mAlbumFiles.remove(position);
                                picAdapter.notifyDataSetChanged(mAlbumFiles);
                                break;
                            case R.id.iv_album_content_image:
                                previewImage(position);
                                break;
                        }
                    }
                }
        );
        photo_recyclerView.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged(mAlbumFiles);
    }

    /**
     * Opens the gallery in checkable mode over the current photos, starting at the tapped one. The
     * returned list replaces mAlbumFiles, so a photo unchecked in the preview drops out of the
     * strip.
     */
    private void previewImage(int position) {
        Album.galleryAlbum(this)
                .checkable( true )
                .checkedList( mAlbumFiles )
                .currentPosition( position )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        picAdapter.notifyDataSetChanged(mAlbumFiles);
                    }
                }).start();
    }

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

        // Keeps the checkbox label in step with its state: checked shows "在线", unchecked shows
        // "离线". The text only changes on a toggle, so the label before the first toggle comes from
        // the layout.
        state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(isChecked){
                   state.setText("在线");
               }else{
                   state.setText("离线");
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

    @OnClick({R.id.take_photo_button,R.id.next,R.id.scan_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.scan_btn:
                // Type 1 leads to the scanner once permissions are granted.
                display_permission_dialog(1,"扫码需要申请您的相机和存储权限");
                break;
            case R.id.next:


                showToast("上报成功");
                break;
            case R.id.take_photo_button:
                // Type 2 leads to the camera once permissions are granted.
                display_permission_dialog(2,"拍照需要申请您的相机和存储权限");

                break;
            case R.id.company_layout:
                if(companyMessages.size()<1){
                    showToast("没有可以选择的燃气公司");
                }
                break;
        }
    }


    /**
     * Always shows the explanatory toast first, then requests CAMERA and WRITE_EXTERNAL_STORAGE.
     * Type 1 opens the scanner and type 2 opens the camera; any other type only shows the toast. A
     * denial sends the user to the app's permission settings screen.
     */
    private void display_permission_dialog(int type,String content) {
        showToast("相机存储权限说明：用于扫码、存储图片等场景");
        if(type ==1){
            XXPermissions.with(this)
                    .constantRequest()
                    .permission(Permission.CAMERA,Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // Started for a result with REQUEST_CODE, so onActivityResult can read
                            // the scanned text from "SCAN_RESULT".
                            startActivityForResult(new Intent(GasAlarmReportMessageActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XXPermissions.gotoPermissionSettings(GasAlarmReportMessageActivity.this);
                        }
                    });
        }else if(type ==2){
            XXPermissions.with(this)
                    .constantRequest()
                    .permission(Permission.CAMERA,Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            selectImage();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XXPermissions.gotoPermissionSettings(GasAlarmReportMessageActivity.this);
                        }
                    });
        }
    }
    /**
     * Captures a single image. On success the original path is recorded, a compressed copy is
     * uploaded, and a loading indicator stays up until the upload callback dismisses it.
     * Cancelling does nothing.
     */
    private void selectImage() {
        Album.camera( this )
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // The raw capture path is kept so that a later successful upload can
                        // delete the local files through UtilCollection.delete_images.
                        imagePathList.add(result);
                        File compressFile = CompressHelper.getDefault(GasAlarmReportMessageActivity.this).compressToFile(new File(result));
                        showLoading("");
                        upload_image("bottle",compressFile);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is applied only when the returned intent is non-null and its text is
        // non-empty; otherwise the displayed code is kept.
        if(requestCode == REQUEST_CODE && data!=null){
            String result = data.getStringExtra("SCAN_RESULT");
            if(!TextUtils.isEmpty(result)){
                alarm_code.setText(result);
            }
         }else if(requestCode ==100 && data!=null){
            AlarmManufacturerMessage manufacturerMessage  = (AlarmManufacturerMessage)data.getSerializableExtra("manufacturerMessage");
        }
    }

    /**
     * Closes the loading state and posts "contact_alarm_success" on the Rx bus so that other
     * subscribers can react. Then it finishes the screen.
     */
    @Override
    public void userAlarmBindSuccess() {
        dismissLoading();
        ToastUtil.showContinuousToast("关联报警器成功");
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
        // The returned list is used directly, so the add at index 0 needs it to be mutable. For
        // example, a reply of two companies becomes three entries, with the "不选择" placeholder (id
        // "") first.
        companyMessages = companyBean.getList();
        CompanyMessage companyMessage = new CompanyMessage();
        companyMessage.setId("");
        companyMessage.setName("不选择");
        companyMessages.add(0,companyMessage);
    }

    @Override
    public void queryCompanyListFail(String message) {

    }

    @Override
    public int setLayout() {
        return R.layout.gas_alarm_report_activity;
    }

    /**
     * Configures HTTPS uploads with concurrent resumable transfer over 3 tasks, and connect and
     * response timeouts of 90.
     */
    private void initQiNiu() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 连接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3)       // 并发上传线程数量为3
                .responseTimeout(90)          // 服务器响应超时
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Grows with each capture, and the whole list is passed to delete_images on every successful
     * upload.
     */
    List<String> imagePathList = new ArrayList<>();
    /**
     * Uploads with the token stored in SPUtils under QI_NIU_TOKEN_KEY. On success the public URL
     * is built as QI_NIU_HOST plus the "key" field of the response, added to the strip, and the
     * local captures are deleted. A missing "key" or another exception goes to the catch branch
     * and shows the failure toast.
     */
    private void upload_image(String project, File file) {
        // With a null key, the stored name is read back from the upload response rather than
        // chosen here.
        String key = null;
        uploadManager.put(file, key, SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if(info.isOK()){
                            Log.i("qiniu", "Upload Success");
                            try {
                                String image_url  = Constant.QI_NIU_HOST+response.getString("key");
                                AlbumFile albumFile = new AlbumFile();
                                albumFile.setPath(image_url);
                                albumFile.setMediaType(1);
                                mAlbumFiles.add(albumFile);
                                picAdapter.notifyDataSetChanged(mAlbumFiles);
                                // Loading is dismissed on every branch: here, in the catch and in
                                // the non-OK branch.
                                dismissLoading();
                                UtilCollection.delete_images(GasAlarmReportMessageActivity.this,imagePathList);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                dismissLoading();
                                showToast("上传失败");
                            }

                        }else {
                            Log.i("qiniu", "Upload Fail");
                            dismissLoading();
                            showToast("上传失败");
                        }

                        // Logs the key, the info and the response after both success and failure.
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null);
    }
}
