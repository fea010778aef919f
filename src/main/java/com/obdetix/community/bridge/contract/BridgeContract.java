/*
 * Declares the points-add contract: the presenter takes a change type, and the model sends it and
 * reports back to the view through pointsAddSuccess or pointsAddFail with a message.
 */
package com.obdetix.community.bridge.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

public interface BridgeContract {
    interface View extends IBaseView {
        void pointsAddSuccess();
        void pointsAddFail(String message);
    }

    interface Presenter {
        void pointsAdd(String changeType);
    }

    interface Model extends IBaseModel {
        void pointsAdd(String changeType, View view);
    }
}
