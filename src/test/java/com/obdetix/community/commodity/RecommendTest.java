/*
 * Checks the recommended goods list, fetched straight through the app's HttpApi client with the
 * stored token rather than through a screen. The list is read, one item is bought through `buy`,
 * and the list is read again. The bought good then drops out of the list.
 */
package com.obdetix.community.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdetix.community.commodity.bean.CommodityMessage;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.util.SPUtils;

import org.junit.Test;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The safety goods recommended to a user (the security check's banner), without those the
 * user has already bought.
 */
public class RecommendTest extends MallAppTest {

    @Test
    public void recommendedGoodsWithBannerPictures() throws Exception {
        logIn("13700000706", 120);
        List<CommodityMessage> goods = recommended();
        // Before any purchase both goods are listed, the hose first.
        assertEquals(2, goods.size());
        assertEquals("燃气软管", goods.get(0).getGoodsName());
        assertEquals("燃气报警器", goods.get(1).getGoodsName());
        // A plain OkHttp client fetches the banner address the list gives. The backend must answer
        // 200 with a non-empty body.
        try (Response banner = new OkHttpClient().newCall(new Request.Builder().url(goods.get(1).getGoodsBannerPic()).build()).execute()) {
            assertEquals(200, banner.code());
            assertTrue(banner.body().bytes().length > 0);
        }

        // After buying SKU "11" with buy type "2", the hose is no longer recommended and only the
        // alarm remains.
        buy("11", "2");
        goods = recommended();
        assertEquals(1, goods.size());
        assertEquals("燃气报警器", goods.get(0).getGoodsName());
    }

    private static List<CommodityMessage> recommended() {
        // blockingFirst waits for the first emitted result, so the list is ready when this
        // returns. The token is the one logIn saved.
        return HttpApi.getApiMethod().userSecurityRecommendGoodsList(SPUtils.getInstance().getString("token_key"), "application/json")
                .blockingFirst().getData();
    }
}
