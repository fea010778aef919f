package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.order.bean.OrderVerificationMessage;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.bean.SkuListBean;

import java.util.List;

/**
 * Covers SKU listing, authorized-user lookup, goods verification and booking. Only the
 * verification failure carries an int code the view can branch on; the other failures give just a
 * message.
 */
public interface BookGasContract {

    interface View extends IBaseView {


        void querySkuSuccess(SkuListBean skuList);

        void querySkuFail(String errorMessage);

        void queryAuthUserSuccess(AuthorizationUserMessage authorizationList);

        void queryAuthUserFail(String errorMessage);

        void bookGasSuccess();

        void bookGasFail(String errorMessage);

        void orderGoodsVerificationSuccess(OrderVerificationMessage orderVerificationBean);

        void orderGoodsVerificationFail(int code,String errorMessage);
    }

    interface Presenter {

        void queryGoodsSkuListByCompanyId(String companyid, String pageNume,String pageSize);

        void queryAuthUser(String companyid, String userid,String address);

        void orderGoodsVerification(List<ChildCommodityMessage> selectSku, String gasUserId);

        /**
         * Every booking field is a string, including payType, couponId and invoiceType. selectSku
         * is the only list.
         */
        void bookGas(String userid, String companyid, String username, List<ChildCommodityMessage> selectSku, String realName, String phone,
                     String address, String eveningTime, String payType, String remark,String couponId,String invoiceTitle,String invoiceType);
    }

    interface Model extends IBaseModel {

        void queryGoodsSkuListByCompanyId(String companyid, String pageNume,String pageSize,View view);

        void queryAuthUser(String companyid, String userid,String address,View view);

        void orderGoodsVerification(List<ChildCommodityMessage> selectSku, String gasUserId, View view);

        /**
         * Same arguments as the Presenter's bookGas, in the same order, with the View appended
         * last.
         */
        void bookGas(String userid, String companyid, String username, List<ChildCommodityMessage> selectSku, String realName, String phone,
                     String address, String eveningTime, String payType, String remark,String couponId,String invoiceTitle,String invoiceType,View view);
    }
}
