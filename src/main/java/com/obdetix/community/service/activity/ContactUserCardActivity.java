/*
 * Links a gas user to a card number, where the user comes from ARouter extras and the number comes
 * either from a scanned code or from an NFC tag. onCreate binds the views, takes the injected
 * extras, fills in the user details and prepares NFC dispatch. onResume and onPause turn that
 * dispatch on and off, and each tag intent, at launch or through onNewIntent, runs disposeIntent,
 * whose NDEF read writes the card field. The next button sends userId and the card number to the
 * presenter, which answers through userCardBindSuccess or userCardBindFail.
 */
package com.obdetix.community.service.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.widget.CommonDialog;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.contract.ContactUserCardContract;
import com.obdetix.community.service.presenter.ContactUserCardPresenter;

import java.util.List;

public class ContactUserCardActivity extends BaseActivity<ContactUserCardPresenter> implements ContactUserCardContract.View {

    /**
     * Set by the ARouter injection, then replaced in display_view by the gas user id when a
     * message is present; the next button refuses to proceed while it is empty.
     */
    String userId;

    AuthorizationUserMessage authorizationUserMessage;
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone_number)
    TextView user_phone_number;
    @BindView(R.id.user_address)
    TextView user_address;
    @BindView(R.id.user_card_number)
    TextView user_card_number;

    /**
     * Tags the capture request so onActivityResult handles only that result.
     */
    private static final int REQUEST_CODE=2003;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    CommonDialog permissionDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must come before display_view, which reads the injected authorizationUserMessage and
        // writes to the views bound just before.
        ARouter.getInstance().inject(this);
        add_listener();
        display_view();
        if (nfcAdapter == null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }
        // Foreground dispatch redelivers each scanned tag to this same activity class through this
        // intent, which arrives in onNewIntent; the mutable flag lets the system add the tag
        // extras.
        pendingIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, getClass()),
                PendingIntent.FLAG_MUTABLE);

        disposeIntent(getIntent());
    }

    /**
     * Does nothing when no message was passed, leaving userId as the routed extra; concatenating
     * with an empty string turns the gas user id into text.
     */
    private void display_view(){
        if(authorizationUserMessage!=null){
            userId=authorizationUserMessage.getGasUserId()+"";
            user_name.setText(authorizationUserMessage.getGasUserRealName());
            user_phone_number.setText(authorizationUserMessage.getGasUserPhone());
            user_address.setText(authorizationUserMessage.getGasUserAddress());
        }
    }

    private void add_listener(){
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                ARouter.getInstance().build("/service/activity/UserCardContactListActivity")
                        .navigation();
            }
        });
    }


    @Override
    protected ContactUserCardPresenter createPresenter() {
        return new ContactUserCardPresenter();
    }

    @Override
    protected void initView() {






    }

    @Override
    public int setLayout() {
        return R.layout.contact_user_card_activity;
    }


    @OnClick({R.id.scan_btn,R.id.next})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.scan_btn:
                display_permission_dialog(1,"扫码需要申请您的相机和存储权限");
                break;
            case R.id.next:
                // Both checks must pass before the bind request; each failure shows a toast and
                // returns without calling the presenter.
                if(TextUtils.isEmpty(userId)){
                    showToast("请选择一个用户进行关联");
                    return;
                }
                if(TextUtils.isEmpty(user_card_number.getText().toString())){
                    showToast("请获取用户卡号");
                    return;
                }

                // The loading indicator shown here is dismissed in both userCardBindSuccess and
                // userCardBindFail.
                showLoading("");
                presenter.userCardBind(userId,user_card_number.getText().toString());
                break;
         default:
             break;
        }
    }

    private void display_permission_dialog(int type,String content){
        showToast("相机存储权限说明：用于扫码、存储图片等场景");
        if (type == 1) {
            // Requests camera and external storage together; the capture screen is started from
            // the grant callback whether or not isAll is true, and a denial sends the user to the
            // app's permission settings.
            XXPermissions.with(this)
                    .constantRequest()
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            ContactUserCardActivity.this.startActivityForResult(new Intent(ContactUserCardActivity.this, MyCaptureActivity.class), REQUEST_CODE);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XXPermissions.gotoPermissionSettings(ContactUserCardActivity.this);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE){
            if (data != null) {
                String qr_code=data.getStringExtra("SCAN_RESULT");
                if(!TextUtils.isEmpty(qr_code)){
                    // Keeps only the text after the last slash, so a scan of "a/b/123" yields
                    // "123" and a value without slashes is kept whole; split drops trailing empty
                    // segments, so "a/b/" yields "b".
                    String[] ss= qr_code.split("/");
                    qr_code=ss[ss.length-1];
                    user_card_number.setText(qr_code.trim());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // With null filters and tech lists, every discovered tag is routed to this activity
            // while it is in the foreground.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        disposeIntent(intent);
    }

    /**
     * Called with the launch intent and with every new intent; the card field is filled as a side
     * effect of getCardId through readNfcTag, not from the returned id.
     */
    private void disposeIntent(Intent intent) {

        String cardIdStr = getCardId(intent);

        if (!TextUtils.isEmpty(cardIdStr)) {
        }

    }

    /**
     * Returns the tag's hardware id as uppercase hex, or an empty string when the intent has no
     * tag; before returning it also reads any NDEF content into the card field.
     */
    private String getCardId(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if( tag == null) {
            return ("");
        }
        byte[] tagId = tag.getId();

        readNfcTag(intent);
        Ndef ndef = Ndef.get(tag);

        return (byteArrayToHexString(tagId));
    }

    /**
     * NFC tag内容
     * @param intent
     */
    private void readNfcTag(Intent intent) {
        String action = intent.getAction();
        // These actions may carry parsed NDEF messages; other tag actions leave the card number
        // untouched.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            Parcelable[] rawmsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            NdefMessage msg[] = null;
            int contentSize = 0;
            if (rawmsgs != null) {
                msg = new NdefMessage[rawmsgs.length];
                for (int i = 0; i < rawmsgs.length; i++) {
                    msg[i] = (NdefMessage) rawmsgs[i];
                    contentSize += msg[i].toByteArray().length;
                }
            }
            try {
                if (msg != null) {
                    // Only the first record of the first message is used, decoded with the
                    // platform default charset; any exception, such as a message with no records,
                    // leaves the card field unchanged.
                    NdefRecord record = msg[0].getRecords()[0];
                    String textRecord = new String(record.getPayload());
                    user_card_number.setText(textRecord);
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * 字节数组转为16进制字符串
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    private static String byteArrayToHexString(byte[] bytes) {
        // Builds two digits per byte, high nibble first: 0x3A gives chars[3] then chars[10], "3A";
        // a negative byte such as 0xF0 is masked before shifting, so it still gives "F0". An empty
        // array returns an empty string.
        String result = "";
        String hex;
        String[] chars = "0 1 2 3 4 5 6 7 8 9 A B C D E F".split(" ");
        for (int i = 0; i < bytes.length; i++) {
            // 字节高4位
            hex = chars[(bytes[i] & 0xf0) >> 4 & 0x0f];
            // 字节低4位
            hex += chars[bytes[i] & 0x0f];
            result += hex;
        }
        return result;
    }



    @Override
    public void userCardBindSuccess() {
        dismissLoading();
        showToast("关联用户卡成功");
    }

    @Override
    public void userCardBindFail(String msg) {
        dismissLoading();
        showToast(msg);
    }
}
