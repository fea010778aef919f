package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.obdetix.community.AppHarness;
import com.obdetix.community.commodity.MallAppTest;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.user.bean.UserMessage;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.Store;

/**
 * Base of the gas service tests: the seeded household (account 13800000001, authorised for gas
 * user 张三) is logged in as the login screens leave it, screens are opened by explicit intents with
 * the extras their callers put (the service route table joins later), and the routes that the
 * screens ask ARouter for and no built table has are recorded.
 */
public abstract class GasAppTest extends MallAppTest {

    protected static final String ACCOUNT = "13800000001";

    /**
     * Paths the app navigated to that no route table of the build has, in order.
     */
    protected final List<String> lostRoutes = new ArrayList<>();

    private static final Pattern LOST = Pattern.compile("no route match the path \\[([^\\]]+)\\]");

    @Before
    public void recordLostRoutes() {
        ARouter.setLogger(new DefaultLogger() {
            @Override
            public void warning(String tag, String message) {
                Matcher m = LOST.matcher(String.valueOf(message));
                if (m.find()) {
                    lostRoutes.add(m.group(1));
                }
            }
        });
    }

    /**
     * The screen that the app asked to start next (ARouter navigates off the main thread), by class.
     */
    protected static String nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void defaultLogger() {
        ARouter.setLogger(new DefaultLogger());
    }

    /**
     * Logs the household in: token and account as the login screens store them, the user file
     * they write, and an upload token as the main screen stores it.
     */
    protected Store.User logInHousehold() {
        return logInHousehold(ACCOUNT);
    }

    /**
     * Logs another account in the same way (tests that keep bookings use their own account, as the
     * backend lives as long as the test JVM).
     */
    protected Store.User logInHousehold(String account) {
        Store.User user = logIn(account, 120);
        UserMessage message = new UserMessage();
        message.setAppUserId(user.id);
        message.setAppUserAccount(user.account);
        message.setAppUserNickname(user.nickname);
        try {
            UtilCollection.save_user_message(RuntimeEnvironment.getApplication(), message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SPUtils.getInstance().put(Constant.QI_NIU_TOKEN_KEY, HttpApi.getApiMethod().getQiNiuToken(Constant.HOST + "api/app/qiniuToken", "application/json").blockingFirst().getData().getUpToken());
        return user;
    }

    /**
     * The person allows the app these permissions.
     */
    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Opens a screen as its callers do, with their extras.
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
     * Hands what a finished picker set as its result to the screen that asked for it.
     */
    protected static void deliver(Activity picker, Activity caller, int requestCode) {
        deliver(caller, requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Hands a picker's result to the screen that asked for it.
     */
    protected static void deliver(Activity caller, int requestCode, int resultCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(caller, "onActivityResult",
                ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode),
                ClassParameter.from(Intent.class, data));
        AppHarness.idle();
    }

    /**
     * The rows of a list, laid out.
     */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Takes a photo as the Album camera screen that the app started does, handing the shot's
     * path to the app's callback.
     */
    protected static void takePhoto(Activity screen) throws IOException {
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File shot = new File(screen.getCacheDir(), "shot" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        CameraActivity.sResult.onAction(shot.getPath());
        AppHarness.idle();
    }
}
