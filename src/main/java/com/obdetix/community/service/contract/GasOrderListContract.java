package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.GasOrderBean;

/**
 * Paged orders filtered by time range and gas user, plus cancellation by order id alone. Both failure callbacks
 * carry an int code alongside the message.
 */
public interface GasOrderListContract {

    interface View extends IBaseView {


        void queryGasOrderListSuccess(GasOrderBean gasOrderBean);

        void queryGasOrderListFail(int code,String errorMessage);

        void cancelGasOrderSuccess();

        void cancelGasOrderFail(int code, String errorMessage);
    }

    interface Presenter {

        void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId);

        void cancelGasOrder(String id);
    }

    interface Model extends IBaseModel {

        void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId, GasOrderListContract.View view);

        void cancelGasOrder(String id,GasOrderListContract.View view);
    }
}
