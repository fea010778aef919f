/*
 * Declares the view callbacks, model and presenter for fetching a paged delivery list. The
 * presenter's getDeliveryList and the model's getDeliveryList take the same arguments, and the
 * model also takes the View it answers through getDeliveryListSuccess with a GasStaffBean or
 * getDeliveryListFail with a message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.service.bean.GasStaffBean;

import java.util.List;

public interface GasStaffListContract {

    interface View extends IBaseView {

        void getDeliveryListSuccess(GasStaffBean bean);

        void getDeliveryListFail(String msg);

    }

    interface Model extends IBaseModel {

        /**
         * Paging arrives as the strings page and limit, next to the location, area and commodity
         * list arguments.
         */
        void getDeliveryList(String gasUserId, String userAreaCode, String userLat, String userLng, String lastServiceFlag,
                             List<ChildCommodityMessage> commodityList, String companyUniqueCode, String page, String limit,
                             View mView);
    }

    interface Presenter {

        void getDeliveryList(String gasUserId, String userAreaCode, String userLat, String userLng, String lastServiceFlag,
                             List<ChildCommodityMessage> commodityList, String companyUniqueCode, String page, String limit);

    }
}
