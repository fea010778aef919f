/*
 * Forwards three authorized-user operations to one AuthorizeUserListModel made by createModule:
 * the paged list, cancelling one entry, and changing an authorization's status. Each call passes
 * the current view along, and each is skipped while no view is attached.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.AuthorizeUserListContract;
import com.obdetix.community.service.model.AuthorizeUserListModel;

public class AuthorizeUserListPresenter extends BasePresenter<AuthorizeUserListContract.Model, AuthorizeUserListContract.View> implements AuthorizeUserListContract.Presenter {
    @Override
    protected AuthorizeUserListModel createModule() {
        return new AuthorizeUserListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryAuthorizeUserList(String page, String limit, String functionType) {
        if (isViewAttached()) {
            getModule().queryAuthorizeUserList(page, limit, functionType, getView());
        }
    }

    @Override
    public void cancelAuthorizeUser(String id, String functionType) {
        if (isViewAttached()) {
            // The cancel call uses the record id and the functionType. The list is not queried
            // again here, so any refresh is left to the caller.
            getModule().cancelAuthorizeUser(id, functionType, getView());
        }
    }

    @Override
    public void putAuthorizationStatus(String id, String functionType, String operType) {
        if (isViewAttached()) {
            // operType is passed through unchanged. This presenter does not check its value.
            getModule().putAuthorizationStatus(id, functionType, operType, getView());
        }
    }

}
