/*
 * Forwards the alarm contact list query to a newly created AlarmContactListModel, together with
 * the current view. The call is made only while isViewAttached() is true, and otherwise it is
 * dropped with no callback.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.AlarmContactListContract;
import com.obdetix.community.service.model.AlarmContactListModel;

public class AlarmContactListPresenter extends BasePresenter<AlarmContactListContract.Model, AlarmContactListContract.View> implements AlarmContactListContract.Presenter {
    @Override
    protected AlarmContactListModel createModule() {
        return new AlarmContactListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryListByGasUserId(String pageSize, String pageNum, String beginTime, String endTime, String gasUserId, String id) {
        if (isViewAttached()) {
            // The arguments pass by position: id sits between gasUserId and the view, so both
            // signatures must keep this order.
            getModule().queryListByGasUserId(pageSize, pageNum, beginTime, endTime, gasUserId, id, getView());
        }
    }
}
