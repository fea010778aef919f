/*
 * Groups three operations on authorized users: listing by function type, changing a status and
 * cancelling. Each has its own success and fail callback on the View. Every Model method repeats
 * its Presenter counterpart's arguments and adds the View last.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.AuthorizationUserBean;

public interface AuthorizeUserListContract {

    interface View extends IBaseView {


        void queryAuthorizeUserListSuccess(AuthorizationUserBean authorizationUserBean);

        void queryAuthorizeUserListFail(String errorMessage);

        /**
         * Success for a status change, and for a cancel, carries no data; the updated list is not
         * passed back with it.
         */
        void putAuthorizationStatusSuccess();

        void putAuthorizationStatusFail(String errorMessage);

        void cancelAuthorizeUserSuccess();

        void cancelAuthorizeUserFail(String errorMessage);
    }

    interface Presenter {

        void queryAuthorizeUserList(String page,String limit,String functionType);

        /**
         * operType travels as a String; the values it accepts are not defined here.
         */
        void putAuthorizationStatus(String id, String functionType, String operType);

        /**
         * Both actions need the authorization id and the function type together.
         */
        void cancelAuthorizeUser(String id, String functionType);
    }

    interface Model extends IBaseModel {

        void queryAuthorizeUserList(String page,String limit,String functionType,View view);

        void putAuthorizationStatus(String id, String functionType, String operType, View view);

        void cancelAuthorizeUser(String id, String functionType, View view);
    }
}
