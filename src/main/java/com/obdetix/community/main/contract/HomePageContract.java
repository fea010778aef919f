/*
 * Defines the home page MVP roles: the Model runs the home, sign-in, points and footer news
 * requests and reports each one to the View through a matching Success or Fail method, and the
 * Presenter exposes the same four requests without a view argument.
 */
package com.obdetix.community.main.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.main.bean.HomePageBean;
import com.obdetix.community.main.bean.HomePageNewsBean;

public interface HomePageContract {
    interface Model extends IBaseModel {
        /**
         * Each Model method takes the View so the result can go to its paired callback, for
         * example signIn to signInSuccess or signInFail.
         */
        void getHomePageMessage(HomePageContract.View view);

        void signIn(String point,HomePageContract.View view);

        void pointsAdd(String changeType,HomePageContract.View view);

        /**
         * The page, limit and typeId values are passed as Strings, so any number must be turned
         * into text by the caller.
         */
        void queryFootNews(String page,String limit,String typeId,HomePageContract.View view);
    }

    interface View extends IBaseView {
        void getHomePageMessageSuccess(HomePageBean homePageBean);

        void getHomePageMessageFail(String message);

        void signInSuccess(String message);

        void signInFail(String message);

        /**
         * Unlike the other success callbacks, this one carries no data.
         */
        void pointsAddSuccess();

        void pointsAddFail(String message);

        void queryFootNewsSuccess(HomePageNewsBean bean);

        void queryFootNewsFail(String message);
    }

    /**
     * Mirrors the Model's requests; a presenter supplies the View itself when it calls the Model.
     */
    interface Presenter {
        void getHomePageMessage();

        void signIn(String point);

        void pointsAdd(String changeType);

        void queryFootNews(String page,String limit,String typeId);
    }
}
