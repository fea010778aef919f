/*
 * Presenter for the gas delivery staff list screen. It forwards the view's staff query to
 * GasStaffListModel together with the view. The query carries the user's area and coordinates, a
 * last-service flag, the chosen goods, a company code and paging.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.service.contract.GasStaffListContract;
import com.obdetix.community.service.model.GasStaffListModel;

import java.util.List;

/**
 * 送气员列表页面
 */
public class GasStaffListPresenter extends BasePresenter<GasStaffListContract.Model,GasStaffListContract.View> implements GasStaffListContract.Presenter {

    @Override
    protected GasStaffListModel createModule() {
        return new GasStaffListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void getDeliveryList(String gasUserId, String userAreaCode, String userLat, String userLng, String lastServiceFlag, List<ChildCommodityMessage> commodityList, String companyUniqueCode, String page, String limit) {
        // Nothing is sent while no view is attached, so a request made after the screen detaches
        // is dropped without any callback.
        if(isViewAttached()){
            getModule().getDeliveryList(gasUserId,userAreaCode,userLat,userLng,lastServiceFlag,commodityList,companyUniqueCode,page,limit,getView());
        }
    }

}
