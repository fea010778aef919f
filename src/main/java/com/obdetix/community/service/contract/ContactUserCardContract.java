package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

/**
 * Binds a card to a gas user. The outcome returns through userCardBindSuccess or
 * userCardBindFail.
 */
public interface ContactUserCardContract {

    interface View extends IBaseView {


        void userCardBindSuccess();

        void userCardBindFail(String errorMessage);
    }

    interface Presenter {

        void userCardBind(String gasUserId, String cardMac);
    }

    interface Model extends IBaseModel {

        void userCardBind(String gasUserId, String cardMac,View view);
    }
}
