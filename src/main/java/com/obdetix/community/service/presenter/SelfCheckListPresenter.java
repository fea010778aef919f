/*
 * Presenter for the self-inspection list. It forwards paging, a time range and the gas user id to
 * SelfCheckListModel along with the view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.SelfCheckListContract;
import com.obdetix.community.service.model.SelfCheckListModel;

/**
 * 自检列表
 */
public class SelfCheckListPresenter extends BasePresenter<SelfCheckListContract.Model,SelfCheckListContract.View> implements SelfCheckListContract.Presenter {

    @Override
    protected SelfCheckListModel createModule() {
        return new SelfCheckListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void querySelfCheckInfoList(String page, String limit, String startTime, String endTime, String gasUserId) {
        // Called only while a view is attached; otherwise the query is dropped with no callback.
        if(isViewAttached()){
            getModule().querySelfCheckInfoList(page,limit,startTime,endTime,gasUserId,getView());
        }
    }
}
