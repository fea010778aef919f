package com.obdetix.community.common.util;

/**
 * Keys and addresses shared by the screens. Every address the app reaches is built from HOST: this
 * machine by default, another with the system property app.host.
 */
public class Constant {

    public static final String HOST = System.getProperty("app.host",
            "http://127.0.0.1:" + System.getProperty("backend.port", "18080") + "/");

    /**
     * SPUtils key of the upload token.
     */
    public static String QI_NIU_TOKEN_KEY = "qi_niu_token_key";

    /**
     * Prefix that makes an uploaded file's key into its address.
     */
    public static String QI_NIU_HOST = HOST + "files/";
}
