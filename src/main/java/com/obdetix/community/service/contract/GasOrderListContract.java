package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.GasOrderBean;

/**
 * Paged orders filtered by status, plus cancellation by order id alone. Both failure callbacks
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

        void queryGasOrderList(String userid, String status, String current, String pageSize);

        void cancelGasOrder(String id);
    }

    interface Model extends IBaseModel {

        void queryGasOrderList(String userid, String status, String current, String pageSize, GasOrderListContract.View view);

        void cancelGasOrder(String id,GasOrderListContract.View view);
    }
}
