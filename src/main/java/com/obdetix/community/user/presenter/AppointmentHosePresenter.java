package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.AppointmentHoseContract;
import com.obdetix.community.user.model.AppointmentHoseModel;

/**
 * Forwards hydrant appointments and company lookups to a model that reports to the view.
 */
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
     * @param id
     * @param companyId
     * @param startDate
     * @param availableTime
     * @param remark
     */
    @Override
    public void appointmentHose(String id, String companyId, String startDate, String availableTime, String remark) {
        // Without an attached view, the appointment is never submitted.
        if (isViewAttached()) {
            getModule().appointmentHose(id, companyId, startDate, availableTime, remark, getView());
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
        // Without an attached view, the company query is dropped and nothing reports back.
        if (isViewAttached()) {
            getModule().queryCompanyList(page, limit, getView());
        }
    }
}
