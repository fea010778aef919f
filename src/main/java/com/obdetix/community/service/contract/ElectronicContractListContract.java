package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.ElectronicContractBean;

/**
 * Lists contracts by page and confirms one by code. Every failure carries an int code, so the view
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

        void queryList(String page,String limit,String startTime,String endTime);

        void contractConfirm(String gasUserId,String contractCode);

    }

    interface Model extends IBaseModel {

        void queryList(String page,String limit,String startTime,String endTime,View view);

        void contractConfirm(String gasUserId,String contractCode,View view);
    }
}
