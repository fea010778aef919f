package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.bean.AlarmProbeMessage;
import com.obdetix.community.service.contract.ContactGasAlarmContract;
import com.obdetix.community.service.model.ContactGasAlarmModel;

import java.util.List;

/**
 * Binds a gas alarm to users and loads the company list. Both are skipped when no view is
 * attached.
 */
public class ContactGasAlarmPresenter extends BasePresenter<ContactGasAlarmContract.Model, ContactGasAlarmContract.View> implements ContactGasAlarmContract.Presenter {

    @Override
    protected ContactGasAlarmModel createModule() {
        return new ContactGasAlarmModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void userAlarmBind(String alarmCode, String companyId, String manufacturerId, List<AlarmProbeMessage> probeData, String gasUserName, List<String> gasUserId, String gasUserPhone, String gasUserAddress, String remark, String base_info, String pick_up_type, String phone_num) {
        if (isViewAttached()) {
            // gasUserId is a list here, so one bind can cover several users. The twelve arguments
            // pass by position.
            getModule().userAlarmBind(alarmCode, companyId, manufacturerId, probeData, gasUserName, gasUserId, gasUserPhone, gasUserAddress, remark, base_info, pick_up_type, phone_num, getView());
        }
    }

    @Override
    public void queryCompanyList(String pageNum, String pageSize) {
        if (isViewAttached()) {
            getModule().queryCompanyList(pageNum, pageSize, getView());
        }
    }
}
