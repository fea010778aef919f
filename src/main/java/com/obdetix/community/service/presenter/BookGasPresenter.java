package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.service.contract.BookGasContract;
import com.obdetix.community.service.model.BookGasModel;

import java.util.List;

/**
 * Drives gas booking: authorized users, the goods list, verification of the chosen goods, and the
 * order itself. Every call is skipped when no view is attached.
 */
public class BookGasPresenter extends BasePresenter<BookGasContract.Model, BookGasContract.View> implements BookGasContract.Presenter {

    @Override
    protected BookGasModel createModule() {
        return new BookGasModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryAuthUser(String gasUserId, String pageNum, String pageSize) {
        if (isViewAttached()) {
            getModule().queryAuthUser(gasUserId, pageNum, pageSize, getView());
        }
    }

    @Override
    public void queryGoodsSkuListByCompanyId(String gasUserId, String pageNum, String pageSize) {
        if (isViewAttached()) {
            getModule().queryGoodsSkuListByCompanyId(gasUserId, pageNum, pageSize, getView());
        }
    }

    @Override
    public void orderGoodsVerification(List<ChildCommodityMessage> mDeepOrderList, String gasUserId) {
        if (isViewAttached()) {
            // The list is handed on as the same instance, not copied.
            getModule().orderGoodsVerification(mDeepOrderList, gasUserId, getView());
        }
    }

    @Override
    public void bookGas(String appointedType, String pickUpOrderType, String orderPhone, List<ChildCommodityMessage> mGoodsSkuList, String orderGasUserId, String orderRemark, String payMethod, String declarationDate, String handleUserName, String recipientPhone, String province, String city, String area) {
        if (isViewAttached()) {
            // Thirteen arguments go through by position. Most are Strings, so a swap still
            // compiles.
            getModule().bookGas(appointedType, pickUpOrderType, orderPhone, mGoodsSkuList, orderGasUserId, orderRemark, payMethod, declarationDate, handleUserName, recipientPhone, province, city, area, getView());
        }
    }
}
