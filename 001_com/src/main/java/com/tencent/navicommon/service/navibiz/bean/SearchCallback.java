package com.tencent.navicommon.service.navibiz.bean;

/**
 * 搜索结果回调
 *
 */
public interface SearchCallback<T> {

    /**
     * 搜索成功
     *
     * @param t 搜索结果
     */
    void onSearchSuccess(T t);

    /**
     * 搜索失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onSearchFailure(int errCode, String errMsg);

}
