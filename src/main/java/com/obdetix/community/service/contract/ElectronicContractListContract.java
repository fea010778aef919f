package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.ElectronicContractBean;

/**
 * Lists contracts by status and confirms one by id. Every failure carries an int code, so the view
 * can tell failures apart beyond the message text.
 */
public interface ElectronicContractListContract {

    interface View extends IBaseView {


        void queryListSuccess(ElectronicContractBean electronicContractBean);

        void queryListFail(int code,String errorMessage);

        void contractConfirmSuccess();

        void contractConfirmFail(int code,String errorMessage);
    }

    interface Presenter {

        void queryList(String status,String userid,String current,String pageSize);

        void contractConfirm(String id,String userId);

    }

    interface Model extends IBaseModel {

        void queryList(String status,String userid,String current,String pageSize,View view);

        void contractConfirm(String id,String userId,View view);
    }
}
