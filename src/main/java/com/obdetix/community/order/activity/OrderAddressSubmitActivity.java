/*
 * Edits the receiving details of one order. onCreate binds the views, injects the route extra and
 * prefills the three inputs from it, and the submit button sends the trimmed inputs through the
 * presenter. The presenter answers through updateReceiveInfoSuccess, which returns RESULT_OK and
 * closes the screen, or through updateReceiveInfoFail, which only shows the message and keeps the
 * inputs for another try.
 */
package com.obdetix.community.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.order.bean.OrderMessage;
import com.obdetix.community.order.contract.OrderAddressSubmitContract;
import com.obdetix.community.order.presenter.OrderAddressSubmitPresenter;

/**
 * The receiving name, phone and address of one order (orderMessage), prefilled from it and sent
 * with updateReceiveInfo; on success the order list that opened it reloads.
 */
@Route(path = "/order/OrderAddressSubmitActivity")
public class OrderAddressSubmitActivity extends BaseActivity<OrderAddressSubmitPresenter> implements OrderAddressSubmitContract.View {
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.name_input)
    EditText name_input;
    @BindView(R.id.phone_input)
    EditText phone_input;
    @BindView(R.id.address_input)
    EditText address_input;

    @Autowired
    OrderMessage orderMessage;

    @Override
    public int setLayout() {
        return R.layout.order_address_submit_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Injection must come before the setText calls below, because they read orderMessage,
        // which stays null until the route extra is copied in.
        ARouter.getInstance().inject(this);
        name_input.setText(orderMessage.getAppUserName());
        phone_input.setText(orderMessage.getAppUserPhone());
        address_input.setText(orderMessage.getAppUserAddress());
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

    @OnClick({R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The inputs are trimmed but not checked here, so empty fields are sent as empty
                // strings; the order id comes from the injected orderMessage.
                presenter.updateReceiveInfo(orderMessage.getOrderId(), name_input.getText().toString().trim(),
                        phone_input.getText().toString().trim(), address_input.getText().toString().trim());
                break;
        }
    }

    @Override
    protected OrderAddressSubmitPresenter createPresenter() {
        return new OrderAddressSubmitPresenter();
    }

    @Override
    public void updateReceiveInfoSuccess() {
        showToast("提交成功");
        // RESULT_OK is what the order list checks in onActivityResult before it reloads.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateReceiveInfoFail(String message) {
        // The screen stays open with the user's edits, so the form can be sent again.
        showToast(message);
    }
}
