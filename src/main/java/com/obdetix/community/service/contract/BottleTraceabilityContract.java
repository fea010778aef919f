/*
 * Resolves a qrcode string to a BottleSourceBean. The Model takes the qrcode and the View, which
 * receives either the bean or an error message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.BottleSourceBean;

public interface BottleTraceabilityContract {

    interface View extends IBaseView {


        void jumpTraceabilitySuccess(BottleSourceBean bottleSourceBean);

        void jumpTraceabilityFail(String errorMessage);
    }

    interface Presenter {

        void jumpTraceability(String qrcode);
    }

    interface Model extends IBaseModel {

        void jumpTraceability(String qrcode, View view);
    }
}
