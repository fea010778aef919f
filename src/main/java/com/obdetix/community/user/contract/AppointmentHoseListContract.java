/*
 * Defines the roles for one paged, time-bounded and status-filtered appointment query. The model
 * reports back through exactly the two View callbacks declared here.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.HoseAppointmentBean;

public interface AppointmentHoseListContract {
    interface Model extends IBaseModel{
        /**
         * AppointmentHoseListModel sends status as its own API argument rather than inside the
         * JSON body with the other four values.
         */
        void queryAppointmentHoseList(String pageSize, String pageNum, String startTime, String endTime,String status, View mView);
    }

    interface View extends IBaseView{

        void queryAppointmentHoseListSuccess(HoseAppointmentBean content);

        void queryAppointmentHoseListFail(String err);
    }

    interface Presenter{
        void queryAppointmentHoseList(String pageSize, String pageNum, String startTime, String endTime,String status);
    }
}
