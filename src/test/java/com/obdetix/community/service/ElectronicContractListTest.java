package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.service.activity.ElectronicContractListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * J15: the gas-supply contracts of the account's gas users; confirming one turns its row to
 * "查看合同", which opens the contract in the PDF viewer page; without the service the list is
 * refused and offers to authorise.
 */
public class ElectronicContractListTest extends ServiceUserTest {

    private static final String BRIDGE = "/bridge/activity/BridgeActivity";

    @Test
    public void contractConfirmedThenOpenedInTheViewer() throws Exception {
        logIn(SEEDED);
        Activity screen = open(ElectronicContractListActivity.class, null, null);
        List<View> rows = waitForRows(screen, "总计：2");
        assertEquals("用户姓名：张三", text(rows.get(0), R.id.name));
        assertEquals("用气地址：东城区和平里1号楼101", text(rows.get(0), R.id.address));
        assertEquals("合同编号：HT20240315", text(rows.get(0), R.id.contract_code));
        assertEquals("签订日期：2024-03-15", text(rows.get(0), R.id.time));
        assertTrue(shown(rows.get(0), R.id.confirm_button));
        assertFalse(shown(rows.get(0), R.id.detail_btn));
        assertTrue(shown(rows.get(1), R.id.detail_btn));

        click(rows.get(0).findViewById(R.id.confirm_button));
        AppHarness.waitFor(() -> rows(screen).size() == 2 && shown(rows(screen).get(0), R.id.detail_btn));
        View row = rows(screen).get(0);
        assertFalse(shown(row, R.id.confirm_button));

        // The bridge screen (the bridge package's issue) is not in this build: for this test its
        // route leads to a plain activity, so the intent the detail button sends can be read.
        // ARouter's tables are static and outlive the test: they are put back afterwards.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Map<String, RouteMeta> routes = ReflectionHelpers.getStaticField(warehouse, "routes");
        Map<String, Object> groups = ReflectionHelpers.getStaticField(warehouse, "groupsIndex");
        Map<String, RouteMeta> savedRoutes = new HashMap<>(routes);
        Map<String, Object> savedGroups = new HashMap<>(groups);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(BRIDGE,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, BRIDGE, "bridge", null, -1, Integer.MIN_VALUE)));
        try {
            click(row.findViewById(R.id.detail_btn));
            Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String pdf = Constant.HOST + "service/contract/HT20240315.pdf";
            assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + pdf, viewer.getStringExtra("url"));
            assertEquals("电子合同详情", viewer.getStringExtra("title"));
            assertTrue(read(RuntimeEnvironment.getApplication().getAssets().open("pdfjs/web/viewer.html")).contains(".get('file')"));
            assertTrue(read(new URL(pdf).openStream()).startsWith("%PDF"));
        } finally {
            routes.clear();
            routes.putAll(savedRoutes);
            groups.clear();
            groups.putAll(savedGroups);
        }
    }

    @Test
    public void withoutTheServiceOffersToAuthorise() {
        logIn("13600000051");
        Activity screen = open(ElectronicContractListActivity.class, null, null);
        waitForToast("您还未授权用气合同查询服务");
        assertEquals("总计：0", text(screen, R.id.count));
        assertTrue(shown(screen.getWindow().getDecorView(), R.id.authorize_btn));
    }

    private static String read(InputStream in) {
        try (Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
