/*
 * Reports a command's outcome: a message on success, code plus message on failure.
 */
package com.tencent.navicommon.service.navisdk;

/**
 * <p>Description: SDK PA开放接口服务调用回调</p>
 */
public interface NaviSdkApiCallback {
    void onExecutionSuccess(String msg);
    void onExecutionFailed(int code, String msg);
}
