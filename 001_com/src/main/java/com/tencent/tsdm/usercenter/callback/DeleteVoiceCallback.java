/*
 * Abstract callback for deleting a voice: construction calls native nativeNew, and its result
 * method takes only a ReturnMessage, with no response object.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * 删除语音回调
 */
public abstract class DeleteVoiceCallback extends NativeClassBase {
    public DeleteVoiceCallback() {
        nativeNew();
    }

    @Override
    public native void nativeNew();
    public abstract void onDeleteVoiceResult(ReturnMessage msg);
}
