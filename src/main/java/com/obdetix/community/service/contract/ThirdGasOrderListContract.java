package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.ThirdGasOrderBean;

/**
 * Contract for a paged gas order list, filtered by user code and base station number. A failure
 * reports an error type along with the message.
 */
public interface ThirdGasOrderListContract {

    interface View extends IBaseView {
        void queryGasOrderListSuccess(ThirdGasOrderBean bean);

        void queryGasOrderListFail(int errorType, String msg);
    }

    interface Model extends IBaseModel {

        void queryGasOrderList(String pageNum, String pageSize, String gasUserCode, String baseStationNum, View mView);
    }

    interface Presenter {

        void queryGasOrderList(String pageNum, String pageSize, String gasUserCode, String baseStationNum);

    }
}
