package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.AlarmProbeMessage;
import com.obdetix.community.user.bean.CompanyBean;

import java.util.List;

public interface ContactGasAlarmContract {

    interface View extends IBaseView {


        void queryCompanyListSuccess(CompanyBean companyBean);

        void queryCompanyListFail(String errorMessage);

        void userAlarmBindSuccess();

        void userAlarmBindFail(String errorMessage);
    }

    interface Presenter {

        void queryCompanyList(String userid, String cityCode);

        void userAlarmBind(String companyid, String username,  String phone, List<AlarmProbeMessage> deviceList, String deviceAddress, List<String> linkManList,
                           String device_salers, String installationCycle, String longitude, String latitude, String startValidTime, String gasUserRealName);
    }

    interface Model extends IBaseModel {

        void queryCompanyList(String userid, String cityCode, View view);

        /**
         * These parameters do not line up with the Presenter's userAlarmBind. This takes userid,
         * salerid, createuser, userPhone and buildingName and has no installationCycle,
         * startValidTime or gasUserRealName, so a presenter calling it must supply those values
         * itself.
         */
        void userAlarmBind(String companyid, String userid, String username, List<AlarmProbeMessage> deviceList, String deviceAddress, List<String> linkManList,
                           String longitude, String latitude, String salerid, String createuser, String userPhone, String buildingName, View view);
    }
}
