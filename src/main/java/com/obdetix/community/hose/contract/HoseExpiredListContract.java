/*
 * MVP contract for the hose-expiry reminder list. The presenter takes paging and filter arguments
 * and delete requests, and the model carries them out. The model reports to the View directly,
 * with one success and one failure callback per operation.
 */
package com.obdetix.community.hose.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.hose.bean.HoseExpiredBean;

/**
 * 软管过期管理
 */
public interface HoseExpiredListContract {

    interface Presenter {

        void queryHoseExpiredList(String pageSize,String pageNum,String startDate,String endDate,String useStatus);
        
        void deleteDeviceReminder(String id);
    }

    interface View extends IBaseView {

        void queryHoseExpiredListSuccess(HoseExpiredBean data);

        void queryHoseExpiredListFail(String msg);
        
        void deleteDeviceReminderSuccess();
        
        void deleteDeviceReminderFail(String msg);
    }

    interface Model extends IBaseModel {

        /**
         * The View is passed in so the model can deliver results without going back through the
         * presenter.
         */
        void queryHoseExpiredList(String pageSize,String pageNum,String startDate,String endDate,String useStatus, View view);
        
        void deleteDeviceReminder(String id, View view);
    }
}
