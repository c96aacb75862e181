/*
 * Abstract callback for session validity checks: the constructor calls native nativeNew, and
 * subclasses implement OnSessionVerifyResult with a ReturnMessage and a SessionVerifyRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.loginconstansts.SessionVerifyRsp;

/**
 *Session有效验证回调
 */

public abstract class SessionVerifyCallback extends NativeClassBase {
    public SessionVerifyCallback() {
        // Runs before subclass field initializers, so nativeNew cannot read subclass state.
        nativeNew();
    }

    /**
     * 通知JAVASession有效性验证结果
     * @param msg：回调结构体
     * @param rsp：返回结果
     */
    public abstract void OnSessionVerifyResult(ReturnMessage msg, SessionVerifyRsp rsp);

    @Override
    public native void nativeNew();
}
