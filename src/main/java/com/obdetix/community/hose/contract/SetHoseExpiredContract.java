/*
 * MVP contract for setting up expiry reminders. The presenter loads regions one level at a time
 * and devices page by page. It then submits either a hose name with a use time or a full device
 * reminder with dates, region codes and an address. The model performs each request and calls the
 * View directly, with exactly one success and one failure callback per operation.
 */
package com.obdetix.community.hose.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.hose.bean.DeviceBean;
import com.obdetix.community.hose.bean.RegionMessage;

import java.util.List;

/**
 * 设置软管过期提醒
 */
public interface SetHoseExpiredContract {

    interface Presenter{
        /**
         * parentCode picks the region whose children are listed. type is not sent to the server;
         * SetHoseExpiredModel echoes it back in queryRegionListSuccess so the View knows which
         * picker level the list fills.
         */
        void queryRegionList(String parentCode,int type);

        void setHoseExpired(String hoseName,String useTime);

        void queryDeviceList(String page,String limit);

        /**
         * The parameter order must match Model.setDeviceExpired, whose implementation sends each
         * value under a key of the same name.
         */
        void setDeviceExpired( String deviceType,
                       String deviceAliases,
                       String deviceRemindStartDate,
                       String deviceRemindPushDate,
                       String deviceProvinceCode,
                       String deviceCityCode,
                       String deviceAreaCode,
                       String deviceStreetCode,
                       String deviceUseAddress);

    }

    interface View extends IBaseView{
        void queryRegionListSuccess(List<RegionMessage> data,int type);

        /**
         * Unlike the success callback, the failure carries no type, so the View cannot tell which
         * region level failed.
         */
        void queryRegionListFail(String msg);

        void setHoseExpiredSuccess();

        void setHoseExpiredFail(String msg);

        void queryDeviceListSuccess(DeviceBean data);

        void queryDeviceListFail(String msg);

        void setDeviceExpiredSuccess();

        void setDeviceExpiredFail(String msg);
    }

    interface Model extends IBaseModel{
        void queryRegionList(String parentCode,int type,View view);

        void setHoseExpired(String hoseName,String useTime,View view);

        void queryDeviceList(String page,String limit,View view);

        void setDeviceExpired( String deviceType,
                               String deviceAliases,
                               String deviceRemindStartDate,
                               String deviceRemindPushDate,
                               String deviceProvinceCode,
                               String deviceCityCode,
                               String deviceAreaCode,
                               String deviceStreetCode,
                               String deviceUseAddress,
                       View view);
    }
}
