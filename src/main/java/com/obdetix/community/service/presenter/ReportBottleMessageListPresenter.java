/*
 * Presenter for the list of reported gas cylinders. It passes paging and a start and end time to
 * ReportBottleMessageListModel together with the view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.ReportBottleMessageListContract;
import com.obdetix.community.service.model.ReportBottleMessageListModel;

/**
 * 举报气瓶列表
 */
public class ReportBottleMessageListPresenter extends BasePresenter<ReportBottleMessageListContract.Model,ReportBottleMessageListContract.View> implements ReportBottleMessageListContract.Presenter {

    @Override
    protected ReportBottleMessageListModel createModule() {
        return new ReportBottleMessageListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryList(String page, String limit, String startTime, String endTime) {
        // The model is called only while a view is attached; otherwise the query is silently
        // skipped.
        if(isViewAttached()){
            getModule().queryList(page,limit,startTime,endTime,getView());
        }
    }
}
