/*
 * Declares the presenter, model and view roles for listing commodities, loading one commodity's
 * details and buying one with points. The presenter takes only request values. The model takes the
 * same values plus the view, and reports each outcome through one of the view's success or fail
 * pairs.
 */
package com.obdetix.community.commodity.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.commodity.bean.CommodityDetailMessage;
import com.obdetix.community.commodity.bean.CommodityListBean;

public interface CommodityListContract {
    interface Presenter {
        void queryCommodityList(String page, String limit,String queryType);
        void queryCommodityDetail(String goodsId);

        void pointsBuyGoods(String skuId,String number,String buyType);
    }


    interface Model extends IBaseModel {
        /**
         * View here is the nested contract interface, not android.view.View.
         */
        void queryCommodityList(String page, String limit, String queryType,View mView);
        void queryCommodityDetail(String goodsId,View mView);
        void pointsBuyGoods(String skuId,String number,String buyType,View mView);

    }


    interface View extends IBaseView {
        void queryCommodityListSuccess(CommodityListBean bean);
        void queryCommodityListFail(String message);

        void pointsBuyGoodsSuccess();
        void pointsBuyGoodsFail(String message);

        void queryCommodityDetailSuccess(CommodityDetailMessage message);
        void queryCommodityDetailFail(String message);
    }
}
