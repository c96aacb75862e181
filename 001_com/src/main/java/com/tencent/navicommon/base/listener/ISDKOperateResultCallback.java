/*
 * Success-or-failure callback; a failure carries an int error code and a text.
 */
package com.tencent.navicommon.base.listener;

/**
 * 抽象SDK操作结果回调，仅保留Success和fail
 */
public interface ISDKOperateResultCallback {

    void onSuccess();

    void onFail(int errorCode,String info);
}
