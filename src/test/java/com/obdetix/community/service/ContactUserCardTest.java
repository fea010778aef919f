/*
 * Binds a user card to a gas user and checks the card list. The first test authorises gas user 钱七
 * for service type "5", opens the bind screen from that user's row, and shows a missing card
 * number is refused. It then scans a generated QR PNG through MyCaptureActivity, passing the
 * capture's result back by hand, binds, and finds the card under gasUserId 3002. The second test
 * opens the screen without a user, then with one as an extra. It feeds NFC intents through
 * newIntent and expects the server to refuse a card bound elsewhere. Each test logs in with its
 * own number.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.activity.MyCaptureActivity;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.service.activity.AuthorizeUserListActivity;
import com.obdetix.community.service.activity.ContactUserCardActivity;
import com.obdetix.community.service.activity.UserCardContactListActivity;
import com.obdetix.community.service.bean.AuthorizationUserMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A user card, scanned from its QR code, bound to a gas user from the user-card
 * service's list, then shown in that gas user's card list; the NFC reading, the form's checks and
 * the server's refusal of a card bound to someone else.
 */
public class ContactUserCardTest extends ServiceUserTest {

    @Test
    public void cardScannedBoundAndListed() throws Exception {
        logIn("13600000041");
        // Gives the account gas user 钱七 for service type "5", the same type the user list is
        // opened with.
        authorise("钱七", "11010219771104003X", "5");
        Activity users = open(AuthorizeUserListActivity.class, "functionType", "5");
        // The header counts one authorised user, so row 0 is 钱七. Its bind button starts the bind
        // screen, launched next.
        click(waitForRows(users, "用户卡管理服务有1个授权用户").get(0).findViewById(R.id.bind_user_card));
        Activity bind = AppHarness.launchNextStarted().get();
        assertEquals("钱七", text(bind, R.id.user_name));
        // The phone and address come from the gas user's record; authorise passed only a name, an
        // ID card and a type.
        assertEquals("13900000007", text(bind, R.id.user_phone_number));
        assertEquals("西城区月坛南街5号", text(bind, R.id.user_address));
        click(bind.findViewById(R.id.next));
        assertEquals("请获取用户卡号", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(bind.findViewById(R.id.scan_btn));
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The capture screen gets the scanner intent plus SCAN_IMAGE, the path of a generated PNG.
        // It reads the code from that file and finishes straight away.
        Activity capture = AppHarness.launch(new Intent(scan).putExtra("SCAN_IMAGE",
                qrImage(Constant.HOST + "card/YHK20249001").getPath())).get();
        assertTrue(capture.isFinishing());
        // The capture's result code and intent are handed to the bind screen by hand; Robolectric
        // does not pass results between activities by itself.
        shadowOf(bind).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Example: the scanned text HOST + "card/YHK20249001" fills in only YHK20249001.
        assertEquals("YHK20249001", text(bind, R.id.user_card_number));
        click(bind.findViewById(R.id.next));
        waitForToast("关联用户卡成功");

        Activity cards = open(UserCardContactListActivity.class, "gasUserId", "3002");
        View row = waitForRows(cards, "总计：1").get(0);
        assertEquals("用户姓名：钱七", text(row, R.id.name));
        assertEquals("用户卡号：YHK20249001", text(row, R.id.card_code));
        // Only the "20" prefix is checked, since the bind date is the day the test runs.
        assertTrue(text(row, R.id.create_time).startsWith("绑定日期：20"));
        assertEquals("用户地址：西城区月坛南街5号", text(row, R.id.address));
    }

    @Test
    public void nfcCardReadAndChecks() throws Exception {
        logIn("13600000042");
        // Opened with no extra, so there is no user to bind to.
        click(open(ContactUserCardActivity.class, null, null).findViewById(R.id.next));
        assertEquals("请选择一个用户进行关联", ShadowToast.getTextOfLatestToast());

        authorise("钱七", "11010219771104003X", "5");
        // Only the id and name are set; the server is asked about gas user 3002.
        AuthorizationUserMessage user = new AuthorizationUserMessage();
        user.setGasUserId("3002");
        user.setGasUserRealName("钱七");
        ActivityController<Activity> controller = AppHarness.launch(new Intent()
                .setClassName(RuntimeEnvironment.getApplication(), ContactUserCardActivity.class.getName())
                .putExtra("authorizationUserMessage", user));
        Activity bind = controller.get();
        // The screen's foreground dispatch, which has no filters, hands a tapped card on as a tag.
        controller.newIntent(cardTapped(NfcAdapter.ACTION_TAG_DISCOVERED, "YHK20240009"));
        // A TAG_DISCOVERED intent fills in the card number.
        assertEquals("YHK20240009", text(bind, R.id.user_card_number));
        controller.newIntent(cardTapped(NfcAdapter.ACTION_NDEF_DISCOVERED, "YHK20240001"));
        // An NDEF_DISCOVERED intent is read too, and its number replaces the earlier one.
        assertEquals("YHK20240001", text(bind, R.id.user_card_number));

        click(bind.findViewById(R.id.next));
        // The server refuses YHK20240001 as bound to another user, and the message comes back
        // asynchronously.
        waitForToast("该用户卡已关联其他用户");
    }

    /**
     * A PNG file of the QR code of the text.
     */
    private static File qrImage(String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix and paints each true cell black and each
        // false cell white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The file has a fixed name in the cache directory, so each call overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card-qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
