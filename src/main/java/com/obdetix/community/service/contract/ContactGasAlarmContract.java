/*
 * Pairs a paged company lookup with binding an alarm to a user. Both results return to the View,
 * and a successful bind carries no data.
 */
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

        /**
         * Page size comes first, then the page, which reverses the page-then-limit order.
         */
        void queryCompanyList(String pageSize, String page);

        /**
         * Takes the manufacturer and alarmImei, the probe list, a remark and an image list, then
         * id, name, address, phone, idCardNo and companyId. Every argument is a String apart from
         * the two lists.
         */
        void userAlarmBind(String useId, String manufacturer,  String alarmImei, List<AlarmProbeMessage> deviceList, String remark, List<String> images,
                           String id, String name, String address, String phone, String idCardNo, String companyId);
    }

    interface Model extends IBaseModel {

        void queryCompanyList(String pageSize, String page, View view);

        /**
         * Same arguments as the Presenter's userAlarmBind, in the same order, with the View
         * appended last.
         */
        void userAlarmBind(String useId, String manufacturer, String alarmImei, List<AlarmProbeMessage> deviceList, String remark, List<String> images,
                           String id, String name, String address, String phone, String idCardNo, String companyId, View view);
    }
}
