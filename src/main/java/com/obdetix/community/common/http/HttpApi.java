/*
 * Builds the single ApiMethod on first request and hands the same instance to every later caller.
 */
package com.obdetix.community.common.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.obdetix.community.common.util.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client of the app: ApiMethod over OkHttp, JSON by fastjson, calls as RxJava 2
 * observables, against the server in Constant.HOST.
 */
public class HttpApi {

    private static ApiMethod apiMethod;

    /**
     * synchronized, so two threads asking at once cannot build two clients.
     */
    public static synchronized ApiMethod getApiMethod() {
        if (apiMethod == null) {
            // Allows 15 s to connect and 30 s to read; a slower server fails the call with a
            // timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            apiMethod = new Retrofit.Builder()
                    .baseUrl(Constant.HOST)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiMethod.class);
        }
        return apiMethod;
    }
}
