/*
 * Activity that authorizes a user either from a typed form (name, ID number, phone, verification
 * code) or from the text of a scanned NFC tag, sending both through the presenter's authorize_user
 * with mode "1" or "2". The ID fields can be filled by taking a photo in CameraActivity and
 * running Baidu ID-card OCR on the saved file. Requesting a code starts a 60-second countdown that
 * locks the code button. When functionType is "4", a second button forwards the form to the
 * gas-alarm screen instead. An RxBus string subscription closes the screen. NFC foreground
 * dispatch is switched on in onResume and off in onPause.
 */
package com.obdetix.community.service.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.util.FileUtil;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.contract.AuthorizeUserContract;
import com.obdetix.community.service.presenter.AuthorizeUserPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class AuthorizeUserActivity extends BaseActivity<AuthorizeUserPresenter> implements AuthorizeUserContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.id_img0)
    View id_img0;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.card_id)
    EditText card_id;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.code_input)
    EditText code_input;
    @BindView(R.id.code_get_btn)
    TextView code_get_btn;
    @BindView(R.id.bind_alarm_btn)
    TextView bind_alarm_btn;
    /**
     * Matches the camera result in onActivityResult to the ID-photo request made in onclick.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Only one countdown runs at a time; code_get_success cancels any earlier timer before
     * starting a new one.
     */
    CountDownTimer timer;
    /**
     * Whole seconds left on the code countdown, reset to 0 when the button becomes clickable
     * again.
     */
    long time_left = 0;
    //nfc
    private NfcAdapter nfcAdapter;
    /**
     * Foreground-dispatched tags come back as intents to this activity through this PendingIntent;
     * FLAG_MUTABLE lets the system add the tag extras to it.
     */
    private PendingIntent pendingIntent;
    /**
     * Stays "1" unless ARouter injection overwrites it from the intent. "4" shows the bind-alarm
     * button, and the value is passed to every authorize_user call.
     */
    @Autowired()
    String functionType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound and functionType injected before display_view, which reads the phone
        // field and decides the button's visibility from functionType.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initRxBus();
        // getDefaultAdapter returns null on devices without NFC, so every later NFC call checks
        // the adapter first.
        if (nfcAdapter == null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }
        // The launch intent then goes through the same tag handling as later intents, so a screen
        // opened by a tag scan reads that tag at once.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, AuthorizeUserActivity.class), PendingIntent.FLAG_MUTABLE);
        //初始化数据
        disposeIntent(getIntent());
        add_listener();
        display_view();
    }

    private void display_view() {
        // Prefills the phone field with the stored account, so a user can often send the form
        // without typing a number.
        phone.setText(SPUtils.getInstance().getString("account_key"));
        if ("4".equals(functionType)) {
            bind_alarm_btn.setVisibility(View.VISIBLE);
        } else {
            bind_alarm_btn.setVisibility(View.GONE);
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
    }

    @Override
    public int setLayout() {
        return R.layout.authorize_user_insert;
    }

    @Override
    protected AuthorizeUserPresenter createPresenter() {
        return new AuthorizeUserPresenter();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.id_img0, R.id.next, R.id.code_get_btn, R.id.bind_alarm_btn})
    public void onclick(View view) {
        // Every space is removed, not only the ends, e.g. "138 0000 0000" becomes "13800000000",
        // which is 11 characters long.
        String phone_str = phone.getText().toString().trim();
        phone_str = phone_str.replace(" ", "");
        switch (view.getId()) {
            case R.id.id_img0:
                // The toast explaining the camera and storage use is shown before the system
                // permission dialog.
                showToast("相机存储权限说明：用于拍照、存储图片等场景");
                // constantRequest keeps asking after a denial; the callbacks below run once the
                // user grants or permanently refuses.
                XXPermissions.with(AuthorizeUserActivity.this)
                        .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // 打开相机
                                Intent intent = new Intent(AuthorizeUserActivity.this, CameraActivity.class);
                                // CameraActivity saves the photo at this path and onActivityResult
                                // reads it back from the same FileUtil location; "IDCardFront"
                                // marks the photo as the front side.
                                intent.putExtra("outputFilePath",
                                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                                intent.putExtra("contentType", "IDCardFront");
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // On any denial, the user is sent to the app's system settings
                                // page.
                                XXPermissions.gotoPermissionSettings(AuthorizeUserActivity.this);
                            }
                        });

                break;
            case R.id.next:
                // Checks run in order and stop at the first failure with one toast. Either the ID
                // number or the code is enough, and the address is never required.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showToast("请输入真实姓名");
                    return;
                } else if (TextUtils.isEmpty(card_id.getText().toString()) && TextUtils.isEmpty(code_input.getText().toString())) {
                    showToast("请输入身份证号或者手机验证码");
                    return;
                } else if (TextUtils.isEmpty(phone_str)) {
                    showToast("请输入正确手机号码");
                    return;
                }
                // Form mode "1": the tag-content argument is null and the trimmed code is sent,
                // even if it is empty.
                presenter.authorize_user("1", name.getText().toString(), card_id.getText().toString(),
                        phone_str, null, functionType, code_input.getText().toString().trim());
                break;
            case R.id.code_get_btn:
                // The emptiness test uses the raw text, but the length test uses the de-spaced
                // number, so a spaced 11-digit number passes.
                if (TextUtils.isEmpty(phone.getText().toString()) || phone_str.length() != 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The result returns through getVerifyCodeSuccess or getVerifyCodeFail; "3" is
                // passed to the presenter unchanged.
                presenter.getVerifyCode(phone_str, "3");
                break;
            case R.id.bind_alarm_btn:
                // Same checks as the submit button, so the alarm screen gets a name, a phone
                // number, and at least an ID number or a code.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showToast("请输入真实姓名");
                    return;
                } else if (TextUtils.isEmpty(card_id.getText().toString()) && TextUtils.isEmpty(code_input.getText().toString())) {
                    showToast("请输入身份证号或者手机验证码");
                    return;
                } else if (TextUtils.isEmpty(phone_str)) {
                    showToast("请输入正确手机号码");
                    return;
                }
                // The user id is left empty and the address is copied unchecked; the code entry is
                // not carried over.
                AuthorizationUserMessage userMessage = new AuthorizationUserMessage();
                userMessage.setGasUserId("");
                userMessage.setGasUserRealName(name.getText().toString());
                userMessage.setGasUserPhone(phone_str);
                userMessage.setIdCard(card_id.getText().toString());
                userMessage.setGasUserAddress(address.getText().toString());
                // This screen stays open; the RxBus handler from initRxBus closes it when the
                // string "contact_alarm_success" is posted.
                ARouter.getInstance()
                        .build("/service/activity/ContactGasAlarmActivity")
                        .withSerializable("authorizationUserMessage", userMessage)
                        .navigation(mContext);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // CameraActivity's result carries the side that was shot, so contentType picks the
                // OCR side. A missing or unknown value does nothing.
                String contentType = data.getStringExtra("contentType");
                // The path is rebuilt rather than read from the result, so it must stay the same
                // FileUtil location given as outputFilePath.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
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
     * 识别身份证照片
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Requests ID-card OCR on the saved photo with direction detection on and image quality 20
        // on the 0–100 scale; the result arrives in the listener below.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Name, ID number and address must all be recognized, or a retry toast is shown;
                // only name and ID number are written into the form. A null result does nothing.
                if (result != null) {
                    if (result.getName() == null) {
                        showToast("识别不到，请重新识别");
                    } else if (result.getIdNumber() == null) {
                        showToast("识别不到，请重新识别");
                    } else if (result.getAddress() == null) {
                        showToast("识别不到，请重新识别");
                    } else {
                        name.setText(result.getName().toString());
                        card_id.setText(result.getIdNumber().toString());
                    }
                }

            }

            @Override
            public void onError(OCRError error) {
                // OCR failures only show the SDK's message; the form fields are left as they were.
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public void getVerifyCodeSuccess() {
        code_get_success();
    }

    private void code_get_success() {
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60 s, ticking every 1 s.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 59,990 ms remaining shows as "59s".
                set_code_button_time(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                set_code_button_can_click();
            }
        };
        timer.start();
    }

    private void set_code_button_can_click() {
        // Called only from onFinish, so the button stays locked for the full minute after each
        // successful request.
        time_left = 0;
        code_get_btn.setClickable(true);
        code_get_btn.setText("获取验证码");
    }

    private void set_code_button_time(long millisUntilFinished) {
        // The button is set unclickable on every tick, so onclick cannot request another code
        // while the countdown runs.
        time_left = millisUntilFinished / 1000;
        code_get_btn.setText(time_left + "s");
        code_get_btn.setClickable(false);
    }

    @Override
    public void getVerifyCodeFail(String errorInfo) {
        showToast(errorInfo);
    }

    @Override
    public void authorize_user_success() {
        // Result code 100 tells the activity that started this screen that authorization
        // succeeded.
        ToastUtil.showContinuousToast("授权成功");
        setResult(100);
        finish();
    }

    @Override
    public void authorize_user_fail(String errorInfo) {
        showToast(errorInfo);
    }


    //ic 卡
    @Override
    protected void onResume() {
        super.onResume();
        // With null filters and tech lists, every tag scanned while this screen is in front is
        // sent to it.
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Android requires foreground dispatch to be turned off while pausing, so it is
            // enabled and disabled in a pair with onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed directly, because getIntent() still returns the launch intent.
        disposeIntent(intent);
    }

    private void disposeIntent(Intent intent) {
        // The hex tag id returned is not used here; the authorization happens inside readNfcTag.
        getCardId(intent);
    }

    private String getCardId(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // A normal launch intent has no tag, so the onCreate call ends here.
        if (tag == null) return "";
        byte[] tagId = tag.getId();
        // Reads the NDEF text and sends it to the presenter; the id bytes were fetched first and
        // are only formatted afterwards.
        readNfcTag(intent);
        Ndef ndef = Ndef.get(tag);

        return byteArrayToHexString(tagId);
    }

    /**
     * 读取NFC标签文本数据
     */
    private void readNfcTag(Intent intent) {
        // 获取NFC标签中的NDEF消息
        Parcelable[] rawMsgs = null;
        NdefMessage[] msgs = null;
        // Only the three tag-discovered actions are read; any other action leaves msgs null, so
        // nothing is sent.
        String action = intent.getAction();
        // Messages are read only for the NDEF, tech and tag discovered actions. Any other action
        // leaves msgs null, so nothing is sent.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            // Tags with no NDEF messages, e.g. a blank card, leave msgs null and send nothing.
            if (rawMsgs != null) {
                msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                    int length = msgs[i].toByteArray().length;
                }
            }
        }
        if (msgs != null) {
            try {
                // Only the first record of the first message is used, decoded with the platform
                // default charset. An empty record array throws, and the catch below only logs it.
                byte[] payload = msgs[0].getRecords()[0].getPayload();
                String result = new String(payload);
                // NFC mode "2": the form fields are null, and the tag text replaces them as the
                // credential.
                presenter.authorize_user("2", null, null, null, result, functionType, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats each byte as two uppercase hex digits with no separator; an empty array gives "".
     */
    private static String byteArrayToHexString(byte[] bytes) {
        final String HEX = "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking removes sign extension, e.g. byte -91 becomes 165 (0xA5) instead of a
            // negative int.
            int val = bytes[i] & 0xff;
            // High nibble first: for 165, 165 >> 4 = 10 gives 'A' and 165 & 0x0f = 5 gives '5', so
            // the pair is "A5".
            sb.append(HEX.charAt(val >> 4 & 0x0f));
            sb.append(HEX.charAt(val & 0x0f));
        }
        return sb.toString();
    }

    //RxBus相关
    RxBusUtil rxBusUtil;

    private void initRxBus() {
        rxBusUtil = RxBusUtil.getInstanceBus();
        // Listens for every String event, but only "contact_alarm_success" closes the screen; any
        // other string is ignored.
        registerRxBus(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if ("contact_alarm_success".equals(s))
                    finish();
            }
        });

    }

    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
        // Errors from the stream reach an empty handler and are dropped.
        Disposable disposable = rxBusUtil.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        // The subscription is stored under this activity, so unregisterRxBus can remove it with
        // unSubscribe(this).
        rxBusUtil.addSubscription(this, disposable);
    }

    public void unregisterRxBus() {
        rxBusUtil.unSubscribe(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks stop touching the button after destroy, then drops
        // the RxBus subscription so the finish handler is not kept.
        if (timer != null) {
            timer.cancel();
        }
        unregisterRxBus();
    }
}
