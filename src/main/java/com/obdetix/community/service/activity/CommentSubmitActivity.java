/*
 * Lets the user write a first review or a follow-up review for a gas order; the injected
 * comment_type picks which. onCreate binds views, injects the extras, registers an RxBus
 * subscription and prepares the Qiniu uploader before filling the screen, so display_view and the
 * click handlers can rely on all of them. Photos are taken after a permission request, compressed
 * and uploaded to Qiniu. The returned URLs are collected in mAlbumFiles, which the adapter shows
 * and the submit handler sends with the review. The presenter reports back through the contract
 * callbacks, which close the screen with result code 100 or 101.
 */
package com.obdetix.community.service.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermission;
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
import com.obdetix.community.service.bean.ThirdGasOrderGoodMessage;
import com.obdetix.community.service.bean.ThirdGasOrderMessage;
import com.obdetix.community.service.contract.CommentSubmitContract;
import com.obdetix.community.service.presenter.CommentSubmitPresenter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentSubmitActivity extends BaseActivity<CommentSubmitPresenter> implements CommentSubmitContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.goods_message)
    TextView goods_message;

    @BindView(R.id.name_input)
    TextView name_input;

    /**
     * Injected from the "thirdGasOrderMessage" extra. display_view and submission read its goods,
     * delivery user name and order id, so it must be present before display_view runs.
     */
    @Autowired
    ThirdGasOrderMessage thirdGasOrderMessage;

    @BindView(R.id.comment_txt)
    TextView comment_txt;

    @BindView(R.id.comment_type_txt)
    TextView comment_type_txt;

    /**
     * Injection overwrites this default with the "comment_type" extra. "1" selects a first review
     * with ratings and photos; any other value, including null when the extra is absent, selects a
     * follow-up review.
     */
    @Autowired
    String comment_type="1";

    @BindView(R.id.goodsRatingBar)
    RatingBar goodsRatingBar;

    @BindView(R.id.serviceRatingBar)
    RatingBar serviceRatingBar;

    @BindView(R.id.head_comment_layout)
    View head_comment_layout;


    @BindView(R.id.photo_recyclerView)
    RecyclerView photo_recyclerView;
    private AlbumAdapter picAdapter;
    /**
     * Holds the photos shown in the strip. After an upload, each entry's path is the remote Qiniu
     * URL rather than a local file, and those paths are what submission sends.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    /**
     * Ratings are kept as whole-number strings by the rating bar listeners; they stay "0" if the
     * user never touches a bar.
     */
    String goodsScore="0";
    String serviceScore="0";

    // 自定义的提示小弹窗
    CommonDialog permissionDialog;

    /**
     * Request code for the scan screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE=2003;

    RxBusUtil rxBusUtil;

//云存储上传
    UploadManager uploadManager;

    /**
     * Local paths of the photos taken on this screen. The list only grows, so each successful
     * upload hands every earlier path to UtilCollection.delete_images again.
     */
    List<String> imagePathList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before add_listener and display_view use them.
        ButterKnife.bind(this);
        // Fills thirdGasOrderMessage and comment_type from the Intent; display_view reads both, so
        // this must run before it.
        ARouter.getInstance().inject(this);

        // Sets rxBusUtil, which appendCommentSuccess and unregisterRxBus use later.
        initRxBus();

        // Creates the uploader that upload_image needs before any photo can be sent.
        initQiNiu();

        add_listener();
        display_view();
    }

    private void  display_view(){
        // First-review mode shows the rating header. Follow-up mode hides it and changes the title
        // and the content label.
        if("1".equals(comment_type)) {
            head_comment_layout.setVisibility(View.VISIBLE);
            title_view.setTitle("发表评价");
            comment_type_txt.setText("评价内容");
        }else{
            head_comment_layout.setVisibility(View.GONE);
            title_view.setTitle("发表追评") ;
            comment_type_txt.setText("追评内容");
        }
        // Joins the goods names, each followed by a semicolon: goods A and B give "A;B;", and an
        // empty list gives an empty string.
        String goods_message_txt="";
        for(ThirdGasOrderGoodMessage gasOrder:thirdGasOrderMessage.getGoodsInfo()){
            goods_message_txt +=gasOrder.getGoodsName()+";";
        }
        goods_message.setText(goods_message_txt);
        name_input.setText(thirdGasOrderMessage.getOrderDeliveryUserName());

        // Photos scroll sideways in a horizontal list with transparent 10 by 10 dividers between
        // them.
        photo_recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        photo_recyclerView.setLayoutManager(linearLayoutManager);
        Api21ItemDivider mItemDecoration = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        photo_recyclerView.addItemDecoration(mItemDecoration);
        // Item clicks are told apart by the clicked child: the delete icon removes that photo, and
        // the image opens the gallery preview at its position.
        picAdapter=new AlbumAdapter(CommentSubmitActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
             switch (view.getId()){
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
        // Shows the current list, which is empty on first display.
        picAdapter.notifyDataSetChanged(mAlbumFiles);
    }

    /**
     * Opens the gallery at the tapped photo with all photos checked. The returned list replaces
     * mAlbumFiles, so photos unchecked in the gallery are dropped from the review.
     */
    private void previewImage(int currentPosition) {
        Album.galleryAlbum(CommentSubmitActivity.this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(currentPosition)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        picAdapter.notifyDataSetChanged(mAlbumFiles);
                    }
                })
                .start();
    }

    private void add_listener(){
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
               finish();
            }

            @Override
            public void rightClick() {
                // The title bar's right button opens the report bottle message list through its
                // ARouter path.
                ARouter.getInstance().build("/service/activity/ReportBottleMessageListActivity").navigation();
            }
        });
        goodsRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so a 3.5-star rating becomes "3".
                goodsScore=(int)rating+"";
            }
        });
        serviceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                serviceScore=(int)rating+"";
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected CommentSubmitPresenter createPresenter() {
        return new CommentSubmitPresenter();
    }

    @OnClick({R.id.take_photo_button,R.id.next})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.scan_btn://扫描
                display_permission_dialog(1,"扫码需要申请您的相机和存储权限");
                break;
            // Asks for camera and storage permission, then opens the camera.
            case R.id.take_photo_button://拍照
               display_permission_dialog(2,"拍照需要申请您的相机和存储权限");
                break;
            case R.id.next:
                // Submission stops with a toast while the comment box is empty.
                if(TextUtils.isEmpty(comment_txt.getText().toString()))
                    showToast("请输入评论内容");
                else {
                    // Collects the photo paths, which after upload are the remote URLs.
                    List<String> img_url=new ArrayList<>();
                    if(mAlbumFiles.size()>0){
                        for(AlbumFile albumFile:mAlbumFiles){
                           img_url.add(albumFile.getPath());
                        }
                    }
                    // A first review sends the text, photos, service score and goods score. A
                    // follow-up sends only the order id and the text.
                    if("1".equals(comment_type)) {
                        presenter.postComment(thirdGasOrderMessage.getOrderId(), comment_txt.getText().toString().trim(), img_url, null, serviceScore, goodsScore, "1");
                    }else{
                        presenter.appendComment(thirdGasOrderMessage.getOrderId(), comment_txt.getText().toString().trim(),"1");
                    }
                }
                break;
        }
    }


    /**
     * 申请权限
     */
    private void display_permission_dialog(int permission_type,String message) {
        // Both permission types request camera and external storage write access. A denial opens
        // the app's permission settings page instead of continuing.
        showToast("相机存储权限说明：用于拍照、存储图片等场景");
        // 申请相机权限
        if(permission_type==1) {
            XXPermissions.with(this)
                    .constantRequest()
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // Type 1 opens the scan screen and expects its result under
                            // REQUEST_CODE.
                            startActivityForResult(new Intent(CommentSubmitActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XXPermissions.gotoPermissionSettings(CommentSubmitActivity.this);
                        }
                    });
        }else if(permission_type==2) {

            XXPermissions.with(this)
                    .constantRequest()
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // Type 2 goes straight to the camera.
                            selectImage();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XXPermissions.gotoPermissionSettings(CommentSubmitActivity.this);
                        }
                    });
        }
    }

    /**
     * Takes one photo and keeps its local path, then compresses it with CompressHelper's default
     * settings and uploads the compressed file. The loading indicator shown here stays until
     * upload_image's callback dismisses it.
     */
    private void selectImage() {
        Album.camera(CommentSubmitActivity.this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        imagePathList.add(result);
                        File file = new File(result);
                        File thumbFile = CompressHelper.getDefault(CommentSubmitActivity.this).compressToFile(file);


                        showLoading("");
                        upload_image("bottle", thumbFile);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2003 carries the scan text under "SCAN_RESULT", and request 100 carries a
        // serialized manufacturer message. Both branches need non-null data.
        if (requestCode == REQUEST_CODE && data!=null) {
            String scanResult= data.getStringExtra("SCAN_RESULT");
        }else if(requestCode==100&&data!=null){
            AlarmManufacturerMessage alarmManufacturerMessage= (AlarmManufacturerMessage)data.getSerializableExtra("manufacturerMessage");

        }
    }
    //设置七牛云存储的配置参数
    private void initQiNiu() {
        //创建上传Builder
        Configuration config = new Configuration.Builder()
                //设置连接平台的超时时间
                .connectTimeout(90)
                //设置是否使用https上传域名
                .useHttps(true)
                //启用并发分片上传
                .useConcurrentResumeUpload(true)
                //设置并发上传数
                .concurrentTaskCount(3)
                //设置读取数据的超时时间
                .responseTimeout(90)
                .build();
        //重用uploadManager，多次上传文件只需要一个UploadManager实例即可
        uploadManager = new UploadManager(config);
    }

    /**
     * Uploads one file with a null key, so the storage service chooses the key. The upload is
     * authorized by the token stored in SPUtils under Constant.QI_NIU_TOKEN_KEY.
     */
    private void upload_image(String head_name,File file) {

        uploadManager.put(file, null, SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY), new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The response body is read only when the upload succeeded.
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // The public URL is the configured host followed by the returned key. A
                        // response without "key" throws and ends in the failure toast below.
                        String photo = Constant.QI_NIU_HOST + res.getString("key");
                        AlbumFile albumFile=new AlbumFile();
                        albumFile.setPath(photo);
                        albumFile.setMediaType(1);
                        mAlbumFiles.add(albumFile);
                        picAdapter.notifyDataSetChanged(mAlbumFiles);

                        dismissLoading();

                        // Local photos are handed over for deletion only after the upload
                        // succeeded and its URL is stored.
                        UtilCollection.delete_images(CommentSubmitActivity.this,imagePathList);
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
                // Logs the key, response info and body for both outcomes.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null
        );
    }

    @Override
    public void postCommentSuccess() {
        dismissLoading();
        ToastUtil.showContinuousToast("评论成功");
        // Result code 100 tells the caller that a first review was posted.
        setResult(100);
        finish();
    }

    @Override
    public void postCommentFail(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void appendCommentSuccess() {
        dismissLoading();
        ToastUtil.showContinuousToast("追评成功");
        // Result code 101 marks a follow-up. finish only schedules the close, so the
        // "comment_success" event below still goes out on the bus.
        setResult(101);
        finish();
        rxBusUtil.post("comment_success");

    }

    @Override
    public void appendCommentFail(String msg) {
        dismissLoading();
        showToast(msg);

    }



    private void initRxBus( ) {
        rxBusUtil = RxBusUtil.getInstanceBus();

        // Subscribes to String events with a no-op action. The subscription is stored under this
        // activity so onDestroy can drop it.
        registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

            }
        });
    }


    /**
     * 注册RxBus
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action1) {
        // Errors on the stream go to an empty handler and are ignored.
        Disposable disposable = rxBusUtil.doSubscribe(eventType, action1,new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        rxBusUtil.addSubscription(this, disposable);
    }

    /**
     * 取消RxBus注册
     */
    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscriptions stored under this activity by registerRxBus.
        unregisterRxBus();
    }
    @Override
    public int setLayout() {
        return R.layout.comment_submit_activity;
    }
}
