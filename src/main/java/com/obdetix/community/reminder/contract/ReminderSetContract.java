/*
 * Defines the model, view and presenter sides of saving a reminder. The presenter takes the
 * reminder's fields, and the model also receives the view and reports back through
 * setReminderSuccess or setReminderFail.
 */
package com.obdetix.community.reminder.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

import java.util.List;

public interface ReminderSetContract {
    interface Model extends IBaseModel {
        void setReminder(String remindPushTypeCode, List<Integer> periods, String remindPeriodType, String remindPeriodDateTime, String remindName, String remindType, View view);

    }

    interface View extends IBaseView {
        void setReminderSuccess();

        void setReminderFail(String message);
    }

    interface Presenter {
        void setReminder(String remindPushTypeCode, List<Integer> periods, String remindPeriodType, String remindPeriodDateTime, String remindName, String remindType);
    }
}
