/*
 * Forwards appointment-record queries from the view to AppointmentHoseListModel, handing over the
 * attached view so the model can report results back to it.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.AppointmentHoseListContract;
import com.obdetix.community.user.model.AppointmentHoseListModel;

public class AppointmentHoseListPresenter extends BasePresenter<AppointmentHoseListContract.Model, AppointmentHoseListContract.View>
        implements AppointmentHoseListContract.Presenter {
    @Override
    protected AppointmentHoseListModel createModule() {
        return new AppointmentHoseListModel();
    }

    @Override
    public void start() {

    }

    /**
     * 查询预约记录
     *
     * @param page
     * @param limit
     * @param startTime
     * @param endTime
     * @param status
     */
    @Override
    public void queryAppointmentHoseList(String page, String limit, String startTime, String endTime, String status) {
        // Without an attached view the query is dropped and no callback follows; the five filter
        // strings reach the model unchanged and in the same order.
        if (isViewAttached()) {
            getModule().queryAppointmentHoseList(page, limit, startTime, endTime, status, getView());
        }
    }
}
