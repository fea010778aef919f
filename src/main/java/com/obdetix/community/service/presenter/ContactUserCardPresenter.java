/*
 * Forwards the binding of a card to a gas user to a newly created ContactUserCardModel, together
 * with the current view. It is skipped with no attached view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.ContactUserCardContract;
import com.obdetix.community.service.model.ContactUserCardModel;

public class ContactUserCardPresenter extends BasePresenter<ContactUserCardContract.Model, ContactUserCardContract.View> implements ContactUserCardContract.Presenter {

    @Override
    protected ContactUserCardModel createModule() {
        return new ContactUserCardModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void userCardBind(String gasUserId, String cardMac) {
        if (isViewAttached()) {
            // gasUserId comes before cardMac, and both are Strings, so swapping them would still
            // compile.
            getModule().userCardBind(gasUserId, cardMac, getView());
        }
    }
}
