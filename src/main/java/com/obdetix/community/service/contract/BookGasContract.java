/*
 * Covers four requests for booking gas: a company's SKU list, an authorized-user lookup, a check
 * of chosen SKUs against a coupon id, and the booking itself. Each Model method mirrors its
 * Presenter counterpart's arguments and adds the View, which has a success and a fail callback for
 * every request.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.order.bean.OrderVerificationMessage;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.bean.SkuListBean;

import java.util.List;

public interface BookGasContract {

    interface View extends IBaseView {


        void querySkuSuccess(SkuListBean skuList);

        void querySkuFail(String errorMessage);

        void queryAuthUserSuccess(AuthorizationUserMessage authorizationList);

        void queryAuthUserFail(String errorMessage);

        void bookGasSuccess();

        void bookGasFail(String errorMessage);

        void orderGoodsVerificationSuccess(OrderVerificationMessage orderVerificationBean);

        /**
         * Only this failure carries an int code besides the message, so the view can branch on a
         * code for verification failures alone.
         */
        void orderGoodsVerificationFail(int code,String errorMessage);
    }

    interface Presenter {

        void queryGoodsSkuListByCompanyId(String page, String limit,String companyId);

        void queryAuthUser(String userName, String phone,String address);

        /**
         * Takes the same selectSku list and couponId that bookGas takes, so verification and
         * booking can run on identical input.
         */
        void orderGoodsVerification(List<ChildCommodityMessage> selectSku, String couponId);

        /**
         * Every booking field is a string, including type, staffId and couponId. selectSku
         * is the only list.
         */
        void bookGas(String useId, String address, String companyId, List<ChildCommodityMessage> selectSku, String phone, String type,
                     String gasUserId, String userName, String userIdentityCard, String reservationTime, String remark,String staffId,String couponId);
    }

    interface Model extends IBaseModel {

        void queryGoodsSkuListByCompanyId(String page, String limit,String companyId,View view);

        void queryAuthUser(String userName, String phone,String address,View view);

        void orderGoodsVerification(List<ChildCommodityMessage> selectSku, String couponId, View view);

        /**
         * Takes the thirteen booking arguments in the Presenter's order, then the View. Swapping
         * two of the same-typed String parameters would still compile.
         */
        void bookGas(String useId, String address, String companyId, List<ChildCommodityMessage> selectSku, String phone, String type,
                     String gasUserId, String userName, String userIdentityCard, String reservationTime, String remark,String staffId,String couponId,View view);
    }
}
