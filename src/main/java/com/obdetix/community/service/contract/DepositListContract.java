package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.DepositBean;

/**
 * Paged deposits for one user, with current and pageSize as strings. The failure callback carries
 * an int code along with the message.
 */
public interface DepositListContract {

    interface View extends IBaseView {


        void queryListSuccess(DepositBean depositBean);

        void queryListFail(int code,String errorMessage);
    }

    interface Presenter {

        void queryList(String userid,String current,String pageSize);
    }

    interface Model extends IBaseModel {

        void queryList(String userid , String current, String pageSize, DepositListContract.View view);
    }
}
