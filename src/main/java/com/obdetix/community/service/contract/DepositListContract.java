package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.DepositBean;

/**
 * Paged deposits for one user, with page, limit and the time range as strings. The failure callback carries
 * an int code along with the message.
 */
public interface DepositListContract {

    interface View extends IBaseView {


        void queryListSuccess(DepositBean depositBean);

        void queryListFail(int code,String errorMessage);
    }

    interface Presenter {

        void queryList(String page,String limit,String startTime,String endTime,String gasUserId);
    }

    interface Model extends IBaseModel {

        void queryList(String page , String limit, String startTime, String endTime, String gasUserId, DepositListContract.View view);
    }
}
