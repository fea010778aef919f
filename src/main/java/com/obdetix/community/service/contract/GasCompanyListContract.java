package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.CompanyBean;

/**
 * Company search by keywords, one page at a time. The matching CompanyBean or an error
 * message returns through the View.
 */
public interface GasCompanyListContract {

    interface View extends IBaseView {


        void queryGasCompanyListSuccess(CompanyBean companyBean);

        void queryGasCompanyListFail(String errorMessage);
    }

    interface Presenter {

        void queryGasCompanyList(String page, String limit, String keyWords);
    }

    interface Model extends IBaseModel {

        void queryGasCompanyList(String page, String limit, String keyWords, GasCompanyListContract.View view);
    }
}
