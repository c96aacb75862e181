/*
 * Generic server reply made of an int code, a message and a typed payload.
 */
package com.tencent.taes.okhttp.bean;

/**
 * 服务端响应的公共结构
 */
public class BaseResponse<T> {

    public int code;

    public String msg;

    public T data;
}
