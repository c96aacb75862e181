/*
 * Abstract callback for invite code generation: construction calls native nativeNew, and
 * onInviteCodeResult takes a ReturnMessage and an InviteCodeRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.InviteCodeRsp;

/**
 * 生成邀请码回调
 */
public abstract class InviteCodeCallback extends NativeClassBase {
    public InviteCodeCallback() {
        nativeNew();
    }

    /**
     * Overrides the base declaration as native, so the body lives in a loaded native library.
     */
    @Override
    public native void nativeNew();

    public abstract void onInviteCodeResult(ReturnMessage msg, InviteCodeRsp response);
}
