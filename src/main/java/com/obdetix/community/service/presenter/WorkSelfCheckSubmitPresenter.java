/*
 * Presenter for the property-side self-inspection form, run through WorkSelfCheckSubmitModel with
 * three requests: loading a gas user's cylinders, loading form info for a company, and saving the
 * filled form with its device and color group lists. Each is forwarded with the view and only
 * while one is attached. No state is kept here, so the screen decides the order.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.contract.WorkSelfCheckSubmitContract;
import com.obdetix.community.service.model.WorkSelfCheckSubmitModel;

import java.util.List;

/**
 * 物业端自检
 */
public class WorkSelfCheckSubmitPresenter extends BasePresenter<WorkSelfCheckSubmitContract.Model,WorkSelfCheckSubmitContract.View> implements WorkSelfCheckSubmitContract.Presenter {

    @Override
    protected WorkSelfCheckSubmitModel createModule() {
        return new WorkSelfCheckSubmitModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void getGasUserBottles(String gasUserId) {
        if(isViewAttached()){
            getModule().getGasUserBottles(gasUserId,getView());
        }
    }

    /**
     * Unlike SelfCheckSubmitPresenter, this form query is keyed by a company id, not a gas user
     * id.
     */
    @Override
    public void queryUserSelfCheckFormInfo(String companyId) {
        if(isViewAttached()){
            getModule().queryUserSelfCheckFormInfo(companyId,getView());
        }
    }

    @Override
    public void saveSelfCheckFormInfo(String gasUserId, String buildingName, String gasEnterprise, String gasUserAddress, String gasUserPhone, String haveContract, String otherHiddenDanger, String gasUserName, String gasUserRealName, List<SelfCheckDeviceMessage> deviceMessageList, List<SelfCheckGroupMessage> colorMessageList) {
        if(isViewAttached()){
            getModule().saveSelfCheckFormInfo(gasUserId,buildingName,gasEnterprise,gasUserAddress,gasUserPhone,haveContract,otherHiddenDanger,gasUserName,gasUserRealName,deviceMessageList,colorMessageList,getView());
        }
    }
}
