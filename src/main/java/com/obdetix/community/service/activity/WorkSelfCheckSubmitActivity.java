/*
 * Screen for filling in a gas user's self-check form: contact fields, a contract checkbox,
 * per-bottle photos, checklist items that can each hold photos, environment and bottle photo
 * strips, and short videos. onCreate binds views, injects route extras, builds every adapter and
 * the uploader, and then fills the fields and asks the presenter for the user's bottles and
 * checklist. The presenter's success callbacks replace the shared lists in place. Each capture
 * follows the same path: a permission request, then the Album camera, then upload_image.
 * upload_image takes a numeric type that picks which list receives the hosted URL. For per-row
 * photos, the target row travels through the group and child fields, which must be set before the
 * asynchronous upload finishes.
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
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nanchen.compresshelper.CompressHelper;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.widget.AlbumAdapter;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.SelfCheckGroupAdapter;
import com.obdetix.community.service.adapter.SelfCheckVideoAdapter;
import com.obdetix.community.service.adapter.WorkSelfCheckBottleAdapter;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.bean.BottleMessage;
import com.obdetix.community.service.bean.MyAlbumFile;
import com.obdetix.community.service.bean.SelfCheckChildMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.contract.WorkSelfCheckSubmitContract;
import com.obdetix.community.service.presenter.WorkSelfCheckSubmitPresenter;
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
 * Works as the View side of WorkSelfCheckSubmitContract. The presenter comes from createPresenter
 * and is used once a user record is known.
 */
public class WorkSelfCheckSubmitActivity extends BaseActivity<WorkSelfCheckSubmitPresenter> implements WorkSelfCheckSubmitContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.gasUserRealName)
    EditText gasUserRealName;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.otherHiddenDanger)
    EditText otherHiddenDanger;
    @BindView(R.id.environment_recyclerView)
    RecyclerView environment_recyclerView;
    @BindView(R.id.bottle_recyclerView)
    RecyclerView bottle_recyclerView;
    @BindView(R.id.video_recyclerView)
    RecyclerView video_recyclerView;
    @BindView(R.id.checkRecyclerView)
    RecyclerView checkRecyclerView;
    SelfCheckGroupAdapter selfCheckGroupAdapter;
    @BindView(R.id.bottleRecyclerView)
    RecyclerView bottleRecyclerView;
    @BindView(R.id.buildingName)
    EditText buildingName;
    WorkSelfCheckBottleAdapter workSelfCheckBottleAdapter;

    private AlbumAdapter environmentImageAdapter;
    private AlbumAdapter bottleImageAdapter;
    private SelfCheckVideoAdapter videoAdapter;
    /**
     * Built in initQiNiu at the start of init, so it exists before any capture can trigger an
     * upload.
     */
    UploadManager uploadManager;
    /**
     * Both lists are handed to adapters and then changed in place with clear and addAll rather
     * than reassigned, so adapters and callbacks keep indexing the same list.
     */
    List<SelfCheckGroupMessage> selfCheckGroupMessages = new ArrayList<>();
    List<BottleMessage> bottleMessages = new ArrayList<>();

    /**
     * Both lists hold AlbumFile entries whose path is the hosted URL, not a local file.
     * previewImage may swap in a new list, which is why every handler reads the field instead of
     * keeping its own reference.
     */
    private ArrayList<AlbumFile> environmentAlbumFiles = new ArrayList<>();
    private ArrayList<AlbumFile> bottleAlbumFiles = new ArrayList<>();
    /**
     * Parallel lists: the uploaded URL and the local file path of each video are added together,
     * and the remove handler drops the same index from both.
     */
    private List<String> videoUrls = new ArrayList<>();
    private List<String> videoPaths = new ArrayList<>();

    /**
     * Set to "1" when the contract checkbox is checked and to "0" otherwise.
     */
    String haveContract = "0";
    List<String> imagePathList = new ArrayList<>();
    /**
     * Row indexes captured when a per-row photo is requested and read later in the upload
     * callback. Type 4 uses group and child as checklist indexes, and type 5 uses group as a
     * bottle row index.
     */
    int group = 0, child = 0,third=0;

    /**
     * Filled by the generated injector from the intent, and replaced in onActivityResult when
     * another user is picked.
     */
    @Autowired
    AuthorizationUserMessage authorizationUserMessage;

    /**
     * Stays 0 unless the intent supplies a checkType extra.
     */
    @Autowired()
    int checkType;

    @Override
    protected void initView() {

    }

    @Override
    protected WorkSelfCheckSubmitPresenter createPresenter() {
        return new WorkSelfCheckSubmitPresenter();
    }
    /**
     * Views must be bound before init and display_view touch them. Injection must come before
     * display_view, which reads authorizationUserMessage. init must run before display_view so the
     * adapters exist when the presenter's results arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        display_view();
        add_listener();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player consumes the back press, for example
        // by leaving full screen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any video playback so it doesn't keep playing while the screen is
        // hidden.
        Jzvd.releaseAllVideos();
    }

    /**
     * Does nothing while no user record is set. Otherwise both the name and the contact field get
     * the user's real name, bottles are requested by gas user id, and the checklist form is
     * requested by company id.
     */
    private void display_view() {
        if (authorizationUserMessage != null) {
            name.setText(authorizationUserMessage.getGasUserRealName());
            gasUserRealName.setText(authorizationUserMessage.getGasUserRealName());
            address.setText(authorizationUserMessage.getGasUserAddress());
            phone.setText(authorizationUserMessage.getGasUserPhone());
            presenter.getGasUserBottles(authorizationUserMessage.getGasUserId());
            presenter.queryUserSelfCheckFormInfo(authorizationUserMessage.getCompanyId());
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
        // Keeps haveContract and the checkbox label in step with the checked state.
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    haveContract = "1";
                    check_box.setText("有");
                } else {
                    haveContract = "0";
                    check_box.setText("无");
                }
            }
        });
    }

    /**
     * Sets up each list area in turn: the uploader, bottle rows, checklist groups, the environment
     * and bottle photo strips, and the video strip.
     */
    private void init() {
        initQiNiu();

        //气瓶信息
        LinearLayoutManager bottleManager = new LinearLayoutManager(mContext);
        bottleRecyclerView.setLayoutManager(bottleManager);
        bottleRecyclerView.setNestedScrollingEnabled(false);
        // The adapter is built over bottleMessages, and getGasUserBottlesSuccess later refills
        // that same list.
        workSelfCheckBottleAdapter = new WorkSelfCheckBottleAdapter(bottleMessages);
        bottleRecyclerView.setAdapter(workSelfCheckBottleAdapter);
        workSelfCheckBottleAdapter.setNewData(bottleMessages);
        workSelfCheckBottleAdapter.setCallBack(new WorkSelfCheckBottleAdapter.WorkSelfCheckBottleCallBack() {
            @Override
            public void take_photo(int group) {
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                XXPermissions.with(WorkSelfCheckSubmitActivity.this)
                        .constantRequest()
                        .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // The row index is stored in the field because the upload finishes
                                // asynchronously, and type 5 then appends to
                                // bottleMessages.get(group).
                                WorkSelfCheckSubmitActivity.this.group = group;
                                WorkSelfCheckSubmitActivity.this.take_photo(5);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(WorkSelfCheckSubmitActivity.this);
                            }
                        });
            }

            @Override
            public void delete_photo(int group, int child) {
                // Removes one photo from the bottle row's own album list, using indexes supplied
                // by the adapter.
                bottleMessages.get(group).getmAlbumFiles().remove(child);
                workSelfCheckBottleAdapter.notifyDataSetChanged();
            }
        });
        //气瓶删除
        workSelfCheckBottleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_item:
                        // Removes the whole bottle row at the adapter position from the shared
                        // list before refreshing.
                        bottleMessages.remove(position);
                        workSelfCheckBottleAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        //自查 管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        checkRecyclerView.setLayoutManager(linearLayoutManager);
        checkRecyclerView.setNestedScrollingEnabled(false);
        selfCheckGroupAdapter = new SelfCheckGroupAdapter(selfCheckGroupMessages);
        checkRecyclerView.setAdapter(selfCheckGroupAdapter);
        selfCheckGroupAdapter.setCallBack(new SelfCheckGroupAdapter.SelfCheckCallBack() {
            @Override
            public void click(int group, int child) {
                // Tapping an item flips its status. On Next, an item whose status is false must
                // carry at least one photo or submission stops.
                SelfCheckChildMessage selfCheckChildMessage= selfCheckGroupMessages.get(group).getList().get(child);
                selfCheckChildMessage.setStatus(!selfCheckChildMessage.isStatus());
                selfCheckGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void take_photo(int group, int child) {
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                XXPermissions.with(WorkSelfCheckSubmitActivity.this)
                        .constantRequest()
                        .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Both indexes are stored before take_photo(4) because the upload
                                // callback uses them to find the item that gets the photo.
                                WorkSelfCheckSubmitActivity.this.group = group;
                                WorkSelfCheckSubmitActivity.this.child = child;
                                WorkSelfCheckSubmitActivity.this.take_photo(4);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(WorkSelfCheckSubmitActivity.this);
                            }
                        });
            }

            @Override
            public void delete_photo(int group, int child, int albumChild) {
                // albumChild indexes the item's photo list inside group and child.
                selfCheckGroupMessages.get(group).getList().get(child).getmAlbumFiles().remove(albumChild);
                selfCheckGroupAdapter.notifyDataSetChanged();
            }
        });

        //展示图片描述
        environment_recyclerView.setNestedScrollingEnabled(false);
        // Horizontal strip with a transparent 10 by 10 divider between thumbnails.
        environment_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        Api21ItemDivider itemDecoration = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        environment_recyclerView.addItemDecoration(itemDecoration);
        // A tap on the image opens the gallery preview as type 1. A tap on the delete icon removes
        // that entry and refreshes the strip with the current list.
        environmentImageAdapter = new AlbumAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View widget, int position) {
                switch (widget.getId()) {
                    case R.id.iv_album_content_image:
                        previewImage(position, environmentAlbumFiles, 1);
                        break;
                    case R.id.delects_iv:
                        environmentAlbumFiles.remove(position);
                        environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);
                        break;
                }
            }
        });
        environment_recyclerView.setAdapter(environmentImageAdapter);
        // Starts with an empty list. Uploads of type 1 fill it later.
        environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);

        //展示图片描述
        bottle_recyclerView.setNestedScrollingEnabled(false);
        bottle_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bottle_recyclerView.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, 10, 10));
        // Same behaviour as the environment strip, but it previews as type 2 and edits
        // bottleAlbumFiles.
        bottleImageAdapter = new AlbumAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View widget, int position) {
                switch (widget.getId()) {
                    case R.id.iv_album_content_image:
                        previewImage(position, bottleAlbumFiles, 2);
                        break;
                    case R.id.delects_iv:
                        bottleAlbumFiles.remove(position);
                        bottleImageAdapter.notifyDataSetChanged(bottleAlbumFiles);
                        break;
                }
            }
        });
        bottle_recyclerView.setAdapter(bottleImageAdapter);
        bottleImageAdapter.notifyDataSetChanged(bottleAlbumFiles);


        video_recyclerView.setNestedScrollingEnabled(false);
        video_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        video_recyclerView.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, 10, 10));
        // The adapter shows local video paths, while the matching hosted URLs stay in videoUrls at
        // the same index.
        videoAdapter = new SelfCheckVideoAdapter(videoPaths);
        video_recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.remove:
                        // Removes the same position from both parallel lists so URL and path stay
                        // paired, then gives the adapter the path list again.
                        videoUrls.remove(position);
                        videoPaths.remove(position);
                        videoAdapter.setNewData(videoPaths);
                        break;
                }
            }
        });
    }

    /**
     * 查看照片
     */
    private void previewImage(int position, ArrayList<AlbumFile> albumFiles, int type) {
        Album.galleryAlbum(this)
                .checkable(false)
                .checkedList(albumFiles)
                .currentPosition(position)
                .onResult(new Action<ArrayList<AlbumFile>>() {

                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        if (type == 1) {
                            environmentAlbumFiles = result;
                            environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);
                        } else if (type == 2) {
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
     * 点击事件处理
     */
    @OnClick({R.id.environment_btn, R.id.video_btn, R.id.bottle_btn, R.id.next, R.id.query_list, R.id.user_select_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottle_btn:
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                XXPermissions.with(this)
                        .constantRequest()
                        .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                take_photo(2);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(WorkSelfCheckSubmitActivity.this);
                            }
                        });
                break;
            case R.id.environment_btn:
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                XXPermissions.with(this)
                        .constantRequest()
                        .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                take_photo(1);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(WorkSelfCheckSubmitActivity.this);
                            }
                        });
                break;
            case R.id.video_btn:
                showToast("相机存储权限说明：用于拍视频、存储视频等场景");
                XXPermissions.with(this)
                        .constantRequest()
                        .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                shootVideo();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(WorkSelfCheckSubmitActivity.this);
                            }
                        });
                break;
            case R.id.next:
                // Checks the four contact fields in on-screen order and stops at the first empty
                // one, so only one message appears at a time.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showToast("请输入用户名称");
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString())) {
                    showToast("请输入用户地址");
                    return;
                }
                if (TextUtils.isEmpty(gasUserRealName.getText().toString())) {
                    showToast("请输入用户联系人");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    showToast("请输入用户电话");
                    return;
                }
                // Walks every checklist item and stops at the first one with status false and no
                // photos. The message uses 1-based positions, so the third item of the second
                // group reports 2 and 3.
                for (int i = 0; i < selfCheckGroupMessages.size(); i++) {
                    for (int j = 0; j < selfCheckGroupMessages.get(i).getList().size(); j++) {
                        SelfCheckChildMessage selfCheckChildMessage = selfCheckGroupMessages.get(i).getList().get(j);
                        if (!selfCheckChildMessage.isStatus() && selfCheckChildMessage.getmAlbumFiles().size() == 0) {
                            showToast("第" + (i + 1) + "个类型的第" + (j + 1) + "个小项异常没有拍照");
                            return;
                        }
                    }
                }

                // Once every check passes, this branch only prints each bottle row and then leaves
                // the switch.
                for (BottleMessage bottleMessage:bottleMessages){
                    System.out.println("------- > " +bottleMessage);
                }
                break;
            case R.id.query_list:
                // Without a selected user there is no gas user id to pass, so the list screen is
                // not opened.
                if (authorizationUserMessage == null) {
                    break;
                }
                ARouter.getInstance()
                        .build("/service/activity/SelfCheckListActivity")
                        .withString("gasUserId", authorizationUserMessage.getGasUserId())
                        .navigation();
                break;
            case R.id.user_select_layout:
                // Picking a user requires a stored login token. The picker opens for result with
                // request code 101 and functionType "8", and onActivityResult handles the answer.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance()
                        .build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "8")
                        .navigation(this, 101);
                break;
        }
    }

    /**
     * The type passes straight through to upload_image and decides where the hosted URL ends up.
     * The original path goes into imagePathList, a compressed copy is uploaded, and the loading
     * dialog stays up until the upload callback dismisses it.
     */
    private void take_photo(int type) {
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        imagePathList.add(result);
                        // 压缩图片
                        File newBitmap = CompressHelper.getDefault(WorkSelfCheckSubmitActivity.this).compressToFile(new File(result));
                        showLoading("上传中...");
                        upload_image(type, newBitmap);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();

    }

    private void shootVideo() {
        // Records at most 1000 * 15 = 15000 ms and 30 * 1024 * 1024 = 31,457,280 bytes. The file
        // is uploaded uncompressed as type 3.
        Album.camera(this)
                .video()
                .quality(1)
                .limitDuration(1000 * 15)
                .limitBytes(30 * 1024 * 1024)
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        File file = new File(result);
                        showLoading("上传中...");
                        upload_image(3, file);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    private void initQiNiu() {
        // Both timeouts are 90 seconds, the upload domain uses https, and resumable uploads run up
        // to 3 concurrent tasks.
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
     * Passing a null key lets the upload service assign the stored name. The token comes from
     * shared preferences on each call. On success the public URL is QI_NIU_HOST plus the returned
     * key.
     */
    private void upload_image(int type, File file) {
        final String token = SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY);
        uploadManager.put(file, null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                String url = Constant.QI_NIU_HOST + res.getString("key");
                                AlbumFile albumFile = new AlbumFile();
                                albumFile.setPath(url);
                                albumFile.setMediaType(1);
                                // Type codes: 1 goes to the environment strip, 2 to the bottle
                                // strip, 3 to the video lists, 4 to the checklist item at group
                                // and child, and 5 to the bottle row at group.
                                if (type == 1) {
                                    environmentAlbumFiles.add(albumFile);
                                    environmentImageAdapter.notifyDataSetChanged(environmentAlbumFiles);
                                } else if (type == 2) {
                                    bottleAlbumFiles.add(albumFile);
                                    bottleImageAdapter.notifyDataSetChanged(bottleAlbumFiles);
                                } else if (type == 3) {
                                    videoUrls.add(url);
                                    // The video strip uses the local file for playback, while the
                                    // hosted URL goes only into videoUrls.
                                    videoPaths.add(file.getAbsolutePath());
                                    videoAdapter.setNewData(videoPaths);
                                } else if (type == 4) {
                                    // Checklist and bottle-row photos use MyAlbumFile, with the
                                    // URL set as both path and url.
                                    MyAlbumFile myAlbumFile = new MyAlbumFile();
                                    myAlbumFile.setPath(url);
                                    myAlbumFile.setUrl(url);
                                    myAlbumFile.setMediaType(1);
                                    selfCheckGroupMessages.get(group).getList().get(child).getmAlbumFiles().add(myAlbumFile);
                                    selfCheckGroupAdapter.notifyDataSetChanged();
                                } else if (type == 5) {
                                    MyAlbumFile myAlbumFile = new MyAlbumFile();
                                    myAlbumFile.setPath(url);
                                    myAlbumFile.setUrl(url);
                                    myAlbumFile.setMediaType(1);
                                    bottleMessages.get(group).getmAlbumFiles().add(myAlbumFile);
                                    workSelfCheckBottleAdapter.notifyDataSetChanged();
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
                        // Logs every completion, whether it succeeded or failed, with the key,
                        // response info and body.
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.work_self_check_submit;
    }

    @Override
    public void getGasUserBottlesSuccess(List<BottleMessage> s) {
        // Refills the existing list instead of replacing it, so the bottle callbacks and type 5
        // uploads keep indexing the list the adapter shows.
        bottleMessages.clear();
        bottleMessages.addAll(s);
        workSelfCheckBottleAdapter.setNewData(bottleMessages);
    }

    @Override
    public void getGasUserBottlesFail(String s) {

    }

    @Override
    public void queryUserSelfCheckFormInfoSuccess(List<SelfCheckGroupMessage> s) {
        // A null response leaves the current checklist untouched. The adapter gets the response
        // list while the field gets the same elements, so adapter positions point at the same
        // items that the click and upload code use.
        if (s != null) {
            selfCheckGroupMessages.clear();
            selfCheckGroupMessages.addAll(s);
            selfCheckGroupAdapter.setNewData(s);
        }
    }

    @Override
    public void queryUserSelfCheckFormInfoFail(String s) {
        showToast(s);
    }

    @Override
    public void saveSelfCheckFormInfoSuccess() {
        // Closes the loading dialog, confirms the save, and closes the screen.
        dismissLoading();
        ToastUtil.showContinuousToast("提交成功");
        finish();
    }

    @Override
    public void saveSelfCheckFormInfoFail(String s) {
        showToast(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the user picker opened with request code 101. When no data comes back, the
            // current user stays. Otherwise the new user replaces it, and display_view refills the
            // fields and asks for that user's bottles and checklist again.
            case 101:
                if (data != null) {
                    authorizationUserMessage = (AuthorizationUserMessage) data.getSerializableExtra("authorizationUserMessage");
                    display_view();
                }
                break;
        }
    }
}
