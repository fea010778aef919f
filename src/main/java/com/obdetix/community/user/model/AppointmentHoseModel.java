/*
 * Sends two requests for the booking screen, placing an appointment and listing companies page by
 * page. Both build a string map, serialize it with fastjson into a request body, add the token
 * saved under "token_key", and subscribe through ApiService.apiSubscribe. Each reply is split on
 * result code 0 into the View's Success or Fail method. No state is kept between calls, so the two
 * methods can run in any order.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.bean.CompanyBean;
import com.obdetix.community.user.contract.AppointmentHoseContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppointmentHoseModel implements AppointmentHoseContract.Model {

    @Override
    public void appointmentHose(String type, String companyId, String phone, String address, String userName, AppointmentHoseContract.View mView) {
        // All five form values share one flat map; by fastjson's default a null value is left out
        // of the JSON rather than written as null.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("companyId", companyId);
        map.put("phone", phone);
        map.put("address", address);
        map.put("userName", userName);
        // The map becomes JSON text, e.g. {"type":"1","companyId":"7",...} in HashMap order, and
        // is sent under a form-urlencoded media type while "application/json" is passed to the API
        // separately.
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The reply type is HttpResult<String>, and its data is never read; only the code and
        // message matter here.
        ApiService.apiSubscribe(HttpApi.getApiMethod().appointmentHose(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // Code 0 calls appointmentHoseSuccess with no arguments; any other code sends the
                // server's message to appointmentHoseFail.
                if (result.getCode() == 0) {
                    mView.appointmentHoseSuccess();
                } else {
                    mView.appointmentHoseFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors reuse appointmentHoseFail with the exception's
                // message, so the view handles both failure kinds in one place.
                mView.appointmentHoseFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void queryCompanyList( String pageSize, String pageNum, AppointmentHoseContract.View mView) {
        // Only the two paging values go into the body here; pageSize "20" with pageNum "1" asks
        // for the first twenty-entry page, as the server reads them.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The same token lookup runs again, so each call uses the token stored at that moment.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryCompanyList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<CompanyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<CompanyBean> result) {
                // A zero code passes the CompanyBean as received; any other code passes the server
                // message to the Fail callback.
                if (result.getCode() == 0) {
                    mView.queryCompanyListSuccess(result.getData());
                } else {
                    mView.queryCompanyListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception's message goes to the same Fail callback as a server rejection.
                mView.queryCompanyListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
