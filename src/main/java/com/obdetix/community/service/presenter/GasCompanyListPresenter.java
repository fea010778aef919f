/*
 * Forwards a paged gas company search by keywords to a newly created GasCompanyListModel, together
 * with the current view. It is skipped when no view is attached.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.GasCompanyListContract;
import com.obdetix.community.service.model.GasCompanyListModel;

public class GasCompanyListPresenter extends BasePresenter<GasCompanyListContract.Model, GasCompanyListContract.View> implements GasCompanyListContract.Presenter {
    @Override
    protected GasCompanyListModel createModule() {
        return new GasCompanyListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryGasCompanyList(String page, String limit, String keyWords) {
        if (isViewAttached()) {
            // keyWords is passed as given, and an empty string is not filtered out here.
            getModule().queryGasCompanyList(page, limit, keyWords, getView());
        }
    }
}
