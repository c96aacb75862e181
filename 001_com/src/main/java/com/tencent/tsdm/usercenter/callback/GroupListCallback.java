/*
 * Abstract callback for the team group list: construction calls native nativeNew, and
 * onGroupListResult takes a ReturnMessage and a GroupListRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.GroupListRsp;

/**
 * 组队列表回调
 */
public abstract class GroupListCallback extends NativeClassBase {
    public GroupListCallback() {
        // Runs before any subclass constructor body, so subclass state is not yet set when
        // nativeNew executes.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onGroupListResult(ReturnMessage msg, GroupListRsp response);
}
