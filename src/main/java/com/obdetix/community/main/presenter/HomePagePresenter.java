/*
 * Passes the home screen's requests to a HomePageModel along with the attached view, so the model
 * can call the view back with results. Every call is guarded by isViewAttached(). When no view is
 * attached, the request is skipped and no callback follows.
 */
package com.obdetix.community.main.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.main.contract.HomePageContract;
import com.obdetix.community.main.model.HomePageModel;

public class HomePagePresenter extends BasePresenter<HomePageContract.Model, HomePageContract.View> implements HomePageContract.Presenter {

    @Override
    protected HomePageModel createModule() {
        // HomePageModel has no fields, so this single instance can serve every request below.
        return new HomePageModel();
    }

    @Override
    public void getHomePageMessage() {
        if (isViewAttached()){
            getModule().getHomePageMessage(getView());
        }
    }

    @Override
    public void signIn(String point) {
        if (isViewAttached()){
            getModule().signIn(point,getView());
        }
    }

    @Override
    public void pointsAdd(String changeType) {
        if (isViewAttached()){
            getModule().pointsAdd(changeType,getView());
        }
    }

    @Override
    public void queryFootNews(String page, String limit,String typeId) {
        if (isViewAttached()){
            getModule().queryFootNews(page,limit,typeId,getView());
        }
    }

    /**
     * Does nothing; requests start only when one of the methods above is called.
     */
    @Override
    public void start() {

    }
}
