/*
 * Defines the roles for the settings screen's two requests, cancellation and a version lookup.
 * Each model method takes the View that receives the Success or Fail result.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.update.VersionMessage;

public interface SettingContract {
    interface Model extends IBaseModel{
        void cancellation(View mView);

        /**
         * The caller supplies versionCode as a string; a successful reply carries a
         * VersionMessage.
         */
        void getVersion(String versionCode, View mView);
    }

    interface View extends IBaseView{
        void cancellationSuccess();

        void cancellationFail(String err);

        void getVersionSuccess(VersionMessage content);

        void getVersionFail(String err);
    }

    interface Presenter{
        void cancellation();

        void getVersion(String versionCode);
    }
}
