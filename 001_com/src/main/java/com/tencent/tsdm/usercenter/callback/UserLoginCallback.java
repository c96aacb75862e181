/*
 * Abstract callback for user login: the constructor calls native nativeNew, and subclasses
 * implement OnUserLoginResult with a ReturnMessage and a UserLoginRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.loginconstansts.UserLoginRsp;

/**
 * 用户登陆回调
 */

public abstract class UserLoginCallback extends NativeClassBase {
    public UserLoginCallback() {
        // Throws UnsatisfiedLinkError here if the native library holding nativeNew is not loaded
        // yet.
        nativeNew();
    }

    /**
     * 通知JAVA用户登陆结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnUserLoginResult(ReturnMessage msg, UserLoginRsp rsp);

    @Override
    public native void nativeNew();

}
