/*
 * Defines the roles for a paged prize query and for withdrawing a prize. Each model call receives
 * the View that gets the matching Success or Fail callback.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.PrizeListBean;

public interface PrizeListContract {
    interface Model extends IBaseModel{
        /**
         * PrizeListModel adds a fixed prizeType of "2" to these three values.
         */
        void queryPrizeList(String page, String limit,String applyStatus, View mView);

        /**
         * A successful withdrawal reports no data, only withdrawalSuccess.
         */
        void withdrawal(String reOpenid, String userRaffleUniqueId, View mView);
    }

    interface View extends IBaseView{

        void queryPrizeListSuccess(PrizeListBean content);

        void queryPrizeListFail(String err);

        void withdrawalSuccess();

        void withdrawalFail(String err);
    }

    interface Presenter{
        void queryPrizeList(String page, String limit, String applyStatus);

        void withdrawal(String reOpenid, String userRaffleUniqueId);
    }
}
