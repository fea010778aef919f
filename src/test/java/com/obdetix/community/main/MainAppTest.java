package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.main.activity.MainActivity;
import com.obdetix.community.update.UpdateDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the main screen's tests: the app is started, agreed to and logged in with the code the
 * backend sends, which opens the main screen; the routes the app asks ARouter for that no built
 * table has (packages not joined yet) are recorded.
 */
public abstract class MainAppTest extends AppTest {

    private static final Pattern LOST = Pattern.compile("no route match the path \\[([^\\]]+)\\]");

    protected final List<String> lostRoutes = new ArrayList<>();

    protected Store.User user;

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
     * The main screen's requests still under way answer within this test (answers that came after
     * its screens are destroyed would show their dialogs in the next test).
     */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            AppHarness.idle();
        }
        ARouter.setLogger(new DefaultLogger());
    }

    /**
     * The app navigated to the route: its screen was started, or, where the package of the route
     * is not joined yet, ARouter was asked for it.
     */
    protected Intent assertOpened(String path) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            assertEquals(path, lostRoutes.isEmpty() ? null : lostRoutes.remove(0));
            return null;
        }
        Postcard route = ARouter.getInstance().build(path);
        LogisticsCenter.completion(route);
        assertEquals(route.getDestination().getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Logs the account in on the login screen with the code the backend sent; returns the main
     * screen that the login opens, once it offers the backend's newer version.
     */
    protected MainActivity logInToMain(String phone) {
        Activity login = launchAndAgree().get();
        click(login.findViewById(R.id.check_box_layout));
        ((EditText) login.findViewById(R.id.phone_input)).setText(phone);
        click(login.findViewById(R.id.code_get_btn));
        AppHarness.waitFor(() -> backend.store.codes.containsKey(phone + "/1"));
        ((EditText) login.findViewById(R.id.code_input)).setText(backend.store.codes.get(phone + "/1"));
        click(login.findViewById(R.id.login_btn));
        MainActivity main = (MainActivity) AppHarness.launchNextStarted().get();
        user = backend.store.userByAccount(phone);
        dialog(UpdateDialog.class);
        return main;
    }

    /**
     * The main screen opened without a login, once it offers the backend's newer version.
     */
    protected MainActivity openMainLoggedOut() {
        launchAndAgree().pause().stop().destroy();
        MainActivity main = (MainActivity) AppHarness.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                MainActivity.class.getName())).get();
        dialog(UpdateDialog.class);
        return main;
    }

    /**
     * The view of the main screen's tab (0 home, 1 gas service, 2 member centre).
     */
    protected static View tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * The latest shown dialog of the type, once there is one (the update dialog may come up at any
     * time after the main screen opens).
     */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        AppHarness.waitFor(() -> latest(type) != null);
        return latest(type);
    }

    private static <T extends Dialog> T latest(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    /**
     * The rows of a list, laid out tall enough for all of them.
     */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The texts of the whole list once it shows the given text.
     */
    protected static String shownWhen(RecyclerView list, String text) {
        AppHarness.waitFor(() -> {
            rows(list);
            return AppHarness.texts(list).contains(text);
        });
        return AppHarness.texts(list);
    }

    /**
     * A person's swipe to the end of the list (laid out at the window's size again).
     */
    protected static void scrollToEnd(RecyclerView list) {
        list.requestLayout();
        AppHarness.idle();
        list.scrollBy(0, 100000);
        AppHarness.idle();
    }

    /**
     * A person's pull down the list. Robolectric runs the spinner's animation but not the view's
     * end-of-animation callback (View.onAnimationEnd) that starts the refresh, so that is called
     * once the animation's time has passed.
     */
    protected static void pullDown(RecyclerView list, View layout) {
        list.requestLayout();
        AppHarness.idle();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 610; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.callInstanceMethod(View.class, ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
    }

    /**
     * The rows the ranking shows for the backend's users: name and points, with the number from
     * the fourth on (the first three get a medal).
     */
    protected String expectedRanking() {
        List<Store.User> ranked = new ArrayList<>(backend.store.users);
        ranked.sort(Comparator.comparingInt((Store.User u) -> u.points).reversed());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < Math.min(5, ranked.size()); i++) {
            rows.append(i < 3 ? "" : "0" + (i + 1) + "\n").append(ranked.get(i).nickname).append('\n').append(ranked.get(i).points).append('\n');
        }
        return rows.toString();
    }

    /**
     * The backend's answer to a call another client (the same user on another phone) makes.
     */
    protected JSONObject post(String path, String token) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/" + path)
                .header("token", token).post(RequestBody.create("{}", MediaType.parse("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat answering the app: the intent it sends to the app's WXEntryActivity with the result,
     * which is then opened.
     */
    protected static Activity weChatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return AppHarness.launchNextStarted().get();
    }
}
