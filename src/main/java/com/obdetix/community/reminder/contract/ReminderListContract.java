package com.obdetix.community.reminder.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.reminder.bean.ReminderBean;

/**
 * Paging values and the time range travel as strings. The model gets the view and reports back
 * only through its success or fail callbacks.
 */
public interface ReminderListContract {
    interface Model extends IBaseModel {
        void queryReminderList(String page, String limit, String startTime, String endTime, View view);

        void deleteReminder(String id, View view);
    }

    interface View extends IBaseView {
        void queryReminderListSuccess(ReminderBean message);

        void queryReminderListFail(String message);

        /**
         * Delete success carries no payload; only the failure path gets a message.
         */
        void deleteReminderSuccess();

        void deleteReminderFail(String message);
    }

    interface Presenter {
        void queryReminderList(String page, String limit, String startTime, String endTime);

        void deleteReminder(String id);
    }
}
