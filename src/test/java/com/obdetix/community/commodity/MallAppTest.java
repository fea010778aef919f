package com.obdetix.community.commodity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.util.SPUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the mall, coupon and order tests: the app is started and agreed to, a user is logged in
 * through the backend's store, and screens are opened by their routes.
 */
public abstract class MallAppTest extends AppTest {

    protected Store.User user;

    /**
     * Starts the app, then logs in the account (added when new) with the given points.
     */
    protected Store.User logIn(String account, int points) {
        launchAndAgree().pause().stop().destroy();
        user = backend.store.userByAccount(account);
        if (user == null) {
            user = backend.store.addUser(account);
        }
        user.points = points;
        user.token = "token-of-" + account;
        SPUtils.getInstance().put("token_key", user.token);
        SPUtils.getInstance().put("account_key", user.account);
        return user;
    }

    /**
     * Navigates as the app does and returns the screen that opens.
     */
    protected static Activity open(Postcard postcard) {
        postcard.navigation();
        return AppHarness.launchNextStarted().get();
    }

    /**
     * The list's rows, laid out.
     */
    protected static List<View> rows(Activity screen) {
        return rows((RecyclerView) screen.findViewById(R.id.recyclerView));
    }

    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Waits until the list shows rows with the given count label.
     */
    protected static List<View> waitForRows(Activity screen, String count) {
        AppHarness.waitFor(() -> count.equals(text(screen, R.id.count)));
        return rows(screen);
    }

    /**
     * Waits until the first row's view shows the text (a reload clears the list first).
     */
    protected static View waitForFirstRow(Activity screen, int id, String text) {
        AppHarness.waitFor(() -> {
            List<View> rows = rows(screen);
            View view = rows.isEmpty() ? null : rows.get(0).findViewById(id);
            return view != null && text.equals(((TextView) view).getText().toString());
        });
        return rows(screen).get(0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The views of a class under root, in drawing order.
     */
    protected static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Buys a spec through the app's own API client, as the mall screen does.
     */
    protected static void buy(String skuId, String buyType) {
        JSONObject body = new JSONObject();
        body.put("skuId", skuId);
        body.put("number", "1");
        body.put("buyType", buyType);
        assertEquals(0, HttpApi.getApiMethod().pointsBuyGoods(SPUtils.getInstance().getString("token_key"), "application/json",
                RequestBody.create(body.toJSONString(), MediaType.parse("application/json"))).blockingFirst().getCode());
    }

    /**
     * The wheel of the spec picker that the mall shows.
     */
    protected static WheelView pickerWheel() {
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("请选择规格", find(picker.getWindow().getDecorView(), TextView.class).get(1).getText().toString());
        return find(picker.getWindow().getDecorView(), WheelView.class).get(0);
    }

    /**
     * Turns the wheels of the date picker that is showing to the day and confirms.
     */
    protected static void pickDate(int year, int month, int day) {
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = find(picker.getWindow().getDecorView(), WheelView.class);
        wheels.get(0).setCurrentItem(year - 1900);
        wheels.get(1).setCurrentItem(month - 1);
        wheels.get(2).setCurrentItem(day - 1);
        for (TextView button : find(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(button.getText())) {
                click(button);
            }
        }
    }

    protected static void confirmPicker() {
        pickerWheel();
        for (TextView button : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(button.getText())) {
                click(button);
            }
        }
    }
}
