/*
 * Relays device-list, hose-expiry, device-reminder and region requests from the view to the model.
 * Each method passes its arguments through unchanged and adds the current view, which the model
 * uses to report results. A call made while no view is attached is dropped silently, so the view
 * gets no callback for it.
 */
package com.obdetix.community.hose.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.hose.contract.SetHoseExpiredContract;
import com.obdetix.community.hose.model.SetHoseExpiredModel;

public class SetHoseExpiredPresenter extends BasePresenter<SetHoseExpiredContract.Model, SetHoseExpiredContract.View> implements SetHoseExpiredContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected SetHoseExpiredContract.Model createModule() {
        // The methods below reach this model only through getModule().
        return new SetHoseExpiredModel();
    }

    @Override
    public void queryDeviceList(String page, String limit) {
        // page and limit arrive as strings and go to the model unparsed.
        if (isViewAttached()) {
            getModule().queryDeviceList(page, limit, getView());
        }
    }

    @Override
    public void setHoseExpired(String hoseName, String useTime) {
        if (isViewAttached()) {
            // Only the hose name and use time go here; setDeviceExpired below also sends the
            // region and address fields.
            getModule().setHoseExpired(hoseName, useTime, getView());
        }
    }

    @Override
    public void setDeviceExpired(String deviceType, String deviceAliases, String deviceRemindStartDate, String deviceRemindPushDate, String deviceProvinceCode, String deviceCityCode, String deviceAreaCode, String deviceStreetCode, String deviceUseAddress) {
        if (isViewAttached()) {
            // All nine values are Strings, so swapping two of them still compiles; the order must
            // match the model's parameter list exactly.
            getModule().setDeviceExpired(deviceType, deviceAliases, deviceRemindStartDate, deviceRemindPushDate, deviceProvinceCode, deviceCityCode, deviceAreaCode, deviceStreetCode, deviceUseAddress, getView());
        }
    }

    @Override
    public void queryRegionList(String parentCode, int type) {
        // type is an int, while the codes in setDeviceExpired are passed as strings.
        if (isViewAttached()) {
            getModule().queryRegionList(parentCode, type, getView());
        }
    }
}
