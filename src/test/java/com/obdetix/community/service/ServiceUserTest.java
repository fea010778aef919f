package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;


import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.commodity.MallAppTest;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.util.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.Serializable;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the tests of the gas users' services: the app is started and agreed to, an account is
 * logged in through the backend's store, and screens are opened by explicit intents with the
 * extras their callers pass.
 */
public abstract class ServiceUserTest extends MallAppTest {

    /**
     * The seeded account: its gas users 张三 (3001) and 李秀兰 (3003) are linked in seed.json.
     */
    protected static final String SEEDED = "13800000001";

    /**
     * Starts the app, then logs in the account (added when new).
     */
    protected Store.User logIn(String account) {
        launchAndAgree().pause().stop().destroy();
        Store.User user = backend.store.userByAccount(account);
        if (user == null) {
            user = backend.store.addUser(account);
        }
        user.token = "token-of-" + account;
        SPUtils.getInstance().put("token_key", user.token);
        SPUtils.getInstance().put("account_key", user.account);
        return user;
    }

    /**
     * Authorises a seeded gas user for a service by real name and ID number, through the app's own
     * API client as the authorisation screen does.
     */
    protected static void authorise(String realName, String idCard, String functionType) {
        JSONObject body = new JSONObject();
        body.put("queryType", "1");
        body.put("userRealName", realName);
        body.put("userIdCardNumber", idCard);
        body.put("functionType", functionType);
        assertEquals(0, HttpApi.getApiMethod().authorize_user(SPUtils.getInstance().getString("token_key"), "application/json",
                RequestBody.create(body.toJSONString(), MediaType.parse("application/json"))).blockingFirst().getCode());
    }

    protected static Activity open(Class<? extends Activity> screen, String key, Serializable value) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        if (key != null) {
            intent.putExtra(key, value);
        }
        return AppHarness.launch(intent).get();
    }

    /**
     * The intent of a user card tapped on the phone: a tag whose NDEF message holds the card code
     * as one record.
     */
    protected static Intent cardTapped(String action, String cardCode) {
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{0x04, 0x3C}),
                ClassParameter.from(int[].class, new int[0]),
                ClassParameter.from(Bundle[].class, new Bundle[0]),
                ClassParameter.from(long.class, 0L));
        NdefMessage message = new NdefMessage(NdefRecord.createMime("text/plain", cardCode.getBytes()));
        return new Intent(action).putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
    }

    /**
     * Checks the shown CommonDialog's question and confirms it.
     */
    protected static void confirmDialog(String question) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(question, text(dialog, R.id.tv_title));
        click(dialog.findViewById(R.id.tv_confirm));
    }
}
