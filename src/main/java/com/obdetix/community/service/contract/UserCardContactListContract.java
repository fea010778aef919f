package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.UserCardContactBean;

/**
 * Contract for a paged contact list that uses pageSize and pageNum. beginTime, endTime and
 * gasUserId are passed through as filters.
 */
public interface UserCardContactListContract {

    interface View extends IBaseView {
        void queryListByGasUserIdSuccess(UserCardContactBean bean);

        void queryListByGasUserIdFail(String msg);
    }

    interface Model extends IBaseModel {

        void queryListByGasUserId(String pageSize, String pageNum, String beginTime, String endTime, String gasUserId, View mView);

    }

    interface Presenter {

        void queryListByGasUserId(String pageSize, String pageNum, String beginTime, String endTime, String gasUserId);

    }
}
