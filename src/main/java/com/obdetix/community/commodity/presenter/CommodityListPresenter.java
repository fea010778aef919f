/*
 * Forwards view requests to a CommodityListModel, created by createModule, and passes the attached
 * view so the model can report results directly.
 */
package com.obdetix.community.commodity.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.commodity.contract.CommodityListContract;
import com.obdetix.community.commodity.model.CommodityListModel;

public class CommodityListPresenter extends BasePresenter<CommodityListContract.Model, CommodityListContract.View> implements CommodityListContract.Presenter {


    @Override
    protected CommodityListModel createModule() {
        return new CommodityListModel();
    }

    /**
     * start does nothing, so data loads only when one of the query methods is called.
     */
    @Override
    public void start() {

    }


    @Override
    public void queryCommodityList(String page, String limit, String queryType) {
        // With no view attached the request is dropped without any callback, so the screen gets
        // neither a success nor a fail.
        if (isViewAttached()) {
            getModule().queryCommodityList(page, limit,queryType, getView());
        }
    }

    @Override
    public void queryCommodityDetail(String goodsId) {
        if (isViewAttached()) {
            getModule().queryCommodityDetail(goodsId, getView());
        }
    }

    @Override
    public void pointsBuyGoods(String skuId, String number, String buyType) {
        if (isViewAttached()) {
            getModule().pointsBuyGoods(skuId,number,buyType, getView());
        }
    }
}
