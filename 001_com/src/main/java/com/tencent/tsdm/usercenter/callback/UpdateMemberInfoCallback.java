/*
 * Abstract callback for updating team member info: construction calls native nativeNew, and
 * onUpdateMemberInfoResult takes a ReturnMessage and an UpdateMemberRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.UpdateMemberRsp;

/**
 * 组队成员信息更新回调
 */
public abstract class UpdateMemberInfoCallback extends NativeClassBase {
    public UpdateMemberInfoCallback() {
        // Runs before any subclass constructor body, so subclass fields are defaults during
        // nativeNew.
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onUpdateMemberInfoResult(ReturnMessage msg, UpdateMemberRsp response);
}
