/*
 * Passes a reminder save request from the view to the ReminderSetModel built by createModule. It
 * hands over the attached view, so the model's success and fail callbacks reach that view.
 */
package com.obdetix.community.reminder.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.reminder.contract.ReminderSetContract;
import com.obdetix.community.reminder.model.ReminderSetModel;

import java.util.List;

public class ReminderSetPresenter extends BasePresenter<ReminderSetContract.Model, ReminderSetContract.View> implements ReminderSetContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    protected ReminderSetModel createModule() {
        return new ReminderSetModel();
    }

    @Override
    public void setReminder(String remindPushTypeCode, List<Integer> periods, String remindPeriodType, String remindPeriodDateTime, String remindName, String remindType) {
        // If the view is detached, the call does nothing and no fail callback is made. A save
        // attempted after detach therefore leaves no trace.
        if (isViewAttached()) {
            getModule().setReminder(remindPushTypeCode,periods,remindPeriodType,remindPeriodDateTime,remindName,remindType,getView());
        }
    }
}
