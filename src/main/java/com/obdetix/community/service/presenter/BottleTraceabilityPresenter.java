/*
 * Forwards a traceability lookup for one code number to a newly created BottleTraceabilityModel,
 * together with the current view. It is skipped when no view is attached.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.BottleTraceabilityContract;
import com.obdetix.community.service.model.BottleTraceabilityModel;

public class BottleTraceabilityPresenter extends BasePresenter<BottleTraceabilityContract.Model, BottleTraceabilityContract.View> implements BottleTraceabilityContract.Presenter {

    @Override
    protected BottleTraceabilityModel createModule() {
        return new BottleTraceabilityModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void jumpTraceability(String codeNo) {
        if (isViewAttached()) {
            // codeNo is passed unchanged, and the view goes last.
            getModule().jumpTraceability(codeNo, getView());
        }
    }
}
