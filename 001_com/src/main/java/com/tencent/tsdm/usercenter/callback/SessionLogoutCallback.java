/*
 * Abstract callback for logging out: the constructor calls native nativeNew, and subclasses
 * implement OnSessionLogoutResult with a ReturnMessage and a SessionLogoutRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.loginconstansts.SessionLogoutRsp;

/**
 *退出登录回调
 */

public abstract class SessionLogoutCallback extends NativeClassBase {
    public SessionLogoutCallback() {
        // Throws UnsatisfiedLinkError here if the native library for nativeNew is not loaded yet.
        nativeNew();
    }

    /**
     * 通知JAVA退出登录结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnSessionLogoutResult(ReturnMessage msg, SessionLogoutRsp rsp);

    @Override
    public native void nativeNew();
}
