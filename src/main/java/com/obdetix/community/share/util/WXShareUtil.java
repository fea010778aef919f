/*
 * Builds WeChat SDK requests for sharing text, images, music, video and web pages, for opening a
 * mini program and for login authorization, and sends each through one static IWXAPI. That api
 * field is created lazily by whichever method runs first, using the Context passed then, and every
 * later call reuses it. Methods that take an int type map it to a scene: 0 to WXSceneSession, 1 to
 * WXSceneTimeline and 2 to WXSceneFavorite, while any other value leaves the scene unset.
 * Thumbnails become bytes through Util.bmpToByteArray, or through bitmapBytes, which crops and
 * scales to 100 by 100.
 */
package com.obdetix.community.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.obdetix.community.R;
import com.obdetix.community.common.util.LoadCallBack;
import com.obdetix.community.common.util.Util;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class WXShareUtil {

    /**
     * App id handed to WXAPIFactory whenever the shared api is created.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Created on first use and never reset by this class. Every sending method null-checks it
     * first, so the Context from the first caller is the one the api is built with.
     */
    private static IWXAPI api;

    /**
     * 文字
     * @param text
     *       文字
     * @param context
     */
    public static void WXTextShare(String text,Context context){
        //初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text serves as both the payload and the description.
        msg.description = text;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Text shares always go to the chat scene and set no transaction id, unlike the media
        // shares below.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }

    /**
     * 分享微信图片
     * @param resourceid
     * @param context
     */
    public static void WXBitmapShare(int resourceid, Context context, int type){
        // Decoded at full size; the image object carries this bitmap, while a 100 by 100 copy
        // becomes the thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),resourceid);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        // Scaling ignores aspect ratio, so a 400 by 200 image is squeezed, not cropped, to 100 by
        // 100.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // Recycled only after createScaledBitmap has read it; moving this line up would hand the
        // scaler a recycled bitmap.
        bitmap.recycle();
        mediaMessage.thumbData = Util.bmpToByteArray(bmp, true);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "img" suffix plus the current millisecond count labels this request.
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        // Type 0 selects chat, 1 timeline and 2 favorites; any other type leaves scene as the Req
        // was constructed.
        if (type==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if (type==1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(type==2){
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }

        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }

    /**
     * Same steps as the resource overload, but the bitmap comes from the caller.
     */
    public static void WXBitmapShare(Bitmap bitmap, Context context, int type){
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // This recycles the caller's bitmap, so the caller must not draw or reuse it after the
        // call.
        bitmap.recycle();
        mediaMessage.thumbData = Util.bmpToByteArray(bmp, true);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        // Same type-to-scene mapping as above; unknown types leave scene unset.
        if (type==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if (type==1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(type==2){
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }

        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }

    /**
     * Appends the type to the current time in milliseconds: if the clock reads 12345,
     * buildTransaction("img") returns "12345img". Two calls with the same type in the same
     * millisecond get the same id.
     */
    private static String buildTransaction(final String type) {
        return System.currentTimeMillis() + type;
    }

    /**
     * 微信音乐分享
     * @param musicUrl
     *          链接
     * @param context
     */
    public static void WXMusicShare(String musicUrl,Context context){
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;//音乐链接
        WXMediaMessage msg = new WXMediaMessage();//通过该对象来设置分享标题，描述以及图片
        msg.mediaObject = music;
        // Title and description are fixed strings, so only the link varies between calls.
        msg.title = "音乐标题";//音乐标题
        msg.description = "音乐描述";//音乐描述
        // The thumbnail always comes from the defaults mipmap, whatever the music is.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.defaults);
        msg.thumbData = Util.bmpToByteArray(bmp, true);//缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        // Always the chat scene; there is no type parameter.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }

    /**
     * 微信视频分享
     * @param videoUrl
     *          链接
     * @param context
     */
    public static void WXVideoShare(String videoUrl,Context context){
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;//视频链接
        WXMediaMessage msg = new WXMediaMessage();//通过该对象来设置分享标题，描述以及图片
        msg.mediaObject = video;
        // Same shape as WXMusicShare, with a video link and the "video" transaction suffix.
        msg.title = "视频标题";//视频标题
        msg.description = "视频描述";//视频描述
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.defaults);
        msg.thumbData = Util.bmpToByteArray(bmp, true);//缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        // Always the chat scene, like the music share.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }

    /**
     * 微信网页链接分享
     * @param webpageUrl
     *        网页Url
     * @param title
     *        标题
     * @param description
     *        描述
     * @param resourceid
     *        默认缩略图
     * @param context
     * @param type
     *        发送模式
     */
    public static void WXWebpageShare(String webpageUrl, String title, String description, int resourceid, Context context, int type){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        // The webpage object is passed through the WXMediaMessage constructor rather than assigned
        // to mediaObject afterwards.
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail comes from the given resource, decoded at full size and then handed to
        // Util.bmpToByteArray.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resourceid);
        msg.thumbData = Util.bmpToByteArray(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Type 0 selects chat, 1 timeline and 2 favorites; any other value leaves scene unset.
        if (type==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if (type==1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(type==2){
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 微信网页链接分享
     * @param webpageUrl
     *        网页Url
     * @param title
     *        标题
     * @param description
     *        描述
     * @param resourceid
     *        默认缩略图
     * @param context
     * @param type
     *        发送模式
     * @param thumbnail
     *        缩略图地址，为空或加载失败时使用默认缩略图
     */
    public static void WXWebpageShare(String webpageUrl, String title, String description, int resourceid, final Context context, final int type,String thumbnail){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // Decoded up front so every fallback path below can use it, though a successful remote
        // load leaves it unused.
        final Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), resourceid);

        // An empty or null thumbnail address skips loading and goes straight to the default image.
        if(!TextUtils.isEmpty(thumbnail)){
            Util.getBitmapResources(context, thumbnail, new LoadCallBack<Bitmap>() {
                @Override
                public void loadSuccess(Bitmap bitmap) {
                    // A success callback that delivers a null bitmap is handled the same way as a
                    // failure.
                    if (bitmap!=null){
                        msg.thumbData = Util.bmpToByteArray(bitmap, true);
                    }else {
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                    }
                    // Sending happens inside the callback, so the request goes out only once
                    // Util.getBitmapResources reports back on either path.
                    sendWebUrlReq(context,type,msg);
                }

                @Override
                public void loadFail() {
                    // On a failed load the default resource image supplies the thumbnail.
                    msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                    sendWebUrlReq(context,type,msg);
                }
            });
        }else {
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            sendWebUrlReq(context,type,msg);
        }
    }

    /**
     * 发送消息
     * @param context
     * @param type
     * @param msg
     */
    private static void sendWebUrlReq(Context context, int type, WXMediaMessage msg) {
        // Shared by all three branches of the thumbnail-loading overload so each sends through one
        // place; msg must already hold its thumbData.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Same mapping as the other share methods: 0 chat, 1 timeline, 2 favorites, anything else
        // leaves scene unset.
        if (type==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if (type==1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(type==2){
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        //调用api接口发送数据到微信
        api.sendReq(req);
    }


    /**
     *
     * @param context
     * @param webpageUrl
     *      将要打开的网页URL
     * @param title
     *      分享的标题
     * @param description
     *      分享的文字
     * @param isBitmap
     *      未使用，分享图总会被回收
     * @param bitmap
     *      分享图
     */
    public static void wxShare(Context context, String webpageUrl, String title, String description, boolean isBitmap, Bitmap bitmap){

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is cropped to a square by bitmapBytes rather than squeezed like the image
        // shares above.
        msg.thumbData = bitmapBytes(bitmap, true);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the bare millisecond count, without the suffix buildTransaction adds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Always the chat scene; this method has no type parameter.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }

    /**
     * Returns the top-left square of bitmap scaled to 100 by 100 as JPEG bytes at quality 100.
     * When isBitmap is true, the source is recycled once it has been drawn.
     */
    public static byte[] bitmapBytes(Bitmap bitmap, boolean isBitmap){
        // Side of the cropped square is the shorter edge, e.g. 300 by 200 crops a 200 by 200 square.
        int newH = bitmap.getHeight()>bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        int newW = bitmap.getHeight()>bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        // RGB_565 has no alpha channel, so transparency in the source is not kept in the
        // thumbnail.
        Bitmap newb = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);//创建一个100x100的正方形位图
        Canvas cv = new Canvas(newb);
        // The top-left square of the source is scaled to 100 by 100, so the rest of a non-square
        // image is cut off.
        Rect src = new Rect(0, 0, newH, newW);//创建一个指定的新长度新宽度的矩形
        // Drawing src into this rect scales by 100 over the shorter edge; for a 300 by 200 source,
        // the 200 square shrinks by half, so each output pixel covers 2 by 2 source pixels.
        Rect dst = new Rect(0, 0, 100, 100);//创建一个和新位图一样长度和宽度的矩形
        cv.drawBitmap(bitmap, src, dst, null);//draw widthBitmap once
        // Recycling waits until drawBitmap has read the source, and is skipped when the caller
        // still needs the bitmap.
        if (isBitmap){
            bitmap.recycle();//回收资源
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The scratch bitmap is freed once its bytes are in the stream.
        newb.recycle();
        byte[] imageData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            newH = bitmap.getHeight();
            newW = bitmap.getHeight();
        }
        return imageData;
    }

    /**
     * 跳转微信小程序
     * @param context
     * @param userName
     *             小程序原始id
     */
    public static void WXMiniProgram(Context context,String userName){
        // Launches a mini program by its user name rather than sharing content.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        //调用api接口发送数据到微信
        if (api == null){
            api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        }
        api.sendReq(req);
    }

    /**
     * 微信登录
     * @param context
     */
    public static void get_wx_open_id(Context context){
        // Login authorization request. The scope asks for user info, and state is the same fixed
        // value on every call.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }
    //获取微信授权信息
    public static void get_wx_open_id(Context context,String appId){
        // Builds the same request as the one-argument form and sends it through the shared api.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context,WX_APP_ID);
        }
        api.sendReq(req);
    }
}
