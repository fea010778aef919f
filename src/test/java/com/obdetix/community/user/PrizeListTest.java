/*
 * Tests the prize-record and withdraw screens against the backend's raffle records. Draws are
 * random, so cashWinner has fresh accounts draw until one holds an open cash prize. records reads
 * that user's cash prizes by apply status straight from the backend. A withdrawal is driven by
 * clicking the row's button and then posting a WXUserMessage carrying a code on the bus. The tests
 * then confirm through status-2 records that the prize was paid, with a reOpenid built from that
 * code.
 */
package com.obdetix.community.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.RxBusUtil;
import com.obdetix.community.wxapi.WXUserMessage;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

/**
 * The prize records with their total, the tabs by apply status, and a withdrawal through the
 * WeChat auth flow (the code is posted on the bus as WeChat's callback activity would post it).
 * The withdraw list opened by its route.
 */
public class PrizeListTest extends UserScreens {

    @Test
    public void aWithdrawnPrizeLeavesTheOpenTabAndIsPaidOutInTheBackend() {
        // cash holds the winner's open (status 0) cash prizes, and its first entry is the one the
        // list shows on top.
        Store.User user = startLoggedIn(cashWinner(13900041000L));
        JSONArray cash = records(user, "0");

        ARouter.getInstance().build("/user/activity/LuckySpinActivity").navigation();
        ActivityController<Activity> spin = AppHarness.launchNextStarted();
        // Reaches the prize list as a user does, from the spin screen's query-prize row, so two
        // controllers are torn down at the end.
        click(spin.get().findViewById(R.id.query_prize_layout));
        ActivityController<Activity> controller = AppHarness.launchNextStarted();
        Activity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("总计抽到奖品：" + cash.size() + "次"));
        JSONObject newest = cash.getJSONObject(0);
        List<String> shown = rows(list, 1200);
        assertEquals(cash.size(), shown.size());
        // A row reads value, name and action, and an open prize offers withdrawal.
        assertEquals(newest.getString("prizeValue") + "|" + newest.getString("prizeName") + "|提现", shown.get(0));

        click(rowView(list, 0, R.id.withdraw_btn));
        WXUserMessage auth = new WXUserMessage();
        auth.setCode("code-41");
        // Posts the auth result on the bus as the WeChat callback would, which lets the screen
        // exchange the code and withdraw the clicked prize.
        RxBusUtil.getInstanceBus().post(auth);
        waitForToast("提现成功");
        // A successful withdrawal takes the prize off the open tab, so its total drops by one, for
        // example from 2 to 1.
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("总计抽到奖品：" + (cash.size() - 1) + "次"));
        JSONObject paid = records(user, "2").getJSONObject(0);
        // The newest paid record is the very prize withdrawn, and its openid comes from the posted
        // code.
        assertEquals(newest.getString("uniqueId"), paid.getString("uniqueId"));
        assertEquals("openid-code-41", paid.getString("reOpenid"));

        click(screen.findViewById(R.id.radio1));
        // with two cash prizes drawn the open tab's count already reads 1: wait for the new tab's row
        AppHarness.waitFor(() -> rows(list, 1200).toString().contains("已提现"));
        // Only the prize just withdrawn is paid for this account, so the paid tab counts 1 and
        // shows that one row marked withdrawn.
        assertEquals("总计抽到奖品：1次", text(screen, R.id.count));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line1).getVisibility());
        assertEquals("[" + newest.getString("prizeValue") + "|" + newest.getString("prizeName") + "|已提现]", rows(list, 1200).toString());
        controller.pause().stop().destroy();
        spin.pause().stop().destroy();
    }

    @Test
    public void aPrizeAlreadyPaidOutIsRefusedWithTheBackendsMessage() {
        Store.User user = startLoggedIn(cashWinner(13900042000L));
        JSONArray cash = records(user, "0");
        ARouter.getInstance().build("/user/activity/PrizeListActivity").navigation();
        ActivityController<Activity> controller = AppHarness.launchNextStarted();
        Activity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppHarness.waitFor(() -> text(screen, R.id.count).equals("总计抽到奖品：" + cash.size() + "次"));
        rows(list, 1200);
        // Another client pays the prize out first with a different openid, so the screen's later
        // withdrawal reaches an already-paid record.
        post("api/interact/withdrawal", user.token, "{\"reOpenid\":\"openid-other\",\"userRaffleUniqueId\":\""
                + cash.getJSONObject(0).getString("uniqueId") + "\"}");

        click(rowView(list, 0, R.id.withdraw_btn));
        // The dialog shown so far is the baseline, because a code exchange would show a new
        // loading dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        RxBusUtil.getInstanceBus().post(new WXUserMessage());
        AppHarness.idle();
        assertEquals("an empty code starts no exchange", before, ShadowDialog.getLatestDialog());
        WXUserMessage auth = new WXUserMessage();
        auth.setCode("code-42");
        RxBusUtil.getInstanceBus().post(auth);
        waitForToast("该奖品已提现");
        // The refusal leaves the record with the first client's openid.
        assertEquals("openid-other", records(user, "2").getJSONObject(0).getString("reOpenid"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theWithdrawListShowsItsFivePlaceholderRowsAndOnlyExchangesTheCode() {
        startLoggedIn("13900040043");
        ARouter.getInstance().build("/user/activity/WithdrawListActivity").withString("channel", "1").navigation();
        ActivityController<Activity> controller = AppHarness.launchNextStarted();
        Activity screen = controller.get();
        // Opened with channel 1, the screen hides its tab group.
        assertEquals(View.GONE, screen.findViewById(R.id.group_layout).getVisibility());
        assertEquals("总计抽到现金红包：5次", text(screen, R.id.count));
        List<String> rows = rows(screen.findViewById(R.id.recyclerView), 1200);
        assertEquals(5, rows.size());
        // The list is not filled from the backend here, so it shows five rows whose value and name
        // read null.
        assertEquals("null|null|提现", rows.get(0));

        Dialog before = ShadowDialog.getLatestDialog();
        WXUserMessage auth = new WXUserMessage();
        auth.setCode("code-43");
        RxBusUtil.getInstanceBus().post(auth);
        // Posting a code shows a loading dialog, and waiting for it to close lets the exchange
        // finish before the unchanged total is checked.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        Dialog loading = ShadowDialog.getLatestDialog();
        AppHarness.waitFor(() -> !loading.isShowing());
        assertEquals("总计抽到现金红包：5次", text(screen, R.id.count));
        controller.pause().stop().destroy();

        ARouter.getInstance().build("/user/activity/WithdrawListActivity").navigation();
        ActivityController<Activity> other = AppHarness.launchNextStarted();
        // Without the channel extra, the tab group is shown.
        assertEquals(View.VISIBLE, other.get().findViewById(R.id.group_layout).getVisibility());
        other.pause().stop().destroy();
    }

    /**
     * Spends the three draws of new accounts from the given one on, as the lucky spin does, until
     * one wins cash (the draws are random); returns that account.
     */
    private String cashWinner(long firstAccount) {
        // At most 20 accounts are tried, so a run of losing draws fails the test instead of
        // looping on.
        for (long account = firstAccount; account < firstAccount + 20; account++) {
            Store.User user = backend.store.addUser(String.valueOf(account));
            user.token = "token-of-" + account;
            for (int i = 0; i < 3; i++) {
                post("api/interact/raffle", user.token, "{}");
            }
            if (!records(user, "0").isEmpty()) {
                return user.account;
            }
        }
        throw new AssertionError("no cash prize in 20 accounts' draws");
    }

    private static JSONArray records(Store.User user, String applyStatus) {
        // Filters by the given apply status and by prizeType 2, the type these tests treat as
        // cash; only the first ten records are read.
        return post("api/interact/queryRaffleRecordPage", user.token, "{\"page\":\"1\",\"limit\":\"10\",\"applyStatus\":\""
                + applyStatus + "\",\"prizeType\":\"2\"}").getJSONObject("data").getJSONArray("list");
    }
}
