package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

/**
 * Binds a card to a user name. The outcome returns through userCardBindSuccess or
 * userCardBindFail.
 */
public interface ContactUserCardContract {

    interface View extends IBaseView {


        void userCardBindSuccess();

        void userCardBindFail(String errorMessage);
    }

    interface Presenter {

        void userCardBind(String card_ID, String card_UserName);
    }

    interface Model extends IBaseModel {

        void userCardBind(String card_ID, String card_UserName,View view);
    }
}
