package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.UserCardContactListContract;
import com.obdetix.community.service.model.UserCardContactListModel;

/**
 * 用气人员列表
 */
public class UserCardContactListPresenter extends BasePresenter<UserCardContactListContract.Model,UserCardContactListContract.View> implements UserCardContactListContract.Presenter {

    /**
     * A fresh model per presenter; results go to the view passed with each call.
     */
    @Override
    protected UserCardContactListModel createModule() {
        return new UserCardContactListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryListByGasUserId(String gasUserId, String orderField, String orderCond, String pageNum, String pageSize) {
        // Sort field and order are passed through unchanged; skipped while no view is attached.
        if(isViewAttached()){
            getModule().queryListByGasUserId(gasUserId,orderField,orderCond,pageNum,pageSize,getView());
        }
    }
}
