package com.obdetix.community.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import backend.Store;

/**
 * Shared steps of the user-centre tests: the app started and a user of the backend logged in (as
 * SetPasswordTest does), screens opened by their routes, list rows read after layout, and calls
 * to the backend as another client would make them.
 */
abstract class UserScreens extends AppTest {

    /**
     * Starts the app, agrees, and logs in as the given account of the backend (added when new).
     */
    protected Store.User startLoggedIn(String account) {
        launchAndAgree().pause().stop().destroy();
        Store.User user = backend.store.userByAccount(account);
        if (user == null) {
            user = backend.store.addUser(account);
        }
        user.token = "token-of-" + account;
        SPUtils.getInstance().put("token_key", user.token);
        SPUtils.getInstance().put("account_key", account);
        return user;
    }

    /**
     * Navigates to the route as the app's callers do and returns the opened screen.
     */
    protected static Activity open(String path) {
        ARouter.getInstance().build(path).navigation();
        return AppHarness.launchNextStarted().get();
    }

    /**
     * The class of the next screen the app asked for (without opening it).
     */
    protected static String nextStarted() {
        AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out (the given height in px) and returns the shown texts of each row.
     */
    protected static List<String> rows(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(AppHarness.texts(list.getChildAt(i)).trim().replace('\n', '|'));
        }
        return rows;
    }

    protected static View rowView(RecyclerView list, int row, int id) {
        return ((ViewGroup) list.getChildAt(row)).findViewById(id);
    }

    /**
     * A JSON call to the backend with the given token, as another client would make it.
     */
    protected static JSONObject post(String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Constant.HOST + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
