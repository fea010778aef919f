/*
 * Tests of the gas ledger screen and the comment screens. The household is logged in, and the
 * ledger's second row, the March order, is checked field by field. A first comment with two scores
 * and a photo is submitted; the photo comes from the fake camera and is uploaded with the stored
 * upload token. That result is handed back to the ledger, and the refreshed order is opened in the
 * detail screen, then an appended comment is added and shown there. Orders are taken from the
 * ledger's private "list" field by reflection, so the comment screens get the same objects the
 * rows are built from. Other tests cover the empty-text and failed-upload messages, an account
 * with no authorised gas user, and a ledger opened for one gas user.
 */
package com.obdetix.community.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.activity.CommentDetailActivity;
import com.obdetix.community.service.activity.CommentSubmitActivity;
import com.obdetix.community.service.activity.ThirdGasOrderListActivity;
import com.obdetix.community.service.adapter.SecurityCheckImageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

/**
 * The gas ledger of the household's gas user, a comment with scores and a photo on one of its
 * orders, then an appended one, both shown in the comment's detail; opened for one gas user, the
 * ledger lists that user's orders only.
 */
public class LedgerCommentTest extends GasAppTest {

    @Test
    public void ledgerOrderCommentedWithPhotoThenAppended() throws IOException {
        logInHousehold();
        Activity ledger = open(ThirdGasOrderListActivity.class);
        // Index 1 is the March order; the row at index 0 is the other order in the ledger.
        View march = waitForRows(ledger, "总计：2").get(1);
        assertEquals("东城燃气和平里供应站", text(march, R.id.shop_name));
        assertEquals("2024-03-01 10:20:00", text(march, R.id.book_time));
        assertEquals("订气人：张三", text(march, R.id.name_phone));
        assertEquals("配送瓶号：15kg[DC15000001]；", text(march, R.id.bottleExt));
        assertEquals("回收瓶号：15kg[DC15000002]；", text(march, R.id.emptyBottleExt));
        // Each ledger row holds its own goods RecyclerView, which is laid out separately to reach
        // its first line.
        View goods = rows((RecyclerView) march.findViewById(R.id.recyclerView)).get(0);
        assertEquals("液化石油气 15kg x1 ¥110", text(goods, R.id.name) + " " + text(goods, R.id.spec) + " "
                + text(goods, R.id.num) + " " + text(goods, R.id.price));
        // An order with no comment yet offers only the comment button; the query button appears
        // once a comment exists.
        assertTrue(shown(march, R.id.comment_btn));
        assertFalse(shown(march, R.id.query_comment_btn));

        click(march.findViewById(R.id.comment_btn));
        assertEquals(CommentSubmitActivity.class.getName(), nextStarted());
        // comment_type "1" opens the screen for a first comment; the order passed is the ledger's
        // own object at position 1.
        Activity comment = open(CommentSubmitActivity.class, "comment_type", "1", "thirdGasOrderMessage", order(ledger, 1));
        assertEquals("液化石油气;", text(comment, R.id.goods_message));
        assertEquals("李师傅", text(comment, R.id.name_input));
        ((RatingBar) comment.findViewById(R.id.goodsRatingBar)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.serviceRatingBar)).setRating(4);
        // Permissions are granted before the photo button is tapped, so the screen goes on to
        // start the camera instead of asking for them.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(comment.findViewById(R.id.take_photo_button));
        // The photo is uploaded asynchronously, so the test waits until the photo list's adapter
        // holds one item.
        takePhoto(comment);
        RecyclerView photos = comment.findViewById(R.id.photo_recyclerView);
        AppHarness.waitFor(() -> photos.getAdapter().getItemCount() == 1);
        ((EditText) comment.findViewById(R.id.comment_txt)).setText("送气准时，师傅很专业");
        click(comment.findViewById(R.id.next));
        waitForToast("评论成功");
        assertTrue(comment.isFinishing());
        // The result goes to the ledger under request code 100, after which the ledger reloads and
        // the same row changes its buttons.
        deliver(comment, ledger, 100);
        AppHarness.waitFor(() -> rows(ledger).size() == 2 && shown(rows(ledger).get(1), R.id.query_comment_btn));
        assertFalse(shown(rows(ledger).get(1), R.id.comment_btn));
        assertTrue(shown(rows(ledger).get(1), R.id.append_comment_btn));

        // order(ledger, 1) is read after the reload, so the detail screen gets the order with its
        // comment.
        Activity detail = open(CommentDetailActivity.class, "thirdGasOrderMessage", order(ledger, 1));
        AppHarness.waitFor(() -> "送气准时，师傅很专业".equals(text(detail, R.id.comment_txt)));
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.goodsRatingBar)).getRating(), 0f);
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.serviceRatingBar)).getRating(), 0f);
        List<String> pictures = ((SecurityCheckImageAdapter) ((RecyclerView) detail.findViewById(R.id.photo_recyclerView)).getAdapter()).getData();
        assertEquals(1, pictures.size());
        // A picture address that starts with the upload host shows that the photo was uploaded,
        // not kept as a local path.
        assertTrue(pictures.get(0).startsWith(Constant.QI_NIU_HOST));
        assertFalse(shown(detail.getWindow().getDecorView(), R.id.append_comment_layout));

        // The detail's next button leads to the append screen, which the test opens itself with
        // comment_type "2".
        click(detail.findViewById(R.id.next));
        Activity append = open(CommentSubmitActivity.class, "comment_type", "2", "thirdGasOrderMessage", order(ledger, 1));
        assertEquals("追评内容", text(append, R.id.comment_type_txt));
        assertFalse(shown(append.getWindow().getDecorView(), R.id.head_comment_layout));
        ((EditText) append.findViewById(R.id.comment_txt)).setText("用了一周，没有问题");
        click(append.findViewById(R.id.next));
        waitForToast("追评成功");
        // The append button is gone from the ledger row before any result is handed back, so this
        // waits on the ledger's own refresh.
        AppHarness.waitFor(() -> rows(ledger).size() == 2 && !shown(rows(ledger).get(1), R.id.append_comment_btn));
        // Request code 101 hands the append screen's result to the detail screen, which then shows
        // the appended text and time.
        deliver(append, detail, 101);
        AppHarness.waitFor(() -> "用了一周，没有问题".equals(text(detail, R.id.append_comment_txt)));
        assertTrue(shown(detail.getWindow().getDecorView(), R.id.append_comment_layout));
        assertFalse(text(detail, R.id.append_comment_time).isEmpty());
        // With an appended comment present, the detail screen hides its next button, so no second
        // append is offered.
        assertFalse(shown(detail.getWindow().getDecorView(), R.id.next));
    }

    @Test
    public void emptyCommentAndFailedUploadAreTold() throws IOException {
        logInHousehold();
        Activity ledger = open(ThirdGasOrderListActivity.class);
        waitForRows(ledger, "总计：2");
        Activity comment = open(CommentSubmitActivity.class, "comment_type", "1", "thirdGasOrderMessage", order(ledger, 0));
        // Submitting with no text is refused at once, so the latest toast can be read without
        // waiting.
        click(comment.findViewById(R.id.next));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // An empty upload token makes the photo upload fail, which the screen reports and leaves
        // the photo list empty.
        SPUtils.getInstance().put(Constant.QI_NIU_TOKEN_KEY, "");
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(comment.findViewById(R.id.take_photo_button));
        takePhoto(comment);
        waitForToast("上传失败");
        assertEquals(0, ((RecyclerView) comment.findViewById(R.id.photo_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void accountWithoutAuthorisedGasUserIsAskedToAuthorise() {
        // This account has no authorised gas user, so the ledger asks to authorise, shows a total
        // of 0 and offers the authorise button.
        logInHousehold("13700000309");
        Activity ledger = open(ThirdGasOrderListActivity.class);
        waitForToast("您还没有授权的用气用户，请先授权");
        assertEquals("总计：0", text(ledger, R.id.count));
        assertTrue(shown(ledger.getWindow().getDecorView(), R.id.authorize_btn));
    }

    @Test
    public void openedForOneGasUserListsTheirOrdersOnly() {
        logInHousehold();
        // 李秀兰, the household's other gas user, has no orders.
        Activity ledger = open(ThirdGasOrderListActivity.class, "gasUserId", "3003");
        waitForRows(ledger, "总计：0");
    }

    /**
     * Reads the ledger's private "list" field; position must be within the list that is loaded, or
     * List.get throws.
     */
    private static Object order(Activity ledger, int position) {
        return ((List<?>) ReflectionHelpers.getField(ledger, "list")).get(position);
    }
}
