/*
 * Presenter for the safety inspection record list, with two independent requests: a paged,
 * time-ranged record query and a recommended-goods query that takes no arguments. Both go to
 * SecurityCheckListModel with the view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.SecurityCheckListContract;
import com.obdetix.community.service.model.SecurityCheckListModel;

/**
 * 安检记录列表
 */
public class SecurityCheckListPresenter extends BasePresenter<SecurityCheckListContract.Model,SecurityCheckListContract.View> implements SecurityCheckListContract.Presenter {

    @Override
    protected SecurityCheckListModel createModule() {
        return new SecurityCheckListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryCheckList(String page, String limit, String startTime, String endTime) {
        if(isViewAttached()){
            getModule().queryCheckList(page,limit,startTime,endTime,getView());
        }
    }

    @Override
    public void userSecurityRecommendGoodsList() {
        // Independent of queryCheckList and sharing no state with it, so the two may be called in
        // either order.
        if(isViewAttached()){
            getModule().userSecurityRecommendGoodsList(getView());
        }
    }
}
