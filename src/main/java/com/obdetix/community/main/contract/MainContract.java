/*
 * Defines the MVP roles for the main screen, which fetch an upload token, the home page message
 * and version information; Model results come back through the View's paired Success and Fail
 * methods.
 */
package com.obdetix.community.main.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.main.bean.QiNiuMessage;
import com.obdetix.community.update.VersionMessage;

public interface MainContract {
    interface Model extends IBaseModel {
        /**
         * The Model receives the View so it can call getQiNiuTokenSuccess or getQiNiuTokenFail.
         */
        void getQiNiuToken(MainContract.View view);

        void getHomePageMessage(MainContract.View view);

        /**
         * The current version string goes to the Model, and any VersionMessage comes back through
         * getVersionSuccess.
         */
        void getVersion(String version, MainContract.View view);
    }

    interface View extends IBaseView {
        void getQiNiuTokenSuccess(QiNiuMessage qiNiuMessage);

        void getQiNiuTokenFail(String message);

        /**
         * This success callback takes no data, unlike the one in HomePageContract.
         */
        void getHomePageMessageSuccess();

        void getHomePageMessageFail(String message);

        void getVersionSuccess(VersionMessage versionMessage);

        void getVersionFail(String message);
    }

    interface Presenter {
        void getQiNiuToken();

        void getHomePageMessage();

        void getVersion(String version);
    }
}
