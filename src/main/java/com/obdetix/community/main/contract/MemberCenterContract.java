/*
 * Defines the MVP roles for the member center: fetching the member's message and logging out, each
 * reported to the View as success or failure.
 */
package com.obdetix.community.main.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.main.bean.MemberCenterMessage;

public interface MemberCenterContract {
    interface Model extends IBaseModel {
        /**
         * The Model reports through getMemberCenterMessageSuccess with a MemberCenterMessage, or
         * through the Fail method with a message.
         */
        void getMemberCenterMessage(MemberCenterContract.View view);

        void loginOut(MemberCenterContract.View view);
    }

    interface View extends IBaseView {
        void getMemberCenterMessageSuccess(MemberCenterMessage memberCenterMessage);

        void getMemberCenterMessageFail(String message);

        /**
         * A successful logout carries no data; a failed one passes a message string.
         */
        void loginOutSuccess();

        void loginOutFail(String message);
    }

    interface Presenter {
        void getMemberCenterMessage();

        void loginOut();
    }
}
