/*
 * Gson fills errno, msg and data from the JSON keys named in @SerializedName. The BaseResponse
 * overrides return these same fields, so code written against BaseResponse reads errno as the
 * response code and msg as the message.
 */
package com.zenlenix.lib.network.model;

import com.google.gson.annotations.SerializedName;
import com.zenlenix.lib.network.BaseResponse;

/**
 * 服务器返回数据的外壳：{"errno": 0, "msg": "...", "data": ...}
 *
 * errno 0 means success; any other value is the server's error code, carried on with msg.
 *
 * @param <T> data 的类型
 */
public class ApiResponse<T> extends BaseResponse<T> {

    /** 成功时的错误码 */
    public static final int SUCCESS_CODE = 0;

    @SerializedName("errno")
    private int errno;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply with no errno key leaves the int at 0, so it counts as success; {"errno":1001}
        // does not.
        return errno == SUCCESS_CODE;
    }

    @Override
    public int getResponseCode() {
        return errno;
    }

    @Override
    public String getResponseMsg() {
        return msg;
    }

    @Override
    public T getResponseData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResponse{errno=" + errno + ", msg='" + msg + "', data=" + data + "}";
    }
}
