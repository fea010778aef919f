/*
 * Collects a bottle-stock report (bottle count, phone, name, address and photos) and submits it
 * through the presenter. onCreate binds the views, asks for location permission so the address can
 * be filled from an AMap fix, sets up the Qiniu uploader and fixes uniqueId for this screen
 * instance. A photo goes from the camera through compression to a Qiniu upload, and each
 * successful upload appends a remote-URL AlbumFile to mAlbumFiles. That list is what the adapter
 * shows and what the submit step joins into one path string. The presenter answers through
 * reportSuccess or reportFail, and both clear the loading indicator.
 */
package com.obdetix.community.service.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.nanchen.compresshelper.CompressHelper;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.LocationUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.AlbumAdapter;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.bean.AlarmManufacturerMessage;
import com.obdetix.community.service.contract.ReportBottleMessageContract;
import com.obdetix.community.service.presenter.ReportBottleMessagePresenter;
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

public class ReportBottleMessageActivity extends BaseActivity<ReportBottleMessagePresenter> implements ReportBottleMessageContract.View {


    @BindView(R.id.bottle_num_input)
    TextView bottle_num_input;

    @BindView(R.id.phone_input)
    TextView phone_input;

    @BindView(R.id.name_input)
    TextView name_input;

    @BindView(R.id.address_input)
    TextView address_input;

    @BindView(R.id.photo_recyclerView)
    RecyclerView photo_recyclerView;

    /**
     * Request code sent with the MyCaptureActivity launch and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE = 2003;

    CommonDialog commonDialog;

    private AlbumAdapter picAdapter;
    /**
     * Photos shown in the strip. After an upload they hold remote URLs. A delete click removes one
     * entry, and a gallery preview replaces the whole list with its result.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    @BindView(R.id.title_view)
    TitlebarView title_view;

    LocationUtil locationUtil;
    UploadManager uploadManager;
    /**
     * Built once in onCreate, so every submit from this screen instance sends the same value. It
     * is the user id followed by a 14-digit yyyyMMddHHmmss stamp, so user id 42 gives a
     * 16-character string.
     */
    String uniqueId;

    @Override
    protected void initView() {

    }

    @Override
    public int setLayout() {
        return R.layout.report_bottle_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before display_permission_dialog, add_listener and display_view, since
        // the location callback and both setup methods use the bound views.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        display_permission_dialog();
        // uploadManager stays null until this runs, and upload_image calls put on it.
        initQiNiu();
        uniqueId = UtilCollection.read_user_message(mContext).getAppUserId()
                + TimeUtil.dateFormat("yyyyMMddHHmmss");
        add_listener();
        display_view();
    }

    /**
     * 显示权限说明弹框
     */
    private void display_permission_dialog() {
        showToast("定位权限说明：用于显示当前位置等场景");
        XXPermissions.with(this)
                .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // hasPermission can also report a partial grant (all == false), and
                        // location is started in that case too.
                        get_location();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }

    /**
     * 获取手机当前位置
     */
    private void get_location() {
        locationUtil = new LocationUtil(mContext, new LocationUtil.CallBack() {
            @Override
            public void location_success(AMapLocation aMapLocation) {
                // Coordinates are stored as decimal strings under "lat" and "lon".
                SPUtils.getInstance().put("lat", aMapLocation.getLatitude() + "");
                SPUtils.getInstance().put("lon", aMapLocation.getLongitude() + "");
                // Street, street number and AOI name are joined with no separators, and the result
                // overwrites whatever the address field held.
                address_input.setText(aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName());
            }

            @Override
            public void location_fail() {

            }
        });
        // Starts the request; the result arrives through the callback above.
        locationUtil.location();
    }


    private void display_view() {
        // 1.界面相关
        phone_input.setText(SPUtils.getInstance().getString("account_key"));
        photo_recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photo_recyclerView.setLayoutManager(linearLayoutManager);
        // A transparent 10 by 10 divider only adds spacing between thumbnails.
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        photo_recyclerView.addItemDecoration(divider);
        picAdapter = new AlbumAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked child's id decides the action: the delete icon removes the entry at
                // position, and the image opens the preview.
                switch (view.getId()) {
                    case R.id.delects_iv:
                        mAlbumFiles.remove(position);
                        picAdapter.notifyDataSetChanged(mAlbumFiles);
                        break;
                    case R.id.iv_album_content_image:
                        previewImage(position);
                        break;
                }
            }
        });
        photo_recyclerView.setAdapter(picAdapter);
        // The first refresh shows the list empty, because photos are only added after uploads.
        picAdapter.notifyDataSetChanged(mAlbumFiles);
    }

    /**
     * 预览图片
     */
    private void previewImage(int position) {
        // Opens the gallery with every current photo checked. The returned list keeps only the
        // photos still checked.
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(position)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The field now points at the result list, which the adapter and the
                        // submit step then use.
                        mAlbumFiles = result;
                        picAdapter.notifyDataSetChanged(mAlbumFiles);
                    }
                })
                .start();
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The title bar's right button opens the report list screen without passing a
                // message.
                ARouter.getInstance().build("/service/activity/ReportBottleMessageListActivity").navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected ReportBottleMessagePresenter createPresenter() {
        return new ReportBottleMessagePresenter();
    }

    @OnClick({R.id.take_photo_button, R.id.next})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.scan_btn:
                showToast("相机存储权限说明：用于扫码、存储图片等场景");
                XXPermissions.with(this)
                        .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {

                                startActivityForResult(new Intent(ReportBottleMessageActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                XXPermissions.gotoPermissionSettings(ReportBottleMessageActivity.this);
                            }
                        });
                break;
            // Asks for camera and storage permission. A grant opens the camera, and a denial sends
            // the user to the app's permission settings.
            case R.id.take_photo_button:
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                XXPermissions.with(this)
                        .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                selectImage();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                XXPermissions.gotoPermissionSettings(ReportBottleMessageActivity.this);
                            }
                        });
                break;
            case R.id.next:
                // Each check stops at the first empty field and shows a toast. The order is bottle
                // count, phone, name, then address.
                if (TextUtils.isEmpty(bottle_num_input.getText().toString())) {
                    showToast("请输入库存瓶数量");
                } else {
                    String phone = phone_input.getText().toString().trim();
                    String imagePath = "";
                    // Inner spaces are removed after trimming, so "138 0000 0000" becomes
                    // "13800000000".
                    phone = phone.replace(" ", "");
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(name_input.getText().toString())) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(address_input.getText().toString())) {
                        showToast("请输入地址信息");
                        return;
                    }

                    // Each path gets a trailing comma, so URLs a and b give "a,b,", and with no
                    // photos imagePath stays "".
                    if (mAlbumFiles.size() > 0) {
                        for (AlbumFile albumFile : mAlbumFiles) {
                            imagePath += albumFile.getPath() + ",";
                        }
                    }
                    // The presenter answers through reportSuccess or reportFail. The literal "1"
                    // is passed through as given.
                    presenter.report(UtilCollection.read_user_message(mContext).getAppUserId(),
                            "1",
                            bottle_num_input.getText().toString(),
                            phone,
                            name_input.getText().toString(),
                            address_input.getText().toString(),
                            imagePath,
                            uniqueId);
                }
                break;
        }
    }


    /**
     * 打开系统相机
     */
    private void selectImage() {
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // The raw capture path is recorded so the local file can be deleted after
                        // a successful upload.
                        imagePathList.add(result);
                        File file = new File(result);
                        CompressHelper compressHelper = CompressHelper.getDefault(ReportBottleMessageActivity.this);
                        // 压缩
                        file = compressHelper.compressToFile(file);
                        // Every branch of the upload callback (success, exception or failure)
                        // dismisses this indicator.
                        showLoading("");
                        upload_image("bottle", file);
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
     * 界面跳转返回
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            String string = data.getStringExtra("SCAN_RESULT");
        } else if (requestCode == 100 && data != null) {
            AlarmManufacturerMessage manufacturerMessage = (AlarmManufacturerMessage) data.getSerializableExtra("manufacturerMessage");
        }
    }

    /**
     * 七牛云
     */
    private void initQiNiu() {
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3)       // 并发上传线程数量为3
                .responseTimeout(90)          // 服务器响应超时
                .build();

        uploadManager = new UploadManager(config);
    }

    /**
     * 七牛云上传图片
     */
    private void upload_image(String imageName, File file) {
        // The upload token is read from SPUtils on each call. The key is null, so the stored
        // object's name comes back in res under "key".
        uploadManager.put(file, null, SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY), new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {

                        // 7.1 组装图片地址
                        String url = Constant.QI_NIU_HOST + res.getString("key");
                        AlbumFile albumFile = new AlbumFile();
                        albumFile.setPath(url);
                        albumFile.setMediaType(1);
                        mAlbumFiles.add(albumFile);
                        picAdapter.notifyDataSetChanged(mAlbumFiles);
                        dismissLoading();

                        // 8.删除产生的图片
                        UtilCollection.delete_images(ReportBottleMessageActivity.this, imagePathList);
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
                // Runs after every outcome and logs the key, the response info and the body.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Raw camera file paths waiting for deletion. As a field initializer it runs at construction,
     * before any callback reads it.
     */
    List<String> imagePathList = new ArrayList<>();

    @Override
    public void reportSuccess(String msg) {
        dismissLoading();
        // Opens the list screen with the server message, then finishes this form so Back does not
        // return to it.
        ARouter.getInstance().build("/service/activity/ReportBottleMessageListActivity").withString("msg", msg).navigation();
        finish();
    }

    @Override
    public void reportFail(String msg) {
        dismissLoading();
        showToast(msg);
    }
}
