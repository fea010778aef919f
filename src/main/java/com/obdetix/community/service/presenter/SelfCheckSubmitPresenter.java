/*
 * Presenter for the self-inspection form. queryUserSelfCheckFormInfo loads the form for a gas
 * user, and saveSelfCheckFormInfo submits the filled form with its device list and color group
 * list. Each call goes to SelfCheckSubmitModel with the view, and only while a view is attached.
 * The two calls share no state here, so their order is left to the screen.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.contract.SelfCheckSubmitContract;
import com.obdetix.community.service.model.SelfCheckSubmitModel;

import java.util.List;

/**
 * 自检表单提交
 */
public class SelfCheckSubmitPresenter extends BasePresenter<SelfCheckSubmitContract.Model,SelfCheckSubmitContract.View> implements SelfCheckSubmitContract.Presenter {


    @Override
    protected SelfCheckSubmitModel createModule() {
        return new SelfCheckSubmitModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryUserSelfCheckFormInfo(String gasUserId) {
        if(isViewAttached()){
            getModule().queryUserSelfCheckFormInfo(gasUserId,getView());
        }
    }

    @Override
    public void saveSelfCheckFormInfo(String gasUserId, String buildingName, String gasEnterprise, String gasUserAddress, String gasUserPhone, String haveContract, String otherHiddenDanger, String gasUserName, String gasUserRealName, List<SelfCheckDeviceMessage> deviceMessageList, List<SelfCheckGroupMessage> colorMessageList) {
        // The nine text values and two lists are forwarded positionally in declared order, so the
        // model's parameter order must match exactly.
        if(isViewAttached()){
            getModule().saveSelfCheckFormInfo(gasUserId,buildingName,gasEnterprise,gasUserAddress,gasUserPhone,haveContract,otherHiddenDanger,gasUserName,gasUserRealName,deviceMessageList,colorMessageList,getView());
        }
    }
}
