package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.CompanyBean;

/**
 * Company search by name within a city code for one user. The matching CompanyBean or an error
 * message returns through the View.
 */
public interface GasCompanyListContract {

    interface View extends IBaseView {


        void queryGasCompanyListSuccess(CompanyBean companyBean);

        void queryGasCompanyListFail(String errorMessage);
    }

    interface Presenter {

        void queryGasCompanyList(String userid, String companyName, String cityCode);
    }

    interface Model extends IBaseModel {

        void queryGasCompanyList(String userid, String companyName, String cityCode, GasCompanyListContract.View view);
    }
}
