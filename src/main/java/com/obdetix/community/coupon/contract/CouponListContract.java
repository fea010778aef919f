/*
 * Groups the three roles of the coupon list query: the Presenter takes the request, the Model
 * performs it, and the View hears back through a success or a failure callback.
 */
package com.obdetix.community.coupon.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.coupon.bean.CouponBean;

import java.util.List;

public interface CouponListContract {
    interface View extends IBaseView {
        void queryCouponListSuccess(CouponBean response);//查询优惠劵成功回调
        void queryCouponListFail(String msg);//查询优惠劵失败回调
    }

    interface Presenter {
        void queryCouponList(String type,List<ChildCommodityMessage> list,String companyId,String page,String limit,String couponStatus);//查询优惠劵
    }

    interface Model extends IBaseModel {
        /**
         * Takes the view directly so the result callback can reach it without passing back through
         * the presenter.
         */
        void queryCouponList(String type,List<ChildCommodityMessage> list,String companyId,String page,String limit,String couponStatus,View view);//查询优惠劵
    }
}
