/*
 * Forwards the gas booking steps to one BookGasModel: the authorized user lookup, the company's
 * goods SKU page, the order check, and the booking itself. Each call passes the current view along
 * and is skipped when none is attached. This presenter neither keeps state nor enforces an order
 * between the steps.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.service.contract.BookGasContract;
import com.obdetix.community.service.model.BookGasModel;

import java.util.List;

public class BookGasPresenter extends BasePresenter<BookGasContract.Model, BookGasContract.View> implements BookGasContract.Presenter {

    @Override
    protected BookGasModel createModule() {
        return new BookGasModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryAuthUser(String userName, String phone, String address) {
        if (isViewAttached()) {
            getModule().queryAuthUser(userName, phone, address, getView());
        }
    }

    @Override
    public void queryGoodsSkuListByCompanyId(String page, String limit, String companyId) {
        if (isViewAttached()) {
            getModule().queryGoodsSkuListByCompanyId(page, limit, companyId, getView());
        }
    }

    @Override
    public void orderGoodsVerification(List<ChildCommodityMessage> mDeepOrderList, String couponId) {
        if (isViewAttached()) {
            // The goods list and couponId are passed as given, and this presenter does not copy or
            // check the list.
            getModule().orderGoodsVerification(mDeepOrderList, couponId, getView());
        }
    }

    @Override
    public void bookGas(String useId, String address, String companyId, List<ChildCommodityMessage> mGoodsSkuList, String phone, String type, String gasUserId, String userName, String userIdentityCard, String reservationTime, String remark, String staffId, String couponId) {
        if (isViewAttached()) {
            // Thirteen arguments pass by position, and twelve of them are Strings. A swap among
            // them still compiles, so the order must match the model's bookGas exactly.
            getModule().bookGas(useId, address, companyId, mGoodsSkuList, phone, type, gasUserId, userName, userIdentityCard, reservationTime, remark, staffId, couponId, getView());
        }
    }
}
