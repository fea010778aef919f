/*
 * Defines the roles for a paged ranking query: the presenter passes page and limit, and the model
 * answers on the View with a RankingListBean or an error text.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.RankingListBean;

public interface RankingListContract {
    interface Model extends IBaseModel{
        void queryRankList(String page, String limit, View mView);
    }

    interface View extends IBaseView{

        void queryRankListSuccess(RankingListBean content);

        void queryRankListFail(String err);
    }

    interface Presenter{
        void queryRankList(String page, String limit);
    }
}
