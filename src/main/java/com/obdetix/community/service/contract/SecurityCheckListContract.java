/*
 * Declares two independent queries for one view: a paged check list filtered by start and end
 * time, and a recommended goods list. Each model method takes the presenter's arguments plus the
 * View, and each failure callback reports an int code with the message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.commodity.bean.CommodityMessage;
import com.obdetix.community.service.bean.SecurityCheckBean;

import java.util.List;

public interface SecurityCheckListContract {

    interface View extends IBaseView {

        void queryCheckListSuccess(SecurityCheckBean bean);

        void queryCheckListFail(int code, String msg);

        void userSecurityRecommendGoodsListSuccess(List<CommodityMessage> list);

        void userSecurityRecommendGoodsListFail(int code, String msg);
    }

    interface Model extends IBaseModel {

        void queryCheckList(String page, String limit, String startTime, String endTime, View mView);

        /**
         * Takes no paging or filter arguments, only the View to call back.
         */
        void userSecurityRecommendGoodsList(View mView);
    }

    interface Presenter {

        void queryCheckList(String page, String limit, String startTime, String endTime);

        void userSecurityRecommendGoodsList();
    }
}
