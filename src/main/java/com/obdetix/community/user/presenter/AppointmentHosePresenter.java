/*
 * Forwards the appointment submission and the company lookup to AppointmentHoseModel together with
 * the current view, which the model notifies with the results.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.AppointmentHoseContract;
import com.obdetix.community.user.model.AppointmentHoseModel;

public class AppointmentHosePresenter extends BasePresenter<AppointmentHoseContract.Model, AppointmentHoseContract.View>
        implements AppointmentHoseContract.Presenter {
    @Override
    protected AppointmentHoseModel createModule() {
        return new AppointmentHoseModel();
    }

    @Override
    public void start() {

    }

    /**
     * 提交预约消防栓
     *
     * @param type
     * @param companyId
     * @param phone
     * @param address
     * @param userName
     */
    @Override
    public void appointmentHose(String type, String companyId, String phone, String address, String userName) {
        // Skipped with no callback if no view is attached; the five fields go to the model in the
        // same order and are not checked here.
        if (isViewAttached()) {
            getModule().appointmentHose(type, companyId, phone, address, userName, getView());
        }
    }

    /**
     * 查询公司（厂商）数据
     *
     * @param page
     * @param limit
     */
    @Override
    public void queryCompanyList(String page, String limit) {
        // Paging values pass through as strings; nothing is sent while no view is attached.
        if (isViewAttached()) {
            getModule().queryCompanyList(page, limit, getView());
        }
    }
}
