package com.obdetix.community.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.activity.AuthorizeUserListActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the safety-check, self-check and gas-alarm tests: the app is started and agreed to, a
 * user is logged in through the backend's store, and the screens are opened by explicit intents
 * with the extras their callers pass; gas users are reached as the app reaches them, authorised
 * and then taken from the app's list of a service's users.
 */
public abstract class SafetyAppTest extends AppTest {

    protected Store.User user;

    /**
     * Starts the app, then logs in the account (added when new); the camera may be used and an
     * upload token is kept, as the main screen keeps it.
     */
    protected Store.User logIn(String account) {
        launchAndAgree().pause().stop().destroy();
        user = backend.store.userByAccount(account);
        if (user == null) {
            user = backend.store.addUser(account);
        }
        user.token = "token-of-" + account;
        SPUtils.getInstance().put("token_key", user.token);
        SPUtils.getInstance().put("account_key", user.account);
        SPUtils.getInstance().put(Constant.QI_NIU_TOKEN_KEY, HttpApi.getApiMethod().getQiNiuToken(Constant.HOST + "api/app/qiniuToken", "application/json").blockingFirst().getData().getUpToken());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return user;
    }

    /**
     * Opens the screen with the extras its caller passes (String or Serializable values).
     */
    protected static Activity open(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        return AppHarness.launch(intent).get();
    }

    /**
     * The ID numbers of the seeded gas users 张三 (3001, 东城燃气), 钱七 (3002, 西城燃气) and 李秀兰
     * (3003, 东城燃气), by which an account authorises them.
     */
    protected static final String ZHANG_SAN = "110101198503150012";
    protected static final String QIAN_QI = "11010219771104003X";
    protected static final String LI_XIULAN = "110101195807220027";

    /**
     * Authorises the gas user for the service (unless idCard is null: already authorised) and taps
     * the button of its row in the app's list of the service's users; returns the screen that the
     * button opens.
     */
    protected static Activity fromUserList(String realName, String idCard, String functionType, int button) {
        if (idCard != null) {
            ServiceUserTest.authorise(realName, idCard, functionType);
        }
        tapRow(open(AuthorizeUserListActivity.class, "functionType", functionType), realName, button);
        return AppHarness.launchNextStarted().get();
    }

    /**
     * Taps the button of the gas user's row once the app's user list shows it.
     */
    protected static void tapRow(Activity userList, String realName, int button) {
        AppHarness.waitFor(() -> row(userList, realName) != null);
        click(row(userList, realName).findViewById(button));
    }

    private static View row(Activity userList, String realName) {
        for (View row : rows(userList, R.id.recyclerView)) {
            if (row.findViewById(R.id.name) != null && realName.equals(text(row, R.id.name))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The list's rows, laid out.
     */
    protected static List<View> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static List<View> rows(Activity screen, int listId) {
        return rows(screen.getWindow().getDecorView(), listId);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static void waitForText(Activity screen, int id, String expected) {
        AppHarness.waitFor(() -> expected.equals(text(screen, id)));
    }

    /**
     * Hands the camera's photo to the screen through the result action that Album's camera calls
     * (the camera is a device): a copy of a seeded picture.
     */
    protected static void takePhoto() {
        AppHarness.waitFor(() -> CameraActivity.sResult != null);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (camera == null || !CameraActivity.class.getName().equals(camera.getComponent().getClassName())) {
            throw new AssertionError("the camera was not started: " + camera);
        }
        try {
            File photo = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            Files.copy(new File("stubs/backend/safety/kitchen.png").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            CameraActivity.sResult.onAction(photo.getPath());
            CameraActivity.sResult = null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AppHarness.idle();
    }

    /**
     * A field of the screen that no view shows (what it holds between the user's steps).
     */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        return (T) org.robolectric.util.ReflectionHelpers.getField(owner, name);
    }

    /**
     * Whether the address answers with a file (a photo the app shows or uploaded).
     */
    protected static boolean served(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code() == 200 && response.body().bytes().length > 0;
        }
    }

    /**
     * A call to the backend as the app's models make it, with the logged-in user's token.
     */
    protected JSONObject post(String path, JSONObject body) throws IOException {
        Request request = new Request.Builder().url(Constant.HOST + path).header("token", user.token)
                .post(RequestBody.create(body.toJSONString(), MediaType.parse("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        }
    }

    /**
     * The wheels of the picker dialog that is showing.
     */
    protected static List<WheelView> pickerWheels() {
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class);
    }

    protected static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        for (TextView button : find(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(button.getText())) {
                click(button);
                return;
            }
        }
        throw new AssertionError("no 确定 in the picker");
    }

    protected static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
