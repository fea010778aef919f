package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.ThirdGasOrderBean;

/**
 * Contract for a paged gas order list, filtered by start and end time and the gas user. A failure
 * reports an error type along with the message.
 */
public interface ThirdGasOrderListContract {

    interface View extends IBaseView {
        void queryGasOrderListSuccess(ThirdGasOrderBean bean);

        void queryGasOrderListFail(int errorType, String msg);
    }

    interface Model extends IBaseModel {

        void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId, View mView);
    }

    interface Presenter {

        void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId);

    }
}
