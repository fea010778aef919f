/*
 * Declares three calls for one view: fetching a gas user's bottles, saving a self-check form and
 * loading form groups. Each model method takes the presenter's arguments plus the View. The three
 * successes deliver a bottle list, nothing, and a group list, and each failure carries only a
 * message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.BottleMessage;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;

import java.util.List;

public interface WorkSelfCheckSubmitContract {

    interface View extends IBaseView {

        void getGasUserBottlesSuccess(List<BottleMessage> data);

        void getGasUserBottlesFail(String msg);

        void saveSelfCheckFormInfoSuccess();

        void saveSelfCheckFormInfoFail(String msg);

        /**
         * Receives the group list directly rather than a wrapping bean, unlike the query in
         * SelfCheckSubmitContract.
         */
        void queryUserSelfCheckFormInfoSuccess(List<SelfCheckGroupMessage> dataBean);

        void queryUserSelfCheckFormInfoFail(String msg);
    }

    interface Model extends IBaseModel {

        void getGasUserBottles(String gasUserId, View mView);

        /**
         * Uses the same field order as the save in SelfCheckSubmitContract, with nine strings
         * followed by the device and group lists, and the compiler would not catch two swapped
         * strings.
         */
        void saveSelfCheckFormInfo(
                String gasUserId,
                String buildingName,
                String gasEnterprise,
                String gasUserAddress,
                String gasUserPhone,
                String haveContract,
                String otherHiddenDanger,
                String gasUserName,
                String gasUserRealName,
                List<SelfCheckDeviceMessage> syncDeviceVos,
                List<SelfCheckGroupMessage> groupInfoVos, View mView);

        /**
         * Keyed by companyId, not by the gasUserId that the bottle and save calls use.
         */
        void queryUserSelfCheckFormInfo(String companyId, View mView);
    }

    interface Presenter {

        void getGasUserBottles(String gasUserId);

        void saveSelfCheckFormInfo(
                String gasUserId,
                String buildingName,
                String gasEnterprise,
                String gasUserAddress,
                String gasUserPhone,
                String haveContract,
                String otherHiddenDanger,
                String gasUserName,
                String gasUserRealName,
                List<SelfCheckDeviceMessage> syncDeviceVos,
                List<SelfCheckGroupMessage> groupInfoVos);

        void queryUserSelfCheckFormInfo(String companyId);

    }
}
