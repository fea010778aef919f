package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.AuthorizationUserBean;

/**
 * Paged listing plus two actions on a single authorization. Each call has its own success and fail
 * pair, so a failure in one is never reported through another.
 */
public interface AuthorizeUserListContract {

    interface View extends IBaseView {


        void queryAuthorizeUserListSuccess(AuthorizationUserBean authorizationUserBean);

        void queryAuthorizeUserListFail(String errorMessage);

        void putAuthorizationStatusSuccess();

        void putAuthorizationStatusFail(String errorMessage);

        void cancelAuthorizeUserSuccess();

        void cancelAuthorizeUserFail(String errorMessage);
    }

    interface Presenter {

        void queryAuthorizeUserList(String gasuserid,String pageNum,String pageSize);

        void putAuthorizationStatus(String gasuserid, String authorizationid, String status);

        /**
         * Both actions need the gas user id and the authorization id together.
         */
        void cancelAuthorizeUser(String gasuserid, String authorizationid);
    }

    interface Model extends IBaseModel {

        void queryAuthorizeUserList(String gasuserid,String pageNum,String pageSize,View view);

        void putAuthorizationStatus(String gasuserid, String authorizationid, String authorizeStartTime, View view);

        void cancelAuthorizeUser(String gasuserid, String authorizationid, View view);
    }
}
