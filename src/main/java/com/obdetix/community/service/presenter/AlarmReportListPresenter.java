/*
 * Forwards a paged, time-bounded alarm report query to a newly created AlarmReportListModel,
 * together with the current view. When no view is attached, nothing is sent and nothing reports
 * back.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.AlarmReportListContract;
import com.obdetix.community.service.model.AlarmReportListModel;

public class AlarmReportListPresenter extends BasePresenter<AlarmReportListContract.Model, AlarmReportListContract.View> implements AlarmReportListContract.Presenter {
    @Override
    protected AlarmReportListModel createModule() {
        return new AlarmReportListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryList(String page, String limit, String beginTime, String endTime, String imei) {
        if (isViewAttached()) {
            // imei is passed unchanged after the time range, and the view goes last.
            getModule().queryList(page, limit, beginTime, endTime, imei, getView());
        }
    }
}
