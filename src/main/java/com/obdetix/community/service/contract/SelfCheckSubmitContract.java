/*
 * Declares loading and saving a self-check form for a gas user. Loading passes a SelfCheckBean to
 * the view, and saving sends the form fields as strings with device and group lists. Its success
 * callback carries no data. Each model method takes the presenter's arguments plus the View, and
 * both failures carry only a message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.SelfCheckBean;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;

import java.util.List;

public interface SelfCheckSubmitContract {

    interface View extends IBaseView {

        void queryUserSelfCheckFormInfoSuccess(SelfCheckBean bean);

        void queryUserSelfCheckFormInfoFail(String msg);

        void saveSelfCheckFormInfoSuccess();

        void saveSelfCheckFormInfoFail(String msg);

    }

    interface Model extends IBaseModel {

        void queryUserSelfCheckFormInfo(String gasUserId, View mView);

        /**
         * The nine string fields come before the two lists, and callers that pass arguments by
         * position must keep this order, because the compiler cannot tell neighbouring strings
         * apart.
         */
        void saveSelfCheckFormInfo(
                String gasUserId, String buildingName, String gasEnterprise, String gasUserAddress, String gasUserPhone,

                String haveContract, String otherHiddenDanger, String gasUserName, String gasUserRealName, List<SelfCheckDeviceMessage> syncDeviceVos,
                List<SelfCheckGroupMessage> groupInfoVos,
                View mView);
    }

    interface Presenter {

        void saveSelfCheckFormInfo(
                String gasUserId, String buildingName, String gasEnterprise, String gasUserAddress, String gasUserPhone,
                String haveContract, String otherHiddenDanger, String gasUserName, String gasUserRealName, List<SelfCheckDeviceMessage> syncDeviceVos,
                List<SelfCheckGroupMessage> groupInfoVos);

        /**
         * Loads the stored form for one gas user.
         */
        void queryUserSelfCheckFormInfo(String gasUserId);

    }
}
