package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.UserCardContactBean;

/**
 * Contract for a paged contact list that uses page and limit. imei, iccid and id are passed
 * through as filters.
 */
public interface UserCardContactListContract {

    interface View extends IBaseView {
        void queryListByGasUserIdSuccess(UserCardContactBean bean);

        void queryListByGasUserIdFail(String msg);
    }

    interface Model extends IBaseModel {

        void queryListByGasUserId(String page, String limit, String imei, String iccid, String id, View mView);

    }

    interface Presenter {

        void queryListByGasUserId(String page, String limit, String imei, String iccid, String id);

    }
}
