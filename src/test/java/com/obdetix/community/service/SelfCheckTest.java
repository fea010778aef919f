/*
 * Exercises the gas user's self-check: the form opened from the app's user list, its submission
 * and its validation, and the records list and detail screen. For the list and detail tests, save
 * writes a record straight through the backend API. It fetches the company's check items and
 * returns them all, with one item marked non-conforming, so those screens can be checked without
 * filling in the form. openForm and items locate the form and the rows of one check item group,
 * and records reads back what a submission stored.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.service.activity.SelfCheckDetailActivity;
import com.obdetix.community.service.bean.SelfCheckMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The self-check form loads the devices and the check items of the gas user's company and is
 * submitted with a photo of the item that does not conform; the gas user's records; a
 * record's detail.
 */
public class SelfCheckTest extends SafetyAppTest {

    @Test
    public void formLoadsDevicesAndTheCompanysItemsAndIsSubmitted() throws Exception {
        logIn("13700001040");
        // 钱七 is authorised first through the ID number, and the name and phone are then prefilled
        // from that gas user.
        Activity screen = openForm("钱七", QIAN_QI);
        assertEquals("钱七", ((EditText) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("13900000007", ((EditText) screen.findViewById(R.id.phone)).getText().toString());
        List<View> devices = rows(screen, R.id.deviceRecyclerView);
        assertEquals("燃气灶", text(devices.get(0), R.id.name));
        // Ticking devices 0 and 2 produces the 燃气灶 and 壁挂炉 pair stored in gasEquipmentArr below.
        // The rows are fetched again after the first click because it may rebind them.
        click(devices.get(0));
        click(rows(screen, R.id.deviceRecyclerView).get(2));
        // 西城燃气's own check items
        List<View> groups = rows(screen, R.id.checkRecyclerView);
        // This gas user belongs to 西城燃气, whose item list has two groups, the second being 报警器.
        assertEquals(2, groups.size());
        assertEquals("报警器", text(groups.get(1), R.id.spec));

        // Tapping an item flips it to non-conforming, which reveals its photo controls, and a
        // photo is then required on submit.
        click(items(screen, 1).get(0).findViewById(R.id.item));
        View alarm = items(screen, 1).get(0);
        assertEquals("不符", text(alarm, R.id.status));
        assertTrue(shown(alarm.findViewById(R.id.image_layout)));
        click(alarm.findViewById(R.id.take_photo_button));
        takePhoto();
        // The photo arrives asynchronously, so the test waits for the item's picture list to hold
        // one entry.
        AppHarness.waitFor(() -> rows(items(screen, 1).get(0), R.id.pic_rv).size() == 1);
        ((EditText) screen.findViewById(R.id.buildingName)).setText("月坛南街5号楼");
        click(screen.findViewById(R.id.check_box));
        // The contract box reads 有 when ticked, and it is stored as haveContract 1 below.
        assertEquals("有", text(screen, R.id.check_box));

        click(screen.findViewById(R.id.next));
        waitForToast("提交成功");
        // A successful submit closes the form.
        assertTrue(screen.isFinishing());
        // 3002 is the gas user id that the submission is filed under, and records reads its first
        // page.
        JSONObject record = records("3002").getJSONArray("list").getJSONObject(0);
        assertEquals("月坛南街5号楼", record.getString("buildingName"));
        assertEquals("1", record.getString("haveContract"));
        assertEquals("西城燃气", record.getString("deptName"));
        assertEquals("[{\"equipmentName\":\"燃气灶\"},{\"equipmentName\":\"壁挂炉\"}]", record.getJSONArray("gasEquipmentArr").toJSONString());
        // inconsistentList groups the non-conforming items. Its first group's first item is the
        // alarm item marked above, and it carries the uploaded photo's URL.
        JSONObject abnormal = record.getJSONArray("inconsistentList").getJSONObject(0).getJSONArray("list").getJSONObject(0);
        assertEquals("厨房安装燃气报警器且工作正常", abnormal.getString("checkContent"));
        assertTrue(served(abnormal.getJSONArray("checkImageUrlArr").getString(0)));
        assertEquals("1", record.getString("accordWithNum"));
    }

    @Test
    public void recordsOfTheGasUser() throws Exception {
        logIn("13700001041");
        // The record is written directly for gas user 3003 rather than through the form.
        save("3003", "李秀兰", "东城区安定门外大街8号1单元301");
        // Opened from 李秀兰's row through the records button of the self-check service.
        Activity screen = fromUserList("李秀兰", LI_XIULAN, "3", R.id.user_self_check_query);

        waitForText(screen, R.id.count, "总计：1");
        View row = rows(screen, R.id.recyclerView).get(0);
        assertEquals("用户姓名：李秀兰", text(row, R.id.user_name));
        assertEquals("用户地址：东城区安定门外大街8号1单元301", text(row, R.id.address));
        // The checker is the logged-in account's nickname, not the gas user.
        assertEquals("自检人姓名：" + user.nickname, text(row, R.id.checker_name));
        // The single item that save marks non-conforming, the first item of the second group, is
        // the one listed as the anomaly.
        assertEquals("安检异常：软管无老化、龟裂", text(row, R.id.content));
        // The date is today because save has just stored the record. startsWith leaves room for a
        // time after the date.
        assertTrue(text(row, R.id.date).startsWith("自检日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void recordDetail() throws Exception {
        logIn(ServiceUserTest.SEEDED);
        save("3001", "张三", "东城区和平里1号楼101");
        // No ID number is given because the seeded account already has 张三 linked.
        Activity list = fromUserList("张三", null, "3", R.id.user_self_check_query);
        // Waits until the first row is bound, so the adapter's data is loaded before it is read.
        AppHarness.waitFor(() -> !rows(list, R.id.recyclerView).isEmpty() && rows(list, R.id.recyclerView).get(0).findViewById(R.id.user_name) != null);
        // The record bean is taken from the adapter and passed as the selfCheckMessage extra that
        // the detail screen reads.
        SelfCheckMessage record = (SelfCheckMessage) ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData().get(0);

        Activity screen = open(SelfCheckDetailActivity.class, "selfCheckMessage", record);
        assertEquals("张三", text(screen, R.id.name));
        // The building and address are those that save sent.
        assertEquals("3号楼", text(screen, R.id.buildingName));
        assertEquals("东城区和平里1号楼101", text(screen, R.id.address));
        // save sent haveContract 0, which is shown as 无.
        assertEquals("无", text(screen, R.id.check_box));
        // Devices are joined with semicolons, and the conforming items below are joined with line
        // breaks.
        assertEquals("燃气灶;壁挂炉", text(screen, R.id.device_desc));
        assertEquals("灶具有熄火保护装置\n灶具与软管连接牢固\n软管长度不超过2米\n气瓶直立放置，远离火源\n减压阀无漏气",
                text(screen, R.id.normal_desc));
        assertFalse(shown(screen.findViewById(R.id.abnormal_desc)));
        List<View> abnormal = rows(screen, R.id.recyclerView);
        // Only the single item that save marked non-conforming appears, and it has its one photo.
        assertEquals(1, abnormal.size());
        assertEquals("异常内容：软管无老化、龟裂", text(abnormal.get(0), R.id.content));
        assertEquals(1, ((RecyclerView) abnormal.get(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void submitChecksTheFormInOrder() {
        logIn(ServiceUserTest.SEEDED);
        Activity screen = openForm("张三", null);
        EditText name = screen.findViewById(R.id.name);
        name.setText("");
        // Each submit reports only the first check that fails, so the fields are filled one at a
        // time: name, building, devices, then the photos of non-conforming items.
        click(screen.findViewById(R.id.next));
        assertEquals("请输入用户名称", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        click(screen.findViewById(R.id.next));
        assertEquals("请输入用户所在建筑名称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.buildingName)).setText("3号楼");
        click(screen.findViewById(R.id.next));
        assertEquals("请勾选用气设备", ShadowToast.getTextOfLatestToast());
        click(rows(screen, R.id.deviceRecyclerView).get(0));
        // Marking item 1 of group 0 non-conforming without a photo gives a message that counts
        // both indices from 1: 第1个类型的第2个小项.
        click(items(screen, 0).get(1).findViewById(R.id.item));
        click(screen.findViewById(R.id.next));
        assertEquals("第1个类型的第2个小项异常没有拍照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedSubmitIsShownAndTheFormStays() {
        logIn(ServiceUserTest.SEEDED);
        Activity screen = openForm("张三", null);
        ((EditText) screen.findViewById(R.id.buildingName)).setText("3号楼");
        click(rows(screen, R.id.deviceRecyclerView).get(1));
        // Only the backend's copy of the token changes. The app still sends the token saved at
        // login, so the server rejects the submit.
        user.token = "expired";

        click(screen.findViewById(R.id.next));
        waitForToast("登录已失效，请重新登录");
        // The latest dialog is no longer showing, and the form stays open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    /**
     * The form of the gas user, opened from its row in the app's list of 用户自检 users (authorised
     * first when an ID number is given; the seeded account has 张三 already).
     */
    private static Activity openForm(String realName, String idCard) {
        Activity screen = fromUserList(realName, idCard, "3", R.id.user_self_check);
        // The device list loads asynchronously, and the form counts as ready once its three rows
        // are laid out.
        AppHarness.waitFor(() -> rows(screen, R.id.deviceRecyclerView).size() == 3);
        return screen;
    }

    /**
     * The check items of a group of the form, laid out.
     */
    private static List<View> items(Activity screen, int group) {
        // Each group row carries its own RecyclerView of items.
        return rows(rows(screen, R.id.checkRecyclerView).get(group), R.id.recyclerView);
    }

    /**
     * Reads the first page, of at most 10 records, for the given gas user as the backend stores
     * them.
     */
    private JSONObject records(String gasUserId) throws IOException {
        JSONObject body = new JSONObject();
        body.put("page", "1");
        body.put("limit", "10");
        body.put("gasUserId", gasUserId);
        return post("api/gasUserFunctionAuthorization/querySelfCheckInfoList", body).getJSONObject("data");
    }

    /**
     * Saves a form of the seeded gas user as the form sends it: two devices ticked, the first item
     * of the second group not conforming (with a photo), the other items conforming.
     */
    private void save(String gasUserId, String name, String address) throws IOException {
        // The form info supplies the check items of the gas user's company. Each item is sent back
        // as fetched, with isConform added and, for the one anomaly, a photo.
        JSONObject form = post("api/gasUserFunctionAuthorization/queryUserSelfCheckFormInfo", new JSONObject(java.util.Collections.singletonMap("gasUserId", gasUserId))).getJSONObject("data");
        JSONObject body = new JSONObject();
        body.put("gasUserId", gasUserId);
        body.put("buildingName", "3号楼");
        body.put("gasUserAddress", address);
        body.put("gasUserPhone", "13900000002");
        body.put("haveContract", "0");
        body.put("otherHiddenDanger", "");
        body.put("gasUserName", name);
        body.put("gasUserRealName", name);
        body.put("gasEquipmentList", JSONArray.parse("[{\"equipmentName\":\"燃气灶\"},{\"equipmentName\":\"壁挂炉\"}]"));
        JSONArray items = new JSONArray();
        JSONArray groups = form.getJSONArray("checkItemJsonList");
        for (int g = 0; g < groups.size(); g++) {
            JSONArray list = groups.getJSONObject(g).getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                // Only the first item of the second group is non-conforming.
                boolean abnormal = g == 1 && i == 0;
                item.put("isConform", abnormal ? "0" : "1");
                if (abnormal) {
                    // The photo URL is built on Constant.HOST.
                    item.put("checkImageUrlArr", JSONArray.parse("[\"" + Constant.HOST + "safety/pic/hose.png\"]"));
                }
                items.add(item);
            }
        }
        body.put("checkInfoExtList", items);
        // A code other than 0 fails the test here rather than later, in the screen checks.
        assertEquals(0, post("api/gasUserFunctionAuthorization/saveSelfCheckFormInfo", body).getIntValue("code"));
    }
}
