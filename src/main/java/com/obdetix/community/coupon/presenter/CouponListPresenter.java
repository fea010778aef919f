/*
 * Creates a CouponListModel as its model and forwards coupon list queries to it together with the
 * attached view.
 */
package com.obdetix.community.coupon.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.coupon.contract.CouponListContract;
import com.obdetix.community.coupon.model.CouponListModel;

import java.util.List;

public class CouponListPresenter extends BasePresenter<CouponListContract.Model, CouponListContract.View> implements CouponListContract.Presenter{
    @Override
    protected CouponListModel createModule() {
        return new CouponListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryCouponList(String type,List<ChildCommodityMessage> list, String companyId, String page, String limit,String couponStatus) {
        // When no view is attached the call is dropped and no callback of any kind is made, so the
        // caller gets neither success nor failure.
        if (isViewAttached())
            getModule().queryCouponList(type,list,companyId,page,limit,couponStatus,getView());
    }
}
