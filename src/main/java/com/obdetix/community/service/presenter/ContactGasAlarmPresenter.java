/*
 * Forwards an alarm binding request and a paged company list query to a ContactGasAlarmModel,
 * together with the current view. Each call is skipped unless a view is attached.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.bean.AlarmProbeMessage;
import com.obdetix.community.service.contract.ContactGasAlarmContract;
import com.obdetix.community.service.model.ContactGasAlarmModel;

import java.util.List;

public class ContactGasAlarmPresenter extends BasePresenter<ContactGasAlarmContract.Model, ContactGasAlarmContract.View> implements ContactGasAlarmContract.Presenter {

    @Override
    protected ContactGasAlarmModel createModule() {
        return new ContactGasAlarmModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void userAlarmBind(String useId, String manufacturer, String alarmImei, List<AlarmProbeMessage> probeData, String remark, List<String> images, String id, String name, String address, String phone, String idCardNo, String companyId) {
        if (isViewAttached()) {
            // images is the list of photo paths. The twelve arguments
            // pass by position.
            getModule().userAlarmBind(useId, manufacturer, alarmImei, probeData, remark, images, id, name, address, phone, idCardNo, companyId, getView());
        }
    }

    @Override
    public void queryCompanyList(String pageSize, String page) {
        if (isViewAttached()) {
            // Here pageSize comes before page, which is the reverse of the page, limit order used
            // by the other list queries.
            getModule().queryCompanyList(pageSize, page, getView());
        }
    }
}
