package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.ReportBottleMessageContract;
import com.obdetix.community.service.model.ReportBottleMessageModel;

/**
 * 举报气瓶
 */
public class ReportBottleMessagePresenter extends BasePresenter<ReportBottleMessageContract.Model,ReportBottleMessageContract.View> implements ReportBottleMessageContract.Presenter {

    /**
     * A fresh model per presenter; the model sends the report result to the view passed with each
     * call.
     */
    @Override
    protected ReportBottleMessageModel createModule() {
        return new ReportBottleMessageModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void report(String bottleId, String reportType, String bottleCode, String content, String imgList, String reportName, String reportPhone, String address) {
        // The report is only sent while a view is attached; otherwise it is dropped with no
        // callback.
        if(isViewAttached()){
            getModule().report(bottleId, reportType, bottleCode, content, imgList, reportName, reportPhone, address, getView());
        }
    }
}
