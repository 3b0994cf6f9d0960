package com.zenlenix.lib.network;

/**
 * 服务器返回数据的基类
 *
 * Written in Java so that Kotlin callers can use both the getter form ({@code isSuccess()},
 * {@code getResponseData()}) and the property form ({@code isSuccess}, {@code responseData}).
 *
 * @param <T> 数据类型
 */
public abstract class BaseResponse<T> {

    /**
     * 请求是否成功，由子类按服务器的约定判断
     */
    public abstract boolean isSuccess();

    /**
     * 服务器返回的错误码
     */
    public abstract int getResponseCode();

    /**
     * 服务器返回的消息
     */
    public abstract String getResponseMsg();

    /**
     * 服务器返回的数据
     */
    public abstract T getResponseData();
}
