package com.obdetix.community.hose.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.hose.contract.SetHoseExpiredContract;
import com.obdetix.community.hose.model.SetHoseExpiredModel;

/**
 * Passes device, region and expiry requests to SetHoseExpiredModel, with the attached view as the
 * result receiver.
 */
public class SetHoseExpiredPresenter extends BasePresenter<SetHoseExpiredContract.Model, SetHoseExpiredContract.View> implements SetHoseExpiredContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected SetHoseExpiredContract.Model createModule() {
        return new SetHoseExpiredModel();
    }

    @Override
    public void queryDeviceList(String token, String search) {
        // When no view is attached the request is never sent, so there is nothing to report back.
        if (isViewAttached()) {
            getModule().queryDeviceList(token, search, getView());
        }
    }

    @Override
    public void setHoseExpired(String token, String gov_id) {
        if (isViewAttached()) {
            // Only the id goes along with the token here; setDeviceExpired below also sends the
            // region and contact fields.
            getModule().setHoseExpired(token, gov_id, getView());
        }
    }

    @Override
    public void setDeviceExpired(String token, String gov_id, String pro_id, String city_id, String area_id, String community_id, String name, String sex, String phone) {
        if (isViewAttached()) {
            getModule().setDeviceExpired(token, gov_id, pro_id, city_id, area_id, community_id, name, sex, phone, getView());
        }
    }

    @Override
    public void queryRegionList(String token, int proId) {
        // proId is an int, while the ids in setDeviceExpired are passed as strings.
        if (isViewAttached()) {
            getModule().queryRegionList(token, proId, getView());
        }
    }
}
