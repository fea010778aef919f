/*
 * A dialog that shares to WeChat, either as a web page built from the text and URL passed to
 * setShareData, or as an image captured from its scrollable content view. Callers set the share
 * data before the dialog is first shown, because onCreate reads url to decide what is visible.
 * Taps from every bound view funnel into onViewClicked, which switches between the link and
 * picture tabs (tracked by isLink) or starts a share. For a share, shareToWx or shareToPyq picks
 * the page or the bitmap from getBitmap, and the optional callback receives 0 or 1.
 */
package com.obdetix.community.share.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.ScreenUtils;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.share.util.WXShareUtil;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.disposables.Disposable;

public class ShareCommonDialog extends Dialog {

    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.share_line)
    View shareLine;
    @BindView(R.id.share_pic_rl)
    RelativeLayout sharePicRl;
    @BindView(R.id.share_link_tv)
    TextView shareLinkTv;
    @BindView(R.id.share_link_line)
    View shareLinkLine;
    @BindView(R.id.share_link_fl)
    FrameLayout shareLinkFl;
    @BindView(R.id.share_pic_tv)
    TextView sharePicTv;
    @BindView(R.id.share_pic_line)
    View sharePicLine;
    @BindView(R.id.share_pic_fl)
    FrameLayout sharePicFl;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_pyq)
    LinearLayout llQr;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.share_bottom_ll)
    LinearLayout shareBottomLl;
    @BindView(R.id.share_close)
    ImageView shareClose;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.share_tab_ll)
    LinearLayout shareTabLl;
    @BindView(R.id.share_content_layout)
    LinearLayout share_content_layout;
    @BindView(R.id.share_scroll)
    ScrollView share_scroll;

    private String mini_program_url;
    private String title;
    private String url;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String ORIGINAL_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID";

    private String subTitle;
    private String imgUrl;
    private Bitmap mBitmap;
    private Bitmap bitmap;
    private Disposable disposable;
    /**
     * True while the link tab is selected, so the dialog starts on the link tab; switchTab and the
     * link-tab click both return early when the tab is already selected.
     */
    private boolean isLink = true;
    private Context context;
    private String jump_type;
    private String path;
    /**
     * Stays -1 until a share button succeeds, then holds 0 for the chat button or 1 for the pyq
     * button; the same value goes to shareCallback.
     */
    private int shareType = -1;
    public ShareCallback shareCallback;
    private int product_type;
    /**
     * Told which button started a share, after that share has been handed to WXShareUtil.
     */
    public interface ShareCallback {
        void onShare(int shareType);
    }

    /**
     * Leaves shareCallback null; onViewClicked checks for null before calling it.
     */
    public ShareCommonDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public ShareCommonDialog(BaseActivity context, ShareCallback shareCallback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.shareCallback = shareCallback;
    }


    /**
     * Leaves jump_type, path and mini_program_url at their previous values. An empty or null url
     * later makes both share buttons send a screenshot instead of a web page.
     */
    public void setShareData(String title, String url, String subTitle, String imgUrl){
        this.title =title;
        this.url=url;
        this.subTitle=subTitle;
        this.imgUrl=imgUrl;
    }

    public void setShareData(String title, String url, String subTitle, String imgUrl,
                             String jump_type, String path, String mini_program_url){
        this.title =title;
        this.url=url;
        this.subTitle=subTitle;
        this.imgUrl=imgUrl;
        this.jump_type=jump_type;
        this.path=path;
        this.mini_program_url = mini_program_url;
    }

    public void setProduct_type(int product_type){
        this.product_type=product_type;
    }

    /**
     * Needs the bound views, which exist only after onCreate has run, so call this after show();
     * before that shareTabLl and the views used by switchTab are still null.
     */
    public void setOnlyPicShare(){
        switchTab();
        shareTabLl.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_common);
        // Fills the @BindView fields; every view access below depends on this running after
        // setContentView.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // With a URL to share, the content is hidden but keeps its layout space (INVISIBLE rather
        // than GONE).
        if (!TextUtils.isEmpty(url))
            share_content_layout.setVisibility(View.INVISIBLE);

        // Loaded at 800x1422 with both memory and disk caching off, so each creation fetches the
        // image again; the placeholder shows until it arrives.
        Glide.with(context)
                .load(Constant.HOST + "upload/app/home.jpg")
                .override(800, 1422)
                .placeholder(R.mipmap.share_content_icon)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(image);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the full-width, full-height, centered, fullscreen window settings
        // are applied again each time.
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(params);
    }

    /**
     * share_scroll is registered here but has no case below, so its clicks reach default and do
     * nothing.
     */
    @OnClick({R.id.share_pic_rl, R.id.share_link_fl, R.id.share_pic_fl, R.id.ll_wx,
            R.id.ll_pyq, R.id.share_close,R.id.share_scroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping this layout closes the dialog, just like the close icon.
            case R.id.share_pic_rl:
                dismiss();
                break;
            case R.id.share_link_fl:
                // Already on the link tab: nothing to restyle.
                if (isLink) {
                    return;
                }
                // Reverses switchTab: the link label gets the accent color and bold, and the pyq
                // button, close icon and scroll content are hidden.
                isLink = true;
                shareLinkTv.setTextColor(0xFFF23051);
                sharePicTv.setTextColor(0xFF141922);
                shareLinkTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                sharePicTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shareLinkLine.setVisibility(View.VISIBLE);
                sharePicLine.setVisibility(View.GONE);
                llQr.setVisibility(View.GONE);
                shareClose.setVisibility(View.GONE);
                share_scroll.setVisibility(View.GONE);
                break;
            case R.id.share_pic_fl:
                switchTab();
                break;
            case R.id.ll_wx:
                // Only when WeChat is available is the share attempted and shareType recorded;
                // otherwise a toast is shown and the callback is not called.
                if(UtilCollection.isWechatAvilible(context)){
                    shareToWx();
                    shareType = 0;
                    if (shareCallback != null) shareCallback.onShare(shareType);
                }else {
                    ToastUtil.showContinuousToast("请先安装微信客户端");
                }
                break;
            case R.id.ll_pyq:
                if(UtilCollection.isWechatAvilible(context)){
                    shareToPyq();
                    shareType = 1;
                    if (shareCallback != null) shareCallback.onShare(shareType);
                }else {
                    ToastUtil.showContinuousToast("请先安装微信客户端");
                }
                break;
            case R.id.share_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Selects the picture tab and shows the pyq button, close icon and scroll content. The isLink
     * guard makes repeated calls harmless.
     */
    private void switchTab() {
        if (!isLink) {
            return;
        }
        isLink = false;
        shareClose.setVisibility(View.VISIBLE);
        sharePicTv.setTextColor(0xFFF23051);
        shareLinkTv.setTextColor(0xFF141922);
        shareLinkTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        sharePicTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        shareLinkLine.setVisibility(View.GONE);
        sharePicLine.setVisibility(View.VISIBLE);
        llQr.setVisibility(View.VISIBLE);
        share_scroll.setVisibility(View.VISIBLE);
    }

    private void shareToWx() {
        // No URL means an image share of the rendered scroll content; the int argument is 0 here
        // and 1 in shareToPyq, matching shareType.
        if (TextUtils.isEmpty(url)){
            WXShareUtil.WXBitmapShare(getBitmap(),context,0);
        }else {
            WXShareUtil.WXWebpageShare(url, title,
                    subTitle, R.mipmap.app_launcher_icon, context,0,imgUrl);
        }
    }

    private void shareToPyq() {

        if (TextUtils.isEmpty(url)) {
            WXShareUtil.WXBitmapShare(getBitmap(),context,1);
        }else {
            WXShareUtil.WXWebpageShare(url, title,
                    subTitle, R.mipmap.app_launcher_icon, context, 1,imgUrl);
        }
    }


    /**
     * Renders the scroll view's content into a new bitmap of full content height, not just the
     * visible part. The view must already be laid out: a zero width or height makes
     * Bitmap.createBitmap throw. For example, content 2400 px tall in a 1080 px wide scroll gives
     * 1080x2400 ARGB_8888, about 10.4 MB.
     */
    public Bitmap getBitmap(){
            int h = 0;
            // ScrollView holds at most one child, so this sum equals the height of child 0, which
            // is the only child drawn below.
            for (int i = 0; i < share_scroll.getChildCount(); i++) {
                h += share_scroll.getChildAt(i).getHeight();
            }
            Bitmap bitmap = Bitmap.createBitmap(share_scroll.getWidth(), h, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable =share_scroll.getBackground();
            // Only a plain color background is painted; any other background leaves the pixels
            // outside the content transparent.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                canvas.drawColor(colorDrawable.getColor());
            }
            share_scroll.getChildAt(0).draw(canvas);
            return bitmap;
    }


    @Override
    public void dismiss() {
        // Disposes the pending subscription, if one is set, after the window is closed.
        super.dismiss();
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Returns a same-sized copy of bitmap1 with its transparent pixels over white.
     */
    public Bitmap toCompositeBitmap(Bitmap bitmap1) {
        Bitmap opBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opBitmap);
        //设置背景颜色
        canvas.drawColor(context.getResources().getColor(R.color.white));
        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.save();
        return opBitmap;
    }

    public void shareH5(String title, String url, String subTitle) {
    }



    public void setCommission(String commission, String title) {

    }

    public void shareVip(String title, String url, String subTitle, String headUrl) {

    }
    public void taskShare() {
    }

    public void shareBitMap(String s, WXMediaMessage msg) {
    }



    public void shareGoodsDetail(String title, String headUrl, String
            business_name, String url) {
    }
}
