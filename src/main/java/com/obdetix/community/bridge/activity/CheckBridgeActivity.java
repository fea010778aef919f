/*
 * Hosts an H5 page in a DWebView and serves native requests from its script bridge: the JsApi
 * callback routes QR scanning, ID card capture, photo upload, payment links and phone calls to
 * private helpers. Scan and card capture pass through permission requests and
 * startActivityForResult, and onActivityResult turns their results into JsApi notify calls. Photos
 * are compressed and uploaded with the Qiniu UploadManager, whose completion handler sends the
 * page either the stored file URL or a failure text. A bus subscription on String events reacts to
 * share outcomes by awarding points through the presenter, whose success callback posts
 * login_update.
 */
package com.obdetix.community.bridge.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.nanchen.compresshelper.CompressHelper;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.bridge.contract.BridgeContract;
import com.obdetix.community.bridge.js.JsApi;
import com.obdetix.community.bridge.presenter.BridgePresenter;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.FileUtil;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.share.widget.ShareCommonDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class CheckBridgeActivity extends BaseActivity<BridgePresenter> implements BridgeContract.View {

    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.dWebView)
    DWebView dWebView;

    /**
     * Request code for the QR scan screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 2003;
    /**
     * Request code for the ID card camera; its result is handled only with RESULT_OK.
     */
    private static final int REQUEST_CODE_CAMERA = 102;//拍照获取图片
    /**
     * Filled from the intent by ARouter inject, then replaced in init by the host's h5 address, so
     * the loaded page and the share link never come from this extra.
     */
    @Autowired(name = "url")
    String url;
    @Autowired(name = "imgUrl")
    String imgUrl;
    @Autowired(name = "html")
    String html;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "desc")
    String desc;

    /**
     * Created on the first share and reused for later shares.
     */
    ShareCommonDialog shareCommonDialog;
    /**
     * Built in init; the upload, scan and OCR handlers all call its notify methods, so they rely
     * on init having run.
     */
    JsApi jsApi;
    RxBusUtil rxBusUtil;

    UploadManager uploadManager;//七牛云
    /**
     * Receives the path of each captured photo before compression.
     */
    List<String> imagePathList = new ArrayList<>();//待上传图片list

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_activity);
        // Binding must precede init, which uses title_view and dWebView.
        ButterKnife.bind(this);
        // Copies the intent extras into the @Autowired fields before init and the share dialog
        // read them.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // initRxBus must run before any share event arrives, and add_listener needs the bound
        // title_view.
        init();
        initRxBus();
        add_listener();
    }

    private void init() {
        // Always overwrites the url extra; since HOST plus "h5" is never empty, the share button
        // always has a url to use.
        url=Constant.HOST + "h5";
        // The upload manager must exist before the page can trigger an upload.
        initQiNiu();
        title_view.setTitle("瓶安用气");
        dWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Link clicks go to loadUrlLocalMethod and false is returned, so the web view also carries
        // out the navigation itself.
        dWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadUrlLocalMethod(view, url);
                return false;
            }
        });
        if (TextUtils.isEmpty(url)||url.contains("android_asset")){
            title_view.setRightVisible(View.GONE);
        }else {
            title_view.setRightVisible(View.GONE);
        }
         jsApi = new JsApi(dWebView);
        // Each callback maps one page request to a native helper; results reach the page later
        // through jsApi's notify methods, not as return values.
        jsApi.setCallBack(new JsApi.JsApiCallBack() {
            @Override
            public void scanData() {
                scan_code();
            }

            @Override
            public void scanCard() {
                scan_card();
            }

            @Override
            public void uploadImg() {
                take_photo_upload();
            }

            @Override
            public void toAlipay(String alicode) {
                convert_to_ali_pay(alicode);
            }

            @Override
            public void phoneCall(String phone) {
                intentToCall(phone);
            }
        });
        // A null namespace exposes the bridge methods to the page without a prefix.
        dWebView.addJavascriptObject(jsApi, null);
        // url takes priority; html is loaded as inline markup with no base URL only when url is
        // empty.
        if (!TextUtils.isEmpty(url)){
            dWebView.loadUrl(url);
        }else if (!TextUtils.isEmpty(html)){
            dWebView.loadDataWithBaseURL(null,html, "text/html","utf-8",null);
        }
    }

    /**
     * Opens the album library's camera; on capture the path is recorded, the file is compressed, a
     * loading dialog appears and the compressed file is uploaded, while a cancel sends the page
     * nothing.
     */
    private void take_photo_upload() {
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        imagePathList.add(result);
                        //压缩图片
                        File file = CompressHelper.getDefault(CheckBridgeActivity.this).compressToFile(new File(result));
                        showLoading("上传中...");
                        upload_image(file);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    /**
     * 初始化七牛云上传配置
     */
    private void initQiNiu() {
        // Both timeouts are set to 90, requests use HTTPS, and resumable uploads may run as up to
        // three concurrent tasks.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)
                .useHttps(true)
                .useConcurrentResumeUpload(true) // 是否使用断点续传。
                .concurrentTaskCount(3)
                .responseTimeout(90) // 设置响应超时
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 上传图片
     */
    private void upload_image(File file) {
        // No key is passed, so the stored object's name comes back in res; the upload token is
        // read from SPUtils on every call.
        uploadManager.put(file, null, SPUtils.getInstance().getString(Constant.QI_NIU_TOKEN_KEY), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    try {
                        // For a returned key of abc the page receives QI_NIU_HOST + "abc" with an
                        // empty error text.
                        String image_url = Constant.QI_NIU_HOST + res.getString("key");
                        jsApi.uploadImgNotify(image_url, "");
                        dismissLoading();
                    } catch (Exception e) {
                        // A res without a key, or a null res, lands here; the page gets an empty
                        // URL and the failure text.
                        e.printStackTrace();
                        dismissLoading();
                        jsApi.uploadImgNotify("", "上传失败");
                    }
                } else {
                    // Each branch closes the loading dialog opened in take_photo_upload before or
                    // after notifying the page.
                    Log.i("qiniu", "Upload Fail");
                    dismissLoading();
                    jsApi.uploadImgNotify("", "上传失败");
                }
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            }
        }, null);
    }

    /**
     * Requests camera and storage permissions, then opens the OCR library's camera for the front
     * side, writing the shot to FileUtil's save file; a denial opens the permission settings and
     * the page is not notified.
     */
    private void scan_card() {
        XXPermissions.with(this)
                .constantRequest()
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // hasPermission also runs when isAll is false, so the camera opens even if
                        // only some permissions were granted.
                        Intent intent = new Intent(CheckBridgeActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath", FileUtil.getSaveFile(CheckBridgeActivity.this.getApplication()).getAbsolutePath());
                        // onActivityResult picks the front or back side from the contentType extra
                        // in the result data.
                        intent.putExtra("contentType", "IDCardFront");
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XXPermissions.gotoPermissionSettings(CheckBridgeActivity.this);
                    }
                });
    }

    /**
     * Requests camera and storage permission, then opens MyCaptureActivity under REQUEST_CODE; a
     * denial sends the user to the permission settings.
     */
    private void scan_code() {
        XXPermissions.with(this)
                .constantRequest()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        startActivityForResult(new Intent(CheckBridgeActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XXPermissions.gotoPermissionSettings(CheckBridgeActivity.this);
                    }
                });
    }

    @Override
    protected void initView() {

    }


    /**
     * The left button closes the activity; the right button opens the share dialog only when url
     * is non-empty.
     */
    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                CheckBridgeActivity.this.finish();
            }

            @Override
            public void rightClick() {
                if (!TextUtils.isEmpty(url)){
                    show_share_dialog();
                }
            }
        });
    }

    /**
     * Falls back to the fixed default string when title or desc is empty; url and imgUrl are
     * passed as they are, and imgUrl is null when no extra was sent.
     */
    private void show_share_dialog() {
        if (shareCommonDialog == null) {
            shareCommonDialog = new ShareCommonDialog(this);
        }
        shareCommonDialog.setShareData(TextUtils.isEmpty(title) ? "瓶安用气" : title,url, TextUtils.isEmpty(desc) ? "瓶安用气" : desc,imgUrl);
        shareCommonDialog.show();
    }

    /**
     * Closes only a dialog that exists and is showing, so a share event arriving before any dialog
     * was opened does nothing.
     */
    private void dismiss_share_dialog() {
        if (shareCommonDialog != null && shareCommonDialog.isShowing()) {
            shareCommonDialog.dismiss();
        }
    }

    /**
     * Receives every String posted on the bus; share_success awards points with "2" and closes the
     * dialog, share_fail only toasts and closes it, and other strings, including login_update, are
     * ignored.
     */
    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();
        registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if ("share_success".equals(s)) {
                    presenter.pointsAdd("2");
                    ToastUtil.showContinuousToast("分享成功");
                    dismiss_share_dialog();
                } else if ("share_fail".equals(s)) {
                    ToastUtil.showContinuousToast("分享失败");
                    dismiss_share_dialog();
                }
            }
        });
    }

    /**
     * Subscribes with an empty error handler and stores the disposable under this activity, the
     * same key unregisterRxBus passes when it unsubscribes.
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBusUtil.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        rxBusUtil.addSubscription(this, disposable);
    }

    //拆解RxBus
    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base teardown, and the bus subscriptions are
        // removed after it.
        if (dWebView != null) {
            dWebView.destroy();
        }
        super.onDestroy();
        unregisterRxBus();
    }

    @Override
    protected BridgePresenter createPresenter() {
        // initRxBus's share handler calls pointsAdd on this presenter.
        return new BridgePresenter();
    }

    @Override
    public void pointsAddSuccess() {
        // Posts login_update on the shared bus; this activity's own subscriber only matches share
        // results, so it ignores the event.
        rxBusUtil.post("login_update");
    }

    @Override
    public void pointsAddFail(String message) {
    }

    //加载页面
    public void loadUrlLocalMethod(final WebView view, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history and falls through to the default back handling
        // only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && dWebView.canGoBack()) {
            dWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan branch acts on any resultCode once data is present: an empty SCAN_RESULT tells
        // the page the code is invalid, and null data sends nothing.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                String scanCode = data.getStringExtra("SCAN_RESULT");
                if (!TextUtils.isEmpty(scanCode)) {
                    jsApi.scanDataNotify(scanCode, "");
                } else {
                    jsApi.scanDataNotify("", "无效二维码");
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The image path is rebuilt from FileUtil, not read from the result, so it matches
                // the outputFilePath given in scan_card only while FileUtil returns the same file.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                // An empty or unrecognized contentType makes no OCR call and sends no
                // notification.
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }

    }

    /**
     * Sends the saved photo to the OCR library with direction detection on and quality 20; only
     * when both a name and an ID number come back are they sent to the page, otherwise it gets
     * empty fields and a retry message, and a null result sends nothing.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (result.getName() == null) {
                        jsApi.scanCardNotify("", "", "识别不到，请重新识别");
                    } else {
                        if (result.getIdNumber() == null) {
                            jsApi.scanCardNotify("", "", "识别不到，请重新识别");
                        } else {
                            jsApi.scanCardNotify(result.getName().toString(), result.getIdNumber().toString(), "");
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // On error the user sees the library's message as a toast and the page receives
                // the retry message.
                showToast(error.getMessage());
                jsApi.scanCardNotify("", "", "识别不到，请重新识别");
            }
        });
    }

    //调取支付宝
    void convert_to_ali_pay(String alicode) {
        // Opens alicode as a VIEW intent URI only when some app answers the alipays scheme;
        // otherwise a toast asks the user to install it.
        boolean isAlipayInstalled = checkAliPayInstalled(this);
        if (isAlipayInstalled) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(alicode);   //alicode是记录付款二维码的变量
            intent.setData(content_url);
            startActivity(intent);
        } else {
            showToast("请先安装支付宝");
        }
    }

    //打电话
    private void intentToCall(final String phone) {
        // mContext is cast to Activity, so a non-Activity context throws here; once CALL_PHONE is
        // granted the number is dialled straight away as a tel: URI with ACTION_CALL.
        XXPermissions.with((Activity) mContext)
                .constantRequest()
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XXPermissions.gotoPermissionSettings(mContext);
                    }
                });
    }

    //判断手机是否安装支付宝
    public static boolean checkAliPayInstalled(Context context) {
        // Returns true when the package manager resolves an activity for a VIEW intent on the
        // alipays platform URI, and false when nothing resolves.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public int setLayout() {
        // Returns the same layout that onCreate sets directly.
        return R.layout.bridge_activity;
    }
}
