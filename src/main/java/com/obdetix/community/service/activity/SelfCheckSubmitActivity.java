/*
 * Collects a gas safety self-check form for one gas user and submits it through the presenter. The
 * user record arrives by ARouter injection. onCreate binds the views, sets up the lists and the
 * Qiniu upload client, pre-fills the contact fields and asks the presenter for the equipment list
 * and check groups, which come back in queryUserSelfCheckFormInfoSuccess. Photos and videos are
 * taken with the Album camera and uploaded to Qiniu. The returned URL is routed by an integer type
 * into one of four places: 1 environment photos, 2 meter photos, 3 videos, 4 the check item chosen
 * by the group and child fields. The next button validates the form before calling
 * saveSelfCheckFormInfo.
 */
package com.obdetix.community.service.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.nanchen.compresshelper.CompressHelper;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.widget.AlbumAdapter;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.SelfCheckDeviceAdapter;
import com.obdetix.community.service.adapter.SelfCheckGroupAdapter;
import com.obdetix.community.service.adapter.SelfCheckVideoAdapter;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.bean.MyAlbumFile;
import com.obdetix.community.service.bean.SelfCheckBean;
import com.obdetix.community.service.bean.SelfCheckChildMessage;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.contract.SelfCheckSubmitContract;
import com.obdetix.community.service.presenter.SelfCheckSubmitPresenter;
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

/**
 * 安检提交
 */
public class SelfCheckSubmitActivity extends BaseActivity<SelfCheckSubmitPresenter>
           implements  SelfCheckSubmitContract.View {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.gasUserRealName)
    EditText gasUserRealName;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.buildingName)
    EditText buildingName;
    @BindView(R.id.otherHiddenDanger)
    EditText otherHiddenDanger;
    /**
     * Filled by ARouter.inject in onCreate and stays null when the route supplies no user;
     * display_view then skips both the pre-fill and the form query.
     */
    @Autowired
    AuthorizationUserMessage authorizationUserMessage;
    @BindView(R.id.deviceRecyclerView)
    RecyclerView deviceRecyclerView;
    @BindView(R.id.checkRecyclerView)
    RecyclerView checkRecyclerView;
    @BindView(R.id.environment_recyclerView)
    RecyclerView environment_recyclerView;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.bottle_recyclerView)
    RecyclerView bottle_recyclerView;
    @BindView(R.id.video_recyclerView)
    RecyclerView video_recyclerView;
    @BindView(R.id.title_view)
    TitlebarView title_view;
    /**
     * Device and check-group adapters. Both are given the activity's own lists, so the click
     * handlers can index selfCheckDeviceMessages and selfCheckGroupMessages by adapter position.
     */
    SelfCheckDeviceAdapter selfCheckDeviceAdapter;
    SelfCheckGroupAdapter selfCheckGroupAdapter;
    private AlbumAdapter bottleImageAdapter;
    private AlbumAdapter environmentImageAdapter;
    private SelfCheckVideoAdapter videoAdapter;
    /**
     * These two lists are filled only by queryUserSelfCheckFormInfoSuccess. They are passed whole
     * to saveSelfCheckFormInfo, carrying each device's check flag and each item's status and
     * photos.
     */
    List<SelfCheckGroupMessage> selfCheckGroupMessages = new ArrayList<>();
    List<SelfCheckDeviceMessage> selfCheckDeviceMessages = new ArrayList<>();
    /**
     * Appended to by upload_image for types 1 and 2. previewImage may replace the whole reference
     * with the gallery's result list.
     */
    private ArrayList<AlbumFile> environmentAlbumFiles = new ArrayList<>();
    private ArrayList<AlbumFile> bottleAlbumFiles = new ArrayList<>();
    /**
     * Parallel lists: index i in videoUrls is the uploaded URL and index i in videoPaths is the
     * local file of the same video. Both are added together in upload_image and removed together
     * in the remove handler, so they keep the same length.
     */
    private List<String> videoUrls = new ArrayList<>(); //视频
    private List<String> videoPaths = new ArrayList<>(); //视频
    //七牛云
    UploadManager uploadManager;
    /**
     * Set to "1" or "0" by the contract check box listener and sent as is in the save request; it
     * starts at "0", matching an unticked box.
     */
    String haveContract = "0";//合同
    /**
     * Local path of every photo taken, appended before compression; entries are never removed
     * here.
     */
    List<String> imagePathList = new ArrayList<>();//拍照
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before init touches them, and injection must run
        // before display_view reads authorizationUserMessage. init also creates the adapters
        // before display_view starts the query whose result fills them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        display_view();
        add_listener();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the back press itself, so the
        // activity is only closed when no player needed it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video playing in the video list once the screen is no longer in front.
        Jzvd.releaseAllVideos();
    }

    private void display_view() {
        if( authorizationUserMessage != null){
            name.setText(authorizationUserMessage.getGasUserRealName());//客户名称
            gasUserRealName.setText(authorizationUserMessage.getGasUserRealName());//联系人
            address.setText(authorizationUserMessage.getGasUserAddress());//详细地址
            phone.setText(authorizationUserMessage.getGasUserPhone());//电话
            // Asynchronous; the equipment and check groups arrive later through
            // queryUserSelfCheckFormInfoSuccess or queryUserSelfCheckFormInfoFail.
            presenter.queryUserSelfCheckFormInfo( authorizationUserMessage.getGasUserId());
        }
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
        // Keeps haveContract and the box label in step: checked gives "1" with the label for yes,
        // unchecked gives "0" with the label for no.
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( isChecked){
                    haveContract = "1";
                    check_box.setText("有");
                }else{
                    haveContract = "0";
                    check_box.setText("无");
                }
            }
        });
    }

    private void init() {
        // Runs first so uploadManager exists before any photo or video upload can be started.
        initQiNiu();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false);
        deviceRecyclerView.setLayoutManager(layoutManager);
        deviceRecyclerView.setNestedScrollingEnabled(false);
        selfCheckDeviceAdapter = new SelfCheckDeviceAdapter();
        deviceRecyclerView.setAdapter(selfCheckDeviceAdapter);
        // Hands the adapter the same list instance that queryUserSelfCheckFormInfoSuccess later
        // appends to.
        selfCheckDeviceAdapter.setNewData( selfCheckDeviceMessages);
        selfCheckDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        // Flipping the item's check flag is what the next button counts when it
                        // requires at least one ticked device.
                        SelfCheckDeviceMessage  selfCheckDeviceMessage = selfCheckDeviceMessages.get(position);
                        selfCheckDeviceMessage.setCheck( !selfCheckDeviceMessage.isCheck());
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false);
        checkRecyclerView.setLayoutManager(layoutManager2);
        checkRecyclerView.setNestedScrollingEnabled(false);
        selfCheckGroupAdapter = new SelfCheckGroupAdapter(selfCheckGroupMessages);
        checkRecyclerView.setAdapter(selfCheckGroupAdapter);
        selfCheckGroupAdapter.setCallBack(new SelfCheckGroupAdapter.SelfCheckCallBack() {
            @Override
            public void click(int groupPosition, int childPosition) {
                // Toggles the item's status. Items whose status is false must carry at least one
                // photo before the form can be submitted.
                SelfCheckChildMessage childMessage = selfCheckGroupMessages.get(groupPosition).getList().get(childPosition);
                childMessage.setStatus( !childMessage.isStatus());
                selfCheckGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void take_photo(int group, int child) {
                // Shows the reason for the camera and storage permissions before the system asks
                // for them.
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                XXPermissions.with( SelfCheckSubmitActivity.this)
                        .constantRequest()
                        .permission( Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // The fields are read later, when the upload completes, to find
                                // the item that receives the photo. They must still point at that
                                // item when the upload_image callback runs for type 4.
                                SelfCheckSubmitActivity.this.group = group;
                                SelfCheckSubmitActivity.this.child = child;
                                SelfCheckSubmitActivity.this.take_photo( 4);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(SelfCheckSubmitActivity.this);
                            }
                        });
            }

            @Override
            public void delete_photo(int group, int child, int position) {
                // Removes by index from the child's own photo list; the same list is read by the
                // submit check and sent in the save request.
                selfCheckGroupMessages.get(group).getList().get(child).getmAlbumFiles().remove(position);
                selfCheckGroupAdapter.notifyDataSetChanged();

            }
        });

        environment_recyclerView.setNestedScrollingEnabled(false);
        environment_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A transparent divider used only as 10 by 10 spacing between horizontal thumbnails.
        Api21ItemDivider mItemDecoration = new Api21ItemDivider( Color.TRANSPARENT, 10, 10);
        environment_recyclerView.addItemDecoration(mItemDecoration);
        environmentImageAdapter = new AlbumAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.delects_iv:
                        // Removes the thumbnail by adapter position and redraws from the same
                        // list, so the list and the view stay aligned.
                        environmentAlbumFiles.remove(position);
                        environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);
                        break;
                    case R.id.iv_album_content_image:
                        // Type 1 tells previewImage to write the gallery result back into
                        // environmentAlbumFiles.
                        previewImage(position, environmentAlbumFiles,1 );
                        break;
                }
            }
        });
        environment_recyclerView.setAdapter(environmentImageAdapter);// 显示图片
        environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);

        bottle_recyclerView.setNestedScrollingEnabled(false);
        bottle_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bottle_recyclerView.addItemDecoration(new Api21ItemDivider( Color.TRANSPARENT, 10, 10));
        bottleImageAdapter = new AlbumAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.delects_iv:
                        bottleAlbumFiles.remove(position);
                        bottleImageAdapter.notifyDataSetChanged(bottleAlbumFiles);
                        break;
                    case R.id.iv_album_content_image:
                        previewImage(position, bottleAlbumFiles, 2);
                        break;
                }
            }
        });
        bottle_recyclerView.setAdapter(bottleImageAdapter);// 显示图片
        bottleImageAdapter.notifyDataSetChanged(bottleAlbumFiles);

        video_recyclerView.setNestedScrollingEnabled(false);
        video_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        video_recyclerView.addItemDecoration(new Api21ItemDivider( Color.TRANSPARENT, 10, 10));
        // The video adapter shows the local paths, not the uploaded URLs, so playback uses the
        // files on the device.
        videoAdapter = new SelfCheckVideoAdapter( videoPaths);
        video_recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.remove:
                        //删除视频
                        videoUrls.remove( position);
                        videoPaths.remove( position);
                        videoAdapter.setNewData( videoPaths);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 预览图片。
     */
    private void previewImage(int currentPosition, ArrayList<AlbumFile> currentAlbumFiles, int type) {
        // Opens a read-only gallery at the tapped image. If the gallery returns a list, it
        // replaces the environment list for type 1 or the meter list for type 2; any other type
        // leaves both lists unchanged.
        Album.galleryAlbum(this)
                .checkable(false)
                .checkedList(currentAlbumFiles)
                .currentPosition(currentPosition)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if( type ==1){
                            environmentAlbumFiles = result;
                            environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);

                        }else  if( type ==2){
                            bottleAlbumFiles = result;
                            bottleImageAdapter.notifyDataSetChanged(bottleAlbumFiles);

                        }
                    }
                })
                .start();
    }

    private void previewVideo(int position) {
    }
    /**
     * One handler for the five buttons; each camera action first asks for permissions and sends
     * the user to the settings screen if they are refused.
     */
    @OnClick({R.id.next,R.id.video_btn, R.id.bottle_btn,R.id.environment_btn,R.id.query_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.query_list:
                // Opens the list of earlier self-checks for this gas user, keyed by gasUserId.
                ARouter.getInstance().build("/service/activity/SelfCheckListActivity")
                        .withString("gasUserId", authorizationUserMessage.getGasUserId())
                        .navigation();
                break;
            case R.id.next:
                //点击下一步
                if( TextUtils.isEmpty( name.getText().toString())){
                   showToast("请输入用户名称");
                   return;
                }
                if( TextUtils.isEmpty( buildingName.getText().toString())){
                    showToast("请输入用户所在建筑名称");
                    return;
                }
                if( TextUtils.isEmpty( address.getText().toString())){
                    showToast("请输入用户地址");
                    return;
                }
                if( TextUtils.isEmpty( gasUserRealName.getText().toString())){
                    showToast("请输入用户联系人");
                    return;
                }
                if( TextUtils.isEmpty( phone.getText().toString())){
                    showToast("请输入用户电话");
                    return;
                }
                // Counts ticked devices; a count of zero means no device was ticked.
                int count = 0;
                for( SelfCheckDeviceMessage selfCheckDeviceMessage: selfCheckDeviceMessages){
                    if( selfCheckDeviceMessage.isCheck()){
                        count++;
                    }
                }
                if( count == 0){
                    showToast("请勾选用气设备");
                    return;
                }
                // Walks every child of every group. The first item with a false status and no
                // photos stops submission. For example, group index 0 and child index 2 gives k =
                // 1 and a = 3 in the toast, which reports the 3rd item of the 1st type.
                for (int i =0; i < selfCheckGroupMessages.size(); i++ ){
                    for( int J= 0 ; J < selfCheckGroupMessages.get( i ).getList().size(); J++){
                        SelfCheckChildMessage selfCheckChildMessage = selfCheckGroupMessages.get( i ).getList().get( J );
                        if( !selfCheckChildMessage.isStatus()){
                            if( selfCheckChildMessage.getmAlbumFiles().size() == 0){
                                int k = i+ 1;
                                int a = J + 1;
                                showToast("第"+k+"个类型的第"+a+"个小项异常没有拍照");
                                return;
                            }
                        }
                    }
                }
                // Dismissed when the save succeeds or fails.
                showLoading("");
                // Sends the trimmed-down form fields together with the full device and group
                // lists, so the check flags, item statuses and item photos travel inside those
                // lists.
                presenter.saveSelfCheckFormInfo(  authorizationUserMessage.getGasUserId(),
                        buildingName.getText().toString(),null,
                                        address.getText().toString() ,phone.getText().toString(),
                                         haveContract, otherHiddenDanger.getText().toString(),
                                         name.getText().toString(),gasUserRealName.getText().toString(),
                                        selfCheckDeviceMessages,selfCheckGroupMessages);
                break;
            // Meter photo: after permission, take_photo with type 2 adds the uploaded picture to
            // bottleAlbumFiles.
            case R.id.bottle_btn:
                //燃气表照片
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                XXPermissions.with(SelfCheckSubmitActivity.this)
                        .constantRequest()
                        .permission( Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                take_photo( 2);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(SelfCheckSubmitActivity.this);
                            }
                        });
                break;
            // Environment photo: this request also asks for read storage; after permission the
            // picture goes to environmentAlbumFiles as type 1.
            case R.id.environment_btn:
                //照片
                showToast("相机存储权限说明：用于扫码、存储图片等场景");
                XXPermissions.with(SelfCheckSubmitActivity.this)
                        .constantRequest()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                take_photo( 1);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(SelfCheckSubmitActivity.this);
                            }
                        });
               break;
            // Video: after permission, shootVideo records a clip and uploads it as type 3.
            case R.id.video_btn:
                //视频
                showToast("相机存储权限说明：用于视频拍摄、存储视频等场景");
                XXPermissions.with(SelfCheckSubmitActivity.this)
                        .constantRequest()
                        .permission( Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                shootVideo();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(SelfCheckSubmitActivity.this);
                            }
                        });
                break;
        }
    }


    /**
     * Takes one photo, compresses it, shows a loading dialog and uploads it. The dialog is
     * dismissed in the upload callback. A cancelled capture does nothing, so no dialog is shown.
     */
    private void take_photo(final int type) {
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        //拍照结束后保存路径
                        imagePathList.add(result);
                        // Only the compressed copy is uploaded; the original path is kept in
                        // imagePathList.
                        File file = CompressHelper.getDefault( SelfCheckSubmitActivity.this).compressToFile(new File(result));
                        SelfCheckSubmitActivity.this.showLoading("上传中...");
                        upload_image(type, file);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }


    private void shootVideo() {
        // Records one clip of at most 15 * 1000 = 15000 ms and 30 * 1024 * 1024 = 31457280 bytes.
        // The file is uploaded without compression as type 3.
        Album.camera(this)
                .video()
                .quality(1)
                .limitDuration(15 * 1000)
                .limitBytes(30 * 1024 * 1024)// 30M
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        File file = new File(result);
                        SelfCheckSubmitActivity.this.showLoading("上传中...");
                        upload_image(3, file);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }


    private void initQiNiu() {
        // Connect and response timeouts are 90 seconds. Large files are uploaded in resumable
        // blocks over up to 3 concurrent tasks, and uploads use HTTPS.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps( true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 大文件是否采用并发上传
                .concurrentTaskCount(3)          // 并发上传线程数量
                .responseTimeout(90)          // 服务器响应超时
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    private void upload_image(final int type, File file) {
        // A null key lets the server name the object. The token is read from SPUtils on every
        // upload, so it must be stored before the first photo is taken.
        uploadManager.put(file, null,
                SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Any failure, whether a non-OK response or an exception while handling
                        // the reply, dismisses the loading dialog and shows the same failure
                        // toast.
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                // The public URL is the configured host followed by the key the
                                // server returned. getString throws if the reply has no key, which
                                // lands in the catch below.
                                String photo_url = Constant.QI_NIU_HOST + res.getString("key");
                                AlbumFile albumFile = new AlbumFile();
                                albumFile.setPath(photo_url);
                                albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
                                if( type == 1){
                                    environmentAlbumFiles.add( albumFile);
                                    environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);// 显示图片
                                }else  if( type == 2){
                                    bottleAlbumFiles.add( albumFile);
                                    bottleImageAdapter.notifyDataSetChanged(bottleAlbumFiles);// 显示图片
                                } else  if( type ==3){
                                    videoUrls.add( photo_url);
                                    videoPaths.add( file.getAbsolutePath());
                                    videoAdapter.setNewData( videoPaths);
                                } else  if( type ==4){
                                    MyAlbumFile  myAlbumFile = new MyAlbumFile();
                                    myAlbumFile.setPath( photo_url);
                                    myAlbumFile.setUrl( photo_url);
                                    myAlbumFile.setMediaType( AlbumFile.TYPE_IMAGE);
                                    // Uses the group and child fields stored when the item's
                                    // camera button was pressed. The entry is a MyAlbumFile with
                                    // both path and url set to the remote address.
                                    selfCheckGroupMessages.get(group).getList().get(child).getmAlbumFiles().add( myAlbumFile);
                                    selfCheckGroupAdapter.notifyDataSetChanged();
                                }
                                dismissLoading();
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
                        // Logs the key, response info and body for every completion, successful or
                        // not.
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    @Override
    protected SelfCheckSubmitPresenter createPresenter() {
        return new SelfCheckSubmitPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int setLayout() {
        return R.layout.self_check_submit;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void queryUserSelfCheckFormInfoSuccess(SelfCheckBean   bean) {
        // A null bean is ignored. Otherwise the new equipment and groups are appended to the
        // existing lists, which are the same ones the adapters and submit check read.
        if( bean != null){
            selfCheckDeviceMessages.addAll( bean.getGasEquipmentList());
            selfCheckDeviceAdapter.setNewData( selfCheckDeviceMessages);

            selfCheckGroupMessages.addAll(bean.getCheckItemJsonList());
            selfCheckGroupAdapter.setNewData( selfCheckGroupMessages);
        }
    }

    @Override
    public void queryUserSelfCheckFormInfoFail(String message) {
        showToast( message);
    }

    @Override
    public void saveSelfCheckFormInfoSuccess() {
        // Closes the dialog opened before saveSelfCheckFormInfo, then closes the screen after the
        // success toast.
        dismissLoading();
        ToastUtil.showContinuousToast("提交成功");
        finish();
    }

    @Override
    public void saveSelfCheckFormInfoFail(String message) {
        // Closes the same dialog but keeps the screen open so the form can be corrected and sent
        // again.
        dismissLoading();
        showToast( message);
    }

    /**
     * Target check item for the next type 4 upload, written in the take_photo permission callback
     * and read in upload_image.
     */
    int group = 0;
    int child = 0;
    int third = 0;
}
