/*
 * Forwards the paged alarm manufacturer query for one gas user to a newly created
 * AlarmManufacturerListModel, together with the current view. Without an attached view, the query
 * is dropped silently.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.AlarmManufacturerListContract;
import com.obdetix.community.service.model.AlarmManufacturerListModel;

public class AlarmManufacturerListPresenter extends BasePresenter<AlarmManufacturerListContract.Model, AlarmManufacturerListContract.View> implements AlarmManufacturerListContract.Presenter {
    @Override
    protected AlarmManufacturerListModel createModule() {
        return new AlarmManufacturerListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryAlarmManufacturerList(String page, String limit, String gasUserId) {
        if (isViewAttached()) {
            // getView() is read only after the attachment check, and it goes last, after page,
            // limit and gasUserId.
            getModule().queryAlarmManufacturerList(page, limit, gasUserId,getView());
        }
    }
}
