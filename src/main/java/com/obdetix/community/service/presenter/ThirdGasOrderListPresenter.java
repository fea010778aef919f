/*
 * Presenter for the third-party gas order list. queryGasOrderList passes paging, a time range and
 * the gas user id to ThirdGasOrderListModel with the view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.ThirdGasOrderListContract;
import com.obdetix.community.service.model.ThirdGasOrderListModel;

/**
 * 第三方燃气订单列表
 */
public class ThirdGasOrderListPresenter extends BasePresenter<ThirdGasOrderListContract.Model,ThirdGasOrderListContract.View> implements ThirdGasOrderListContract.Presenter {

    @Override
    protected ThirdGasOrderListModel createModule() {
        return new ThirdGasOrderListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId) {
        // With no view attached the query is not issued, and the caller gets no result.
        if(isViewAttached()){
            getModule().queryGasOrderList(page, limit, startTime, endTime, gasUserId,getView());
        }
    }
}
