/*
 * Static helpers for an Android app, built around one application Context that init stores in a
 * static field; getContext, getVersionCode, getVersionName and getChannel read that field, so init
 * must run first. Other methods take a Context argument. They style price text with spans, load
 * asset fonts, send alarm and settings intents, delete images and ask the media scanner to rescan
 * them, and normalize number strings and bottle codes. The save_ and read_ methods are matched
 * pairs: each pair Java-serializes one object or list to a fixed file name in the app's private
 * files directory and reads it back.
 */
package com.obdetix.community.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.AlarmClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.meituan.android.walle.WalleChannelReader;
import com.obdetix.community.service.bean.LastBookGasMessage;
import com.obdetix.community.service.bean.ReportBottleMessage;
import com.obdetix.community.user.bean.HoseAppointmentMessage;
import com.obdetix.community.user.bean.UserMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @description 工具类合集
 */
public final class UtilCollection {
    /**
     * Throwing here means the class cannot be instantiated even when the private constructor is
     * reached through reflection.
     */
    private UtilCollection() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Suppressing the leak warning relies on init storing the application context, which lives as
     * long as the process, rather than an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;


    /**
     * 公共 类--初始化
     *
     * @param context context
     */
    public static void init(Context context) {
        // Storing getApplicationContext means a passed Activity is not kept alive by this static
        // field.
        UtilCollection.context = context.getApplicationContext();
    }


    /**
     * 公共 类--获取context
     *
     * @return context
     */
    public static Context getContext() {
        // Fails fast with a NullPointerException carrying this message when init has not been
        // called.
        return Objects.requireNonNull(context, "u should init first");
    }


    /**
     * 版本号
     */
    public static int getVersionCode() {
        // Reads the static field directly rather than through getContext, so it depends on init
        // having run; flags 0 request only basic package info.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    /**
     * 版本名
     */
    public static String getVersionName() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }


    /**
     * 时间戳
     * 秒级别
     */
    public static long getTimeStamp() {
        // Integer division truncates the milliseconds, e.g. 12345 ms becomes 12 s.
        return System.currentTimeMillis() / 1000;
    }


    /**
     * 获取进程名
     */
    public static final String getProcessName(Context context) {
        // Scans the running processes for the entry whose pid matches this process, sleeping 100
        // ms between scans. There is no retry limit, so the caller blocks until a non-empty name
        // is found.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    // This break only leaves the for loop; the while loop then checks whether a
                    // name was found.
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            //nap for 0.1 second
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断网络是否可用
     *
     * @param context context
     * @return if network available return true, else return false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true at the first network reporting CONNECTED; a null manager or a null array
        // gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo networkInfo : networkInfos) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 设置加粗文字
    public static void set_price_style(TextView view, String price) {

        SpannableString styledText;
        styledText = new SpannableString(price);
        // Shrinks only the first character, such as a currency sign, to 75% and bolds the whole
        // string. The price must be non-empty, because setSpan throws IndexOutOfBoundsException
        // when the end index 1 exceeds the length.
        styledText.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        view.setText(styledText);

    }


    // 设置加粗文字
    public static void set_price_style2(TextView view, String price) {

        SpannableString styledText;
        styledText = new SpannableString(price);
        // The first two characters are shrunk and left unbolded; bold starts at index 2. The price
        // therefore needs at least two characters.
        styledText.setSpan(new RelativeSizeSpan(0.75f), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 2, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        view.setText(styledText);

    }


    // 设置加粗文字
    public static void set_price_style1(TextView view, String price) {

        SpannableString styledText;
        styledText = new SpannableString(price);
        styledText.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The character class matches a literal dot, where a bare "." would match any character.
        // For "¥12.50", prices is ["¥12","50"], so indices 4 to 6 ("50") are shrunk along with
        // "¥", and "12." stays full size. With no dot or several dots, only the first character
        // shrinks. "¥12." also splits to one part, because split drops trailing empty strings.
        String[] prices = price.split("[.]");


        if(prices.length == 2){

            styledText.setSpan(new RelativeSizeSpan(0.75f), prices[0].length() + 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        }
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        view.setText(styledText);

    }


    // 设置商品详情金额加粗文字
    public static void set_goodsdetail_price_style(TextView view, String price) {

        SpannableString styledText;
        styledText = new SpannableString(price);
        // Same as set_price_style, but the leading character is halved to 50% instead of 75%.
        styledText.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        view.setText(styledText);

    }

    // 设置商品详情金额加粗文字
    public static void set_goodsdetail_price_style1(TextView view, String price) {

        SpannableString styledText;
        styledText = new SpannableString(price);
        // Halves the first two characters and bolds the whole string; the price needs at least two
        // characters.
        styledText.setSpan(new RelativeSizeSpan(0.5f), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        view.setText(styledText);

    }


    // 设置din字体
    public static void setDin(TextView view, Context context) {

        // A new Typeface is created from the asset on every call. createFromAsset throws a
        // RuntimeException if the font file is missing from assets.
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                "fonts/din.ttf");

        view.setTypeface(font);
    }

    // 设置bnr字体
    public static void setBnr(TextView view, Context context) {

        Typeface font = Typeface.createFromAsset(context.getAssets(),
                "fonts/bnr.otf");

        view.setTypeface(font);
    }


    /**
     * 设置系统闹钟
     *
     * @param context   context
     * @param message   闹钟提示信息
     * @param list      星期
     * @param hour      小时
     * @param minutes   分钟
     * @return true 成功，false 失败
     */
    public static boolean setSystemAlarmClock(Context context, String message, ArrayList<Integer> list, int hour, int minutes){

        // ACTION_SET_ALARM needs API 9, so older devices get false without an attempt.
        if (Build.VERSION.SDK_INT < 9) {
            return false;
        }
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);

        //AlarmClock.EXTRA_MESSAGE 为可选属性 ,用来设置闹钟的描述内容
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, message);

        //AlarmClock.EXTRA_DAYS 为可选属性 ,ArrayList<Integer> 用来设置安排在周几闹钟提醒,周日到周六对应 1 到 7
        if (list != null) {
            intent.putExtra(AlarmClock.EXTRA_DAYS, list);
        }

        //AlarmClock.EXTRA_HOUR 为 必选属性 ,24小时制 设置闹钟的小时
        intent.putExtra(AlarmClock.EXTRA_HOUR, hour);

        //AlarmClock.EXTRA_MINUTES 为 必选属性 ,设置闹钟的分钟
        intent.putExtra(AlarmClock.EXTRA_MINUTES, minutes);

        // EXTRA_SKIP_UI exists from API 11 and EXTRA_VIBRATE from API 19, so each extra is added
        // only where the platform defines it.
        if (Build.VERSION.SDK_INT >= 11) {
            intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);  //隐藏闹钟UI界面
        }

        if(Build.VERSION.SDK_INT >= 19){
            intent.putExtra(AlarmClock.EXTRA_VIBRATE, true);   // 默认开启震动
        }

        // Any failure to start the activity, such as no app handling the alarm action, is caught
        // and reported as false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 保存用户信息
     *
     * @param context      context
     * @param userMessage  用户信息
     */
    public static void save_user_message(Context context, UserMessage userMessage) throws Exception{

        // 指定文件, 要写入的对象
        File oos_file = new File(context.getFilesDir(),"user_message.ser");
        // FileOutputStream truncates an existing file, so each save replaces the previous user
        // record. userMessage must be Serializable, or writeObject throws and the exception
        // reaches the caller.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(oos_file));

        // 将对象序列化并写入到文件
        oos.writeObject(userMessage);
        // Closing flushes the buffered serialized bytes to the file.
        oos.close();

    }

    /**
     * 读取用户信息
     *
     * @param context      context
     */
    public static UserMessage read_user_message(Context context){

        UserMessage userMessage = null;

        // 指定文件, 要读入的对象
        File oos_file = new File(context.getFilesDir(),"user_message.ser");

        // try-with-resources closes both streams. Any failure, such as a missing file before the
        // first save or data that no longer matches the class, yields null.
        try(FileInputStream fis = new FileInputStream(oos_file);
            ObjectInputStream ois = new ObjectInputStream(fis)){

            // 从文件中反序列化获取对象
            userMessage = (UserMessage) ois.readObject();
            ois.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        return userMessage;
    }


    /**
     * 保存buy_gas 输入信息
     *
     * @param context      context
     * @param lastBookGasMessage  bookgas输入信息
     */
    public static void save_last_book_gas_message(Context context, LastBookGasMessage lastBookGasMessage) throws Exception{

        // 指定文件, 要写入的对象
        File oos_file = new File(context.getFilesDir(),"last_book_gas_message.ser");
        // Same write pattern as save_user_message; each call overwrites last_book_gas_message.ser.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(oos_file));

        // 将对象序列化并写入到文件
        oos.writeObject(lastBookGasMessage);
        oos.close();

    }


    /**
     * 读取buy_gas 输入信息
     *
     * @param context      context
     */
    public static LastBookGasMessage read_las_book_gas_message(Context context){

        LastBookGasMessage lastBookGasMessage = null;

        // 指定文件, 要读入的对象
        File oos_file = new File(context.getFilesDir(),"last_book_gas_message.ser");

        // Returns null when nothing has been saved yet or the stored object cannot be read back,
        // so callers must check for null.
        try(FileInputStream fis = new FileInputStream(oos_file);
            ObjectInputStream ois = new ObjectInputStream(fis)){

            // 从文件中反序列化获取对象
            lastBookGasMessage = (LastBookGasMessage) ois.readObject();
            ois.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        return lastBookGasMessage;
    }



    /**
     * Returns the manifest version name, or an empty string if the package lookup throws.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        int versionCode = 0;
        try {
            //获取版本号名称，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0)
                    .versionName;
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return versionName;
    }

    /**
     * 保存预约加气信息
     *
     * @param context      context
     * @param hoseAppointmentMessage  预约信息
     */
    public static void save_hose_appointment_message(Context context, List<HoseAppointmentMessage> hoseAppointmentMessage) throws Exception{

        // 指定文件, 要写入的对象
        File oos_file = new File(context.getFilesDir(),"hose_appointment_message.ser");
        // Writes the whole list as one object, so the stored content is exactly the list passed
        // in, and any earlier file is overwritten.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(oos_file));

        // 将对象序列化并写入到文件
        oos.writeObject(hoseAppointmentMessage);
        oos.close();

    }

    /**
     * 读取预约加气信息
     *
     * @param context      context
     */
    public static List<HoseAppointmentMessage> read_hose_appointment_message(Context context){

        List<HoseAppointmentMessage> hoseAppointmentMessage = null;

        // 指定文件, 要读入的对象
        File oos_file = new File(context.getFilesDir(),"hose_appointment_message.ser");

        // Unlike the single-object readers, the list readers never return null. A missing or
        // unreadable file gives a new empty ArrayList. The cast to a generic List is unchecked at
        // runtime, so an element of the wrong type would only fail later, when that element is
        // used.
        try(FileInputStream fis = new FileInputStream(oos_file);
            ObjectInputStream ois = new ObjectInputStream(fis)){

            // 从文件中反序列化获取对象
            hoseAppointmentMessage = (List<HoseAppointmentMessage>) ois.readObject();
            ois.close();
            // Saving a null list stores null; reading it back turns it into an empty list.
            if(hoseAppointmentMessage == null){
                hoseAppointmentMessage = new ArrayList<>();
            }
        }catch(Exception e){
            e.printStackTrace();
            hoseAppointmentMessage = new ArrayList<>();
        }
        return hoseAppointmentMessage;
    }

    /**
     * 保存订单id
     *
     * @param context      context
     * @param lst  安心检测订单id
     */
    public static void save_security_check_ids(Context context, List<String> lst) throws Exception{

        // 指定文件, 要写入的对象
        File oos_file = new File(context.getFilesDir(),"security_check_ids.ser");
        // Persists the order id strings to security_check_ids.ser, replacing whatever was there.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(oos_file));

        // 将对象序列化并写入到文件
        oos.writeObject(lst);
        oos.close();

    }

    /**
     * 读取订单id
     *
     * @param context      context
     */
    public static List<String> read_security_check_ids(Context context){

        List<String> lst = null;

        // 指定文件, 要读入的对象
        File oos_file = new File(context.getFilesDir(),"security_check_ids.ser");

        // Same contract as read_hose_appointment_message: the result is never null, and it is
        // empty when nothing usable is stored.
        try(FileInputStream fis = new FileInputStream(oos_file);
            ObjectInputStream ois = new ObjectInputStream(fis)){

            // 从文件中反序列化获取对象
            lst = (List<String>) ois.readObject();
            ois.close();
            if(lst == null){
                lst = new ArrayList<>();
            }
        }catch(Exception e){
            e.printStackTrace();
            lst = new ArrayList<>();
        }
        return lst;
    }


    /**
     * 保存报修信息
     *
     * @param context      context
     * @param lst          报修清单
     */
    public static void save_report_bottle_message(Context context, List<ReportBottleMessage> lst) throws Exception{

        // 指定文件, 要写入的对象
        File oos_file = new File(context.getFilesDir(),"report_bottle_message.ser");
        // Persists the repair report list to report_bottle_message.ser, overwriting the previous
        // list.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(oos_file));

        // 将对象序列化并写入到文件
        oos.writeObject(lst);
        oos.close();

    }

    /**
     * 读取报修信息
     *
     * @param context      context
     */
    public static List<ReportBottleMessage> read_report_bottle_message(Context context){

        List<ReportBottleMessage> lst = null;

        // 指定文件, 要读入的对象
        File oos_file = new File(context.getFilesDir(),"report_bottle_message.ser");

        // Returns the stored report list, or an empty list when the file is missing, unreadable or
        // holds null.
        try(FileInputStream fis = new FileInputStream(oos_file);
            ObjectInputStream ois = new ObjectInputStream(fis)){

            // 从文件中反序列化获取对象
            lst = (List<ReportBottleMessage>) ois.readObject();
            ois.close();
            if(lst == null){
                lst = new ArrayList<>();
            }
        }catch(Exception e){
            e.printStackTrace();
            lst = new ArrayList<>();
        }
        return lst;
    }


    /**
     * 是否安装了微信
     */
    public static boolean isWechatAvilible(Context context) {
        boolean result = false;
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Loops over every installed package and returns true at the first exact match on the
        // WeChat package name; a null list gives false.
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return result;
    }


    /**
     * 判断app通知权限是是否打开
     */
    public static boolean isNotificationsEnabled(Context context){
        boolean isNotificationsEnabled;
        try {
            // Any exception from the compat check is treated as notifications being disabled.
            isNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }catch (Exception e){
            e.printStackTrace();
            isNotificationsEnabled = false;
        }

        return isNotificationsEnabled;
    }


    /**
     * 跳转到通知权限设置页面
     */
    public static void goToSettingNotifications(Context context){

        Intent intent = new Intent();
        // From API 26 the app is named with the platform's app-package extra key. On API 21 to 25
        // it uses the "app_package" and "app_uid" extras. Older devices fall back to the app's
        // general details screen, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // 避免从 Activity 外部启动失败
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // There is no try here, so an exception from startActivity, such as no matching settings
        // screen, reaches the caller.
        context.startActivity(intent);

    }

    // 删除相册图片
    public static void delete_images(Context context, List<String> fileNames){

        // Entries are full file paths. Only paths that are regular files get a delete attempt, and
        // each of those is passed to updateMediaStore so gallery listings reflect the deletion.
        for (String fileName : fileNames) {
            File file = new File(fileName);
            if (file.isFile()) {
                if (file.exists()) {
                    file.delete();
                    updateMediaStore(context, fileName);
                }
            }
        }

    }

    // 通知MediaStore更新图片
    public static void updateMediaStore(final Context context, final String fileName) {
        // On API 19 and later the single path is scanned, and the completion callback broadcasts a
        // scan intent for the returned uri. The parameters are final so the anonymous listener can
        // capture them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{fileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            // Before API 19, a media-mounted broadcast for the file's parent directory triggers a
            // rescan of that folder.
            final String parentPath = new File(fileName).getParent();
            final File parent = new File(parentPath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parent.getAbsoluteFile())));
        }
    }

    // 获取渠道信息
    public static String getChannel(){
        // Reads the channel that Walle packaging stores in the APK, using the static context from
        // init. A null or empty result falls back to the fixed default.
        String channel = WalleChannelReader.getChannel(context.getApplicationContext());
        if(TextUtils.isEmpty(channel)) {
            channel = "payq";
        }
        return channel;
    }

    // 格式化小数位0
    public static String format_point(String str){
        // Null or empty input is returned unchanged.
        if(TextUtils.isEmpty(str)){
            return str;
        }

        // Only strings with a dot after the first character are touched, so ".5" and "1200" pass
        // through as given. The end anchor makes the lazy pattern still strip every trailing zero:
        // "12.500" becomes "12.5", and "12.00" becomes "12." and then "12".
        if (str.indexOf(".") > 0) {
            //正则表达
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("[.]$", "");//点号结尾的话去掉点号
        }
        return str;
    }

    // 获取钢瓶编号
    public static String get_bottle_code(String code){
        // Text containing "http" is treated as a scanned QR URL, and the part after the last slash
        // is kept; text ending in "/AB123" yields "AB123". A trailing slash is tolerated because
        // split drops trailing empty strings.
        if(code.contains("http")){
            // 二维码
            String[] briefs = code.split("/");
            code = briefs[briefs.length - 1].trim();
        }
        else if(code.length() > 10){
            code = code.substring(code.length() - 10).trim();
        }
        return code;
    }


}
