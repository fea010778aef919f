package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.AuthorizeUserListContract;
import com.obdetix.community.service.model.AuthorizeUserListModel;

/**
 * Lists, revokes and changes the status of users authorized on a gas user. Each call goes through
 * only while a view is attached.
 */
public class AuthorizeUserListPresenter extends BasePresenter<AuthorizeUserListContract.Model, AuthorizeUserListContract.View> implements AuthorizeUserListContract.Presenter {
    @Override
    protected AuthorizeUserListModel createModule() {
        return new AuthorizeUserListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryAuthorizeUserList(String pageNum, String pageSize, String gasUserId) {
        if (isViewAttached()) {
            getModule().queryAuthorizeUserList(pageNum, pageSize, gasUserId, getView());
        }
    }

    @Override
    public void cancelAuthorizeUser(String gasUserId, String authorizeUserId) {
        if (isViewAttached()) {
            // With no view attached, the request is never made, so nothing is cancelled.
            getModule().cancelAuthorizeUser(gasUserId, authorizeUserId, getView());
        }
    }

    @Override
    public void putAuthorizationStatus(String gasUserId, String authorizeUserId, String status) {
        if (isViewAttached()) {
            getModule().putAuthorizationStatus(gasUserId, authorizeUserId, status, getView());
        }
    }

}
