/*
 * Forwards reminder list and delete requests from the view to the ReminderListModel built by
 * createModule. It passes the current view along, so the model reports results to that view
 * directly.
 */
package com.obdetix.community.reminder.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.reminder.contract.ReminderListContract;
import com.obdetix.community.reminder.model.ReminderListModel;

public class ReminderListPresenter extends BasePresenter<ReminderListContract.Model, ReminderListContract.View> implements ReminderListContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    protected ReminderListModel createModule() {
        return new ReminderListModel();
    }

    @Override
    public void queryReminderList(String page, String limit, String startTime, String endTime) {
        // When no view is attached the request is dropped silently, because the model would have
        // no view to report to.
        if (isViewAttached()) {
            getModule().queryReminderList(page,limit,startTime,endTime,getView());
        }
    }

    @Override
    public void deleteReminder(String id) {
        if (isViewAttached()) {
            getModule().deleteReminder(id,getView());
        }
    }
}
