/*
 * Books a hose or gas-alarm service in three steps. On start it reads the type, sets the title and
 * asks the presenter for the first 50 gas companies; a successful answer fills the companies list.
 * Tapping the company field opens a picker over that list, which sets companyId and the label.
 * Submit checks the company, then the contact fields, and sends the booking. Success shows a toast
 * and closes the screen; each failure shows the server's message. The picker is only useful after
 * the company list has arrived.
 */
package com.obdetix.community.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.user.bean.CompanyBean;
import com.obdetix.community.user.bean.CompanyMessage;
import com.obdetix.community.user.contract.AppointmentHoseContract;
import com.obdetix.community.user.presenter.AppointmentHosePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a reservation of the given "type" extra ("1" hose, the default; "2" gas alarm) with a gas
 * company picked from the available ones, for a contact name, phone and address. The reservation
 * then shows in AppointmentHoseListActivity of the same type.
 */
public class AppointmentHoseActivity extends BaseActivity<AppointmentHosePresenter> implements AppointmentHoseContract.View {

    TitlebarView title_view;
    TextView company_name;
    EditText name;
    EditText address;
    EditText phone;

    /**
     * Sent unchanged with the booking, so the value the caller passes is the one the server gets.
     */
    String type;
    /**
     * Null until a company is picked; submit refuses to send while it is empty.
     */
    String companyId;
    /**
     * Final and filled in place, so the picker and the index its callback reads always refer to
     * the same rows.
     */
    private final List<CompanyMessage> companies = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.appointment_hose_activity;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // A missing or empty extra falls back to "1", so a caller that passes no type gets a hose
        // booking.
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        // Any value other than "1", not just "2", gets the gas-alarm title.
        title_view.setTitle("1".equals(type) ? "软管预约" : "燃气报警器预约");
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // Page 1 of 50 companies, in the request's pageSize (page) / pageNum (rows) form.
        presenter.queryCompanyList("1", "50");
    }

    @Override
    protected AppointmentHosePresenter createPresenter() {
        return new AppointmentHosePresenter();
    }

    /**
     * Handles taps by view id; ids other than the two below do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_name:
                // The list is empty before the company answer arrives, after a failed request, or
                // when the page had no rows.
                if (companies.isEmpty()) {
                    showToast("暂无可预约的燃气公司");
                    return;
                }
                OptionsPickerView<CompanyMessage> picker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The picker has one column, so options1 is the row index in companies.
                        // Row 2 gives that company's id and name.
                        companyId = companies.get(options1).getId();
                        company_name.setText(companies.get(options1).getName());
                    }
                }).build();
                picker.setTitleText("选择燃气公司");
                picker.setPicker(companies);
                picker.show();
                break;
            case R.id.submit_btn:
                // The company is checked before the text fields, so a missing company is reported
                // first. A field holding only spaces counts as filled.
                if (TextUtils.isEmpty(companyId)) {
                    showToast("请选择燃气公司");
                    return;
                }
                if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(address.getText())) {
                    showToast("请填写联系人、电话和地址");
                    return;
                }
                // The arguments go in the order type, company, phone, address, name, not in the
                // order the fields appear on screen.
                presenter.appointmentHose(type, companyId, phone.getText().toString(),
                        address.getText().toString(), name.getText().toString());
                break;
        }
    }

    @Override
    public void appointmentHoseSuccess() {
        showToast("预约成功");
        finish();
    }

    @Override
    public void appointmentHoseFail(String err) {
        showToast(err);
    }

    @Override
    public void queryCompanyListSuccess(CompanyBean content) {
        // Cleared first, so a repeated answer replaces the rows instead of adding them twice. A
        // null answer leaves the list empty.
        companies.clear();
        if (content != null) {
            companies.addAll(content.getList());
        }
    }

    @Override
    public void queryCompanyListFail(String err) {
        // The list keeps whatever it held before the failure.
        showToast(err);
    }
}
