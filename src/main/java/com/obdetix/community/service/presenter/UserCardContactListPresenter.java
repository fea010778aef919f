/*
 * Presenter for the list of people who use gas under one gas user. It forwards a paged,
 * time-bounded query to UserCardContactListModel along with the view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.UserCardContactListContract;
import com.obdetix.community.service.model.UserCardContactListModel;

/**
 * 用气人员列表
 */
public class UserCardContactListPresenter extends BasePresenter<UserCardContactListContract.Model,UserCardContactListContract.View> implements UserCardContactListContract.Presenter {

    @Override
    protected UserCardContactListModel createModule() {
        return new UserCardContactListModel();
    }

    @Override
    public void start() {

    }

    /**
     * Page size comes before page number here, the reverse of the page-then-limit order used by
     * the other list presenters.
     */
    @Override
    public void queryListByGasUserId(String pageSize, String pageNum, String beginTime, String endTime, String gasUserId) {
        // The time range is passed through unchanged; skipped while no view is attached.
        if(isViewAttached()){
            getModule().queryListByGasUserId(pageSize,pageNum,beginTime,endTime,gasUserId,getView());
        }
    }
}
