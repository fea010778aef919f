/*
 * Presenter for submitting a cylinder report. report() hands the reporter's id, name, phone and
 * address, the report type, text, image URL and unique id to ReportBottleMessageModel, followed by
 * the view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.ReportBottleMessageContract;
import com.obdetix.community.service.model.ReportBottleMessageModel;

/**
 * 举报气瓶
 */
public class ReportBottleMessagePresenter extends BasePresenter<ReportBottleMessageContract.Model,ReportBottleMessageContract.View> implements ReportBottleMessageContract.Presenter {

    @Override
    protected ReportBottleMessageModel createModule() {
        return new ReportBottleMessageModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void report(String appUserId, String reportType, String reportContent, String reportUserPhone, String reportUserName, String reportUserAddress, String reportImageUrl, String uniqueId) {
        // With no view attached there is no request, so a report submitted while the screen is
        // detached is not sent at all.
        if(isViewAttached()){
            getModule().report(appUserId, reportType, reportContent, reportUserPhone, reportUserName, reportUserAddress, reportImageUrl, uniqueId, getView());
        }
    }
}
