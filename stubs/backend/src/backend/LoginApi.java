/*
 * Registers three routes sharing the store's one-time codes, keyed by phone and type: issuing a
 * six-digit code, logging in by code or by password, and setting a password with a type 2 code.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

/**
 * Verify codes, code and password login, and setting a password. The SMS gateway is this
 * process's console: each issued code is printed there.
 */
final class LoginApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(BackendServer backend) {
        Store store = backend.store;
        backend.route("api/verifyCode/getVerifyCode", call -> {
            String phone = call.param("phone");
            String type = call.param("type");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new BackendServer.ApiException("手机号码格式错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.codes.put(phone + "/" + type, code);
            System.out.println("[backend] SMS to " + phone + " (type " + type + "): verify code " + code);
            return "";
        });
        backend.route("api/appUser/login", call -> {
            String account = call.param("appUserAccount");
            Store.User user = store.userByAccount(account);
            if ("1".equals(call.param("loginType"))) {
                spendCode(store, account, "1", call.param("code"));
                if (user == null) {
                    user = store.addUser(account);
                }
            } else if (user == null || user.password == null || !user.password.equals(call.param("appUserPwd"))) {
                throw new BackendServer.ApiException("账号或密码错误");
            }
            JSONObject data = new JSONObject(true);
            data.put("token", store.newToken(user));
            data.put("userInfo", user.info());
            return data;
        });
        backend.route("api/appUser/setPassWord", call -> {
            Store.User user = call.user();
            spendCode(store, user.account, "2", call.param("code"));
            user.password = call.param("password");
            return "";
        });
    }

    private static void spendCode(Store store, String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(store.codes.get(key))) {
            throw new BackendServer.ApiException("验证码错误");
        }
        store.codes.remove(key);
    }
}
