/*
 * Defines the view, model and presenter roles for booking an appointment and for paging through
 * companies. The presenter methods take only the form values, while the matching model methods
 * also take the View that will receive the Success or Fail callback.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.CompanyBean;

public interface AppointmentHoseContract {
    interface Model extends IBaseModel{
        /**
         * AppointmentHoseModel puts all five values into one JSON body; result code 0 calls
         * appointmentHoseSuccess, and any other code calls appointmentHoseFail.
         */
        void appointmentHose(String type, String companyId, String phone, String address, String userName, View mView);

        void queryCompanyList(String pageSize, String pageNum,  View mView);
    }

    interface View extends IBaseView{
        void appointmentHoseSuccess();

        void appointmentHoseFail(String err);

        void queryCompanyListSuccess(CompanyBean content);

        void queryCompanyListFail(String err);
    }

    interface Presenter{
        void appointmentHose(String type, String companyId, String phone, String address, String userName);

        void queryCompanyList(String pageSize, String pageNum);
    }
}
