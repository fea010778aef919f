/*
 * Tests coupons for a booking in two ways. The pick screen opens by route with channel, company
 * and the booked goods, and it marks each coupon usable or not. A tap returns a usable coupon as
 * the screen's result. The booking's verification is then sent through the app's API client, where
 * a coupon either lowers the total or is refused for goods it doesn't fit.
 */
package com.obdetix.community.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.R;
import com.obdetix.community.commodity.MallAppTest;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.coupon.bean.CouponMessage;
import com.obdetix.community.order.bean.OrderVerificationMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The booking's coupon pick lists the coupons as usable or not for its goods and company and
 * returns the one tapped; the booking then checks that coupon against its goods.
 */
public class CouponPickTest extends MallAppTest {

    @Test
    public void usableCouponGoesBackToTheBooking() {
        logIn("13800000001", 120);
        // SKU 101 is booked once and SKU 102 zero times. Both are passed as a serialized list with
        // channel "1" and company "2".
        ArrayList<ChildCommodityMessage> goods = new ArrayList<>();
        goods.add(sku("101", 1));
        goods.add(sku("102", 0));
        Activity screen = open(ARouter.getInstance().build("/coupon/activity/CouponListActivity")
                .withString("channel", "1").withString("companyId", "2").withSerializable("goods", goods));

        List<View> rows = waitForRows(screen, "总计：3");
        // The group layout is hidden on this screen.
        assertFalse(shown(screen.getWindow().getDecorView(), R.id.group_layout));
        assertEquals("满100减10", text(rows.get(0), R.id.tv_limit));
        assertEquals("15kg钢瓶立减8元", text(rows.get(1), R.id.tv_limit));
        // The second coupon fits the booked 15kg cylinder. The third belongs to another gas
        // company and has its amount drawn in grey (#ff525866).
        assertEquals("订15kg钢瓶可用", text(rows.get(1), R.id.tv_coupon_state));
        assertEquals("东城燃气专享券", text(rows.get(2), R.id.tv_limit));
        assertEquals("不适用于当前燃气公司", text(rows.get(2), R.id.tv_coupon_state));
        assertEquals(Color.parseColor("#ff525866"), ((TextView) rows.get(2).findViewById(R.id.tv_money)).getCurrentTextColor());

        // Tapping a coupon that doesn't apply leaves the screen open. Tapping a usable one
        // finishes it with a couponMessage result.
        click(rows.get(2).findViewById(R.id.item));
        assertFalse(screen.isFinishing());
        click(rows.get(1).findViewById(R.id.item));
        assertTrue(screen.isFinishing());
        CouponMessage picked = (CouponMessage) shadowOf(screen).getResultIntent().getSerializableExtra("couponMessage");
        assertEquals("9003", picked.getCouponInstanceId());
        assertEquals("15kg钢瓶立减8元", picked.getCouponName());
    }

    @Test
    public void pickedCouponIsCheckedAgainstTheGoods() {
        logIn("13800000001", 120);
        // Coupon 9003 on two of SKU 101 gives a total of 220, an offer of 8 and a final price of
        // 220 − 8 = 212.
        HttpResult<OrderVerificationMessage> checked = verify("9003", "101", 2);
        assertEquals(0, checked.getCode());
        assertEquals("8", checked.getData().getGoodsOfferPrice());
        assertEquals("220", checked.getData().getGoodsTotalPrice());
        assertEquals("212", checked.getData().getGoodsFinalPrice());

        // The same coupon on SKU 102 is refused with code 12001. Coupon 9004 is also refused for
        // SKU 101.
        HttpResult<OrderVerificationMessage> refused = verify("9003", "102", 1);
        assertEquals(12001, refused.getCode());
        assertEquals("不适用于所选商品", refused.getMsg());
        assertEquals(12001, verify("9004", "101", 1).getCode());
    }

    /**
     * Only skuId and num are set, which is what the pick screen is given here.
     */
    private static ChildCommodityMessage sku(String skuId, int num) {
        ChildCommodityMessage sku = new ChildCommodityMessage();
        sku.setSkuId(skuId);
        sku.setNum(num);
        return sku;
    }

    /**
     * The booking's check, sent through the app's own API client as its model sends it.
     */
    private static HttpResult<OrderVerificationMessage> verify(String couponInstanceId, String skuId, int num) {
        // Each goods line sends skuId as a number, while the test takes it as a string.
        JSONObject line = new JSONObject();
        line.put("skuId", Integer.valueOf(skuId));
        line.put("num", num);
        JSONObject body = new JSONObject();
        body.put("goodsId", new JSONArray(java.util.Collections.singletonList(line)));
        body.put("couponInstanceId", couponInstanceId);
        // blockingFirst turns the API call into a direct return of its first result.
        return HttpApi.getApiMethod().orderGoodsVerification(SPUtils.getInstance().getString("token_key"), "application/json",
                RequestBody.create(body.toJSONString(), MediaType.parse("application/json"))).blockingFirst();
    }
}
