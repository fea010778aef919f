package com.obdetix.community.common.http;

/**
 * The server's envelope: code 0 is success, any other code carries msg; data is the payload.
 */
public class HttpResult<T> {

    int code;

    String msg;

    T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
