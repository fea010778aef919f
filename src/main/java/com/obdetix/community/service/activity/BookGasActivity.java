/*
 * A screen for booking a gas delivery. It first restores the last successful booking from local
 * storage. The user then picks a gas company, an authorized user, a delivery staff member and a
 * coupon in child screens; each returns through onActivityResult under request codes 100 to 103. A
 * delivery time comes from an in-place picker. Clicking next validates the form and the item
 * counts and hands everything to presenter.bookGas. On success the booking context is saved for
 * next time and the order list opens. The item list, gasUserId, companyId and the location fields
 * are shared by the restore step, the picker results and the presenter callbacks, and whichever of
 * them writes last wins.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.common.util.TimeUtil;
import com.obdetix.community.common.util.ToastUtil;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.coupon.bean.CouponMessage;
import com.obdetix.community.order.bean.OrderVerificationMessage;
import com.obdetix.community.service.adapter.GasSkuAdapter;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.bean.GasStaffMessage;
import com.obdetix.community.service.bean.LastBookGasMessage;
import com.obdetix.community.service.bean.SkuListBean;
import com.obdetix.community.service.contract.BookGasContract;
import com.obdetix.community.service.presenter.BookGasPresenter;
import com.obdetix.community.user.bean.CompanyMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 预约用气
public class BookGasActivity extends BaseActivity<BookGasPresenter> implements BookGasContract.View {

    /**
     * Filled in onCreate by ARouter injection from the launching intent, and replaced whenever an
     * authorized user is picked under request 101. It is package-private so the injector can
     * assign it directly.
     */
    AuthorizationUserMessage authorizationUserMessage;

    private static final int REQUEST_CODE = 2003;
    /**
     * The one list instance used for goods: it is refilled with clear and addAll rather than
     * reassigned. Each item's getNum decides whether a booking may be sent. The same list is
     * passed to the coupon and staff screens, to coupon verification and to bookGas.
     */
    List<ChildCommodityMessage> childCommodityMessages = new ArrayList<>();
    GasSkuAdapter gasSkuAdapter;
    /**
     * companyId starts as "" so that the next check fails until a company is chosen. gasUserId
     * stays null until a restore, an authorized-user pick or queryAuthUserSuccess sets it.
     * companyUniqueCode, userAreaCode, userLat and userLng are forwarded to the staff list screen.
     */
    String gasUserId, companyId = "", companyUniqueCode, userAreaCode, userLat, userLng;
    /**
     * Paging values sent with every SKU query; this class only ever requests page "1" with limit
     * "100".
     */
    String page = "1", limit = "100";

    @BindView(R.id.title_view)
    TitlebarView title_view;

    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone_number)
    TextView user_phone_number;
    @BindView(R.id.card_id)
    TextView card_id;
    @BindView(R.id.user_address)
    TextView user_address;

    @BindView(R.id.manufacturer_name)
    TextView manufacturer_name;

    @BindView(R.id.worker_name)
    TextView worker_name;
    @BindView(R.id.clear_worker)
    ImageView clear_worker;
    /**
     * Null until a staff member is picked, and "" after clear_worker. It is sent to bookGas in
     * either state.
     */
    String staffId;

    @BindView(R.id.coupon_name)
    TextView coupon_name;
    @BindView(R.id.clear_coupon)
    ImageView clear_coupon;
    /**
     * couponInstanceId goes to both verification and booking. couponName is kept apart from the
     * label text so the discount suffix can be rebuilt from it in orderGoodsVerificationSuccess.
     */
    String couponInstanceId, couponName;

    @BindView(R.id.time_text)
    TextView time_text;


    @BindView(R.id.sku_recyclerView)
    RecyclerView sku_recyclerView;

    @BindView(R.id.remark_txt)
    EditText remark_txt;

    @Override
    protected BookGasPresenter createPresenter() {
        return new BookGasPresenter();
    }

    @Override
    public int setLayout() {
        return R.layout.book_gas_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of the bound view fields below.
        ButterKnife.bind(this);
        // Sets authorizationUserMessage from the intent.
        ARouter.getInstance().inject(this);
        // setRawInputType only changes the content type, so a numeric keyboard is requested but no
        // digits-only key listener is installed.
        user_phone_number.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        card_id.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Stops the RecyclerView from taking part in nested scrolling with its parents.
        sku_recyclerView.setNestedScrollingEnabled(false);
        // The adapter must exist before display_last_book_gas_view, which calls setNewData on it.
        gasSkuAdapter = new GasSkuAdapter(childCommodityMessages);
        sku_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        sku_recyclerView.setAdapter(gasSkuAdapter);
        add_listener();
        display_last_book_gas_view();
    }

    @Override
    protected void initView() {

    }

    // 显示最后一次的预约信息
    private void display_last_book_gas_view() {
        // A null result means nothing was saved, and the form is left empty.
        LastBookGasMessage lastBookGasMessage = UtilCollection.read_las_book_gas_message(mContext);
        if (lastBookGasMessage != null) {
            gasUserId = lastBookGasMessage.getGasUserId();
            companyId = lastBookGasMessage.getCompanyId();
            companyUniqueCode = lastBookGasMessage.getCompanyUniqueCode();
            userAreaCode = lastBookGasMessage.getUserAreaCode();
            userLat = lastBookGasMessage.getUserLat();
            userLng = lastBookGasMessage.getUserLng();

            // Clearing and refilling keeps the same list instance that the adapter and click
            // handlers use.
            childCommodityMessages.clear();
            childCommodityMessages.addAll(lastBookGasMessage.getChildCommodityMessages());
            gasSkuAdapter.setNewData(childCommodityMessages);
            user_name.setText(lastBookGasMessage.getUserName());
            user_phone_number.setText(lastBookGasMessage.getUserPhoneNumber());
            user_address.setText(lastBookGasMessage.getUserAddress());
            manufacturer_name.setText(lastBookGasMessage.getCompanyName());

            // Looks up the authorized user again from the saved name, phone and address. Success
            // overwrites the restored gasUserId; a failure leaves it as restored.
            presenter.queryAuthUser(lastBookGasMessage.getUserName(), lastBookGasMessage.getUserPhoneNumber(), lastBookGasMessage.getUserAddress());
        }
    }

    // 用户信息显示
    private void display_user_view() {
        // Only fills the user fields. The company and location fields are set by the caller in
        // onActivityResult before this runs.
        if (authorizationUserMessage != null) {
            // A null id stays null, which blocks the staff picker.
            gasUserId = authorizationUserMessage.getGasUserId();
            user_name.setText(authorizationUserMessage.getGasUserRealName());
            user_phone_number.setText(authorizationUserMessage.getGasUserPhone());
            user_address.setText(authorizationUserMessage.getGasUserAddress());
        }
    }


    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * One handler for nine click targets. Each picker's request code matches a branch of
     * onActivityResult.
     */
    @OnClick({R.id.time_layout, R.id.manufacturer_layout, R.id.worker_layout, R.id.query_order,
            R.id.user_select_layout, R.id.clear_worker, R.id.coupon_layout, R.id.clear_coupon, R.id.next})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.time_layout:
                timerSelect();
                break;
            case R.id.clear_coupon:
                clear_coupon();
                break;
            case R.id.coupon_layout:
                // The coupon list receives channel "1", the current company and the current goods
                // with their counts, and replies under code 103.
                ARouter.getInstance().build("/coupon/activity/CouponListActivity")
                        .withString("channel", "1")
                        .withString("companyId", companyId)
                        .withSerializable("goods", (Serializable) childCommodityMessages)
                        .navigation(this, 103);
                break;
            case R.id.clear_worker:
                clear_worker();
                break;
            case R.id.user_select_layout:
                // Choosing an authorized user needs a stored login token; a missing or empty token
                // stops here with a toast.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token_key"))) {
                    showToast("请先登录");
                    return;
                }
                ARouter.getInstance().build("/service/activity/AuthorizeUserListActivity")
                        .withString("functionType", "7")
                        .navigation(this, 101);
                break;
            case R.id.manufacturer_layout:
                ARouter.getInstance().build("/service/activity/GasCompanyListActivity")
                        .navigation(this, 100);
                break;
            case R.id.worker_layout:
                // The staff list needs a gasUserId, which only a restore, an authorized-user pick
                // or the auth lookup provides.
                if (TextUtils.isEmpty(gasUserId)) {
                    showToast("先选择已开户的用户才可以选择配送员");
                    return;
                }
                ARouter.getInstance().build("/service/activity/GasStaffListActivity")
                        .withString("gasUserId", gasUserId)
                        .withString("userAreaCode", userAreaCode)
                        .withString("companyUniqueCode", companyUniqueCode)
                        .withString("userLat", userLat)
                        .withString("userLng", userLng)
                        .withSerializable("goods", (Serializable) childCommodityMessages)
                        .navigation(this, 102);
                break;
            case R.id.query_order:
                // Opened without a request code, so nothing comes back to onActivityResult.
                ARouter.getInstance().build("/service/activity/GasOrderListActivity")
                        .navigation();
                break;
            case R.id.next:
                // Checks run in this order and stop at the first failure: company, name, phone not
                // empty, phone exactly 11 characters, address, then at least one item with a count
                // above zero.
                if (TextUtils.isEmpty(companyId)) {
                    showToast("请选择燃气公司");
                    return;
                }
                if (TextUtils.isEmpty(user_name.getText().toString())) {
                    showToast("选择一个授权用户或者输入用户姓名");
                    return;
                }
                if (TextUtils.isEmpty(user_phone_number.getText().toString())) {
                    showToast("选择一个授权用户或者输入订气号码");
                    return;
                }
                // Only the length is checked. For example, "1380013800" has 10 characters and is
                // rejected here, while any 11 characters pass.
                if (user_phone_number.getText().toString().length() != 11) {
                    showToast("请输入11位正确的订气手机号码");
                    return;
                }
                if (TextUtils.isEmpty(user_address.getText().toString())) {
                    showToast("选择一个授权用户或者输入用气地址");
                    return;
                }

                // The loop does not stop early; any item with getNum() > 0 lets the booking go
                // ahead.
                boolean show = false;
                for (ChildCommodityMessage childCommodityMessage : childCommodityMessages) {
                    if (childCommodityMessage.getNum() > 0) {
                        show = true;
                    }
                }
                if (!show) {
                    showToast("请至少购买一个商品");
                    return;
                }

                // Dismissed in both bookGasSuccess and bookGasFail.
                showLoading("");
                // The app user id comes from the locally saved user message. The literal "3" is
                // passed as is. time_text is empty if no time was picked, and staffId and
                // couponInstanceId may be null or "".
                presenter.bookGas(UtilCollection.read_user_message(mContext).getAppUserId(), user_address.getText().toString(), companyId, childCommodityMessages,
                        user_phone_number.getText().toString(), "3", gasUserId, user_name.getText().toString(), card_id.getText().toString(), time_text.getText().toString(), remark_txt.getText().toString(), staffId, couponInstanceId);

                break;
        }
    }

    // 清空指定配送员
    private void clear_worker() {
        // Resets staffId to "" rather than null and hides the clear icon until the next staff
        // pick.
        worker_name.setText("");
        staffId = "";
        clear_worker.setVisibility(View.GONE);
    }

    // 清空优惠券
    private void clear_coupon() {
        // Clears the cached name together with the id, so a later verification result cannot show
        // a stale coupon name. No new verification is requested here.
        coupon_name.setText("");
        couponInstanceId = "";
        couponName = "";
        clear_coupon.setVisibility(View.GONE);
    }

    private TimePickerView timePickerView;

    private void timerSelect() {

        // A new picker is built on every click, replacing any earlier one held in timePickerView.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // A result of -1 from comparing the chosen date with now rejects the choice and
                // keeps the previous text; any other result is accepted.
                if (TimeUtil.compare_date(date, new Date()) == -1) {
                    showToast("不能选择现在之前的时间送出");
                    return;
                }
                // This formatted text is the time that bookGas later sends.
                time_text.setText(TimeUtil.dateToStr(date, "yyyy-MM-dd HH:mm:ss"));
            }
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(false)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();

        timePickerView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only when data is non-null; resultCode is not consulted.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                String scanResult = data.getStringExtra("SCAN_RESULT");
            }
        } else if (requestCode == 100) {// 选择燃气公司
            if (data != null) {
                // Picking a company sets the company fields and reloads the goods. querySkuSuccess
                // then replaces the item list, dropping any counts entered earlier.
                CompanyMessage companyMessage = (CompanyMessage) data.getSerializableExtra("companyMessage");
                manufacturer_name.setText(companyMessage.getName());
                companyId = companyMessage.getId();
                companyUniqueCode = companyMessage.getUniqueCode();
                presenter.queryGoodsSkuListByCompanyId(page, limit, companyId);
            }
        } else if (requestCode == 101) {// 选择授权用户
            if (data != null) {
                // The authorized user brings its company and location with it, so the same goods
                // reload follows. display_user_view runs last to fill in the user fields.
                authorizationUserMessage = (AuthorizationUserMessage) data.getSerializableExtra("authorizationUserMessage");
                manufacturer_name.setText(authorizationUserMessage.getCompanyName());
                companyId = authorizationUserMessage.getCompanyId();
                companyUniqueCode = authorizationUserMessage.getCompanyUniqueCode();
                userAreaCode = authorizationUserMessage.getUserAreaCode();
                userLat = authorizationUserMessage.getUserLat();
                userLng = authorizationUserMessage.getUserLng();

                presenter.queryGoodsSkuListByCompanyId(page, limit, companyId);
                display_user_view();
            }
        } else if (requestCode == 102) {// 选择指定的配送员
            if (data != null) {
                // Shows the clear icon so the choice can be undone through clear_worker.
                GasStaffMessage gasStaffMessage = (GasStaffMessage) data.getSerializableExtra("gasStaffMessage");
                worker_name.setText(gasStaffMessage.getStaffName());
                staffId = gasStaffMessage.getStaffId();
                clear_worker.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 103) {// 选择某个优惠券
            if (data != null) {
                // Picking a coupon triggers verification against the current items. Success
                // appends the discount to the label; failure code 12001 removes the coupon again.
                CouponMessage couponMessage = (CouponMessage) data.getSerializableExtra("couponMessage");
                coupon_name.setText(couponMessage.getCouponName());
                couponInstanceId = couponMessage.getCouponInstanceId();
                couponName = couponMessage.getCouponName();
                clear_coupon.setVisibility(View.VISIBLE);
                presenter.orderGoodsVerification(childCommodityMessages, couponInstanceId);
            }
        }
    }

    @Override
    public void queryAuthUserSuccess(AuthorizationUserMessage message) {
        // The server's id replaces whatever gasUserId was restored from storage.
        gasUserId = message.getGasUserId();
    }

    @Override
    public void queryAuthUserFail(String errorMessage) {

    }

    @Override
    public void querySkuSuccess(SkuListBean message) {
        // Replaces the items in place with the server list, so the counts become whatever the
        // server returned.
        childCommodityMessages.clear();
        childCommodityMessages.addAll(message.getList());
        gasSkuAdapter.setNewData(childCommodityMessages);
    }

    @Override
    public void querySkuFail(String errorMessage) {

    }

    @Override
    public void orderGoodsVerificationSuccess(OrderVerificationMessage message) {
        // For example, couponName "New user" and an offer price of 5 give the label "New
        // user,优惠¥5".
        coupon_name.setText(couponName + ",优惠¥" + message.getGoodsOfferPrice());
    }

    @Override
    public void orderGoodsVerificationFail(int statusCode, String errorMessage) {
        // Only status 12001 drops the coupon; on other failures the coupon stays selected. The
        // error toast always shows.
        if (statusCode == 12001) {
            clear_coupon();
        }
        showToast(errorMessage);
    }

    @Override
    public void bookGasSuccess() {
        dismissLoading();
        ToastUtil.showContinuousToast("预约成功");
        // The chosen staff member is cleared after each booking. The saved record below also
        // leaves out the coupon, time, remark and card id.
        clear_worker();
        // 保存本次预约的信息到本地

        LastBookGasMessage lastBookGasMessage = new LastBookGasMessage();
        // Stores the current goods list, counts included, for display_last_book_gas_view to
        // restore.
        lastBookGasMessage.setChildCommodityMessages(childCommodityMessages);
        lastBookGasMessage.setCompanyId(companyId);
        lastBookGasMessage.setCompanyName(manufacturer_name.getText().toString());
        lastBookGasMessage.setUserName(user_name.getText().toString());
        lastBookGasMessage.setGasUserId(gasUserId);
        lastBookGasMessage.setUserPhoneNumber(user_phone_number.getText().toString());
        lastBookGasMessage.setUserAddress(user_address.getText().toString());
        lastBookGasMessage.setCompanyUniqueCode(companyUniqueCode);
        lastBookGasMessage.setUserAreaCode(userAreaCode);
        lastBookGasMessage.setUserLat(userLat);
        lastBookGasMessage.setUserLng(userLng);
        // A failed save is only logged, and navigation to the order list still happens.
        try {
            UtilCollection.save_last_book_gas_message(mContext, lastBookGasMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 跳转显示我的订单界面
        ARouter.getInstance().build("/service/activity/GasOrderListActivity")
                .navigation();

    }

    @Override
    public void bookGasFail(String errorMessage) {
        // The form is left unchanged so the user can retry.
        dismissLoading();
        showToast(errorMessage);
    }


}
