package com.tencent.taes.okhttp.bean;

/**
 * http请求结果：code 为 0 表示成功，data 为解析后的响应
 */
public class HttpResponseBean<T> {

    public int code;

    public T data;
}
