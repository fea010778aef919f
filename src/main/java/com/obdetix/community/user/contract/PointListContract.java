/*
 * Defines the roles for a paged points-history query for one user; the model answers on the
 * supplied View with a PointListBean or an error text.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.PointListBean;

public interface PointListContract {
    interface Model extends IBaseModel{
        /**
         * PointListModel sends appUserId under the JSON key "id", not "appUserId".
         */
        void queryPointList(String page, String limit, String appUserId, View mView);
    }

    interface View extends IBaseView{

        void queryPointListSuccess(PointListBean content);

        void queryPointListFail(String err);
    }

    interface Presenter{
        void queryPointList(String page, String limit, String appUserId);
    }
}
