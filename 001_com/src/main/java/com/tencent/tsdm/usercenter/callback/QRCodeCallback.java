/*
 * Abstract callback used for PC scan binding: construction calls native nativeNew, and subclasses
 * implement OnQRCodeResult with a ReturnMessage and a QRCodeRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.loginconstansts.QRCodeRsp;

/**
 *PC扫码绑定使用
 */

public abstract class QRCodeCallback extends NativeClassBase {
    public QRCodeCallback() {
        nativeNew();
    }

    @Override
    public native void nativeNew();
    /**
     * Not the same as GenerateQRCodeCallback.onQRCodeResult, which takes a GenerateQRCodeRsp.
     */
    public abstract void OnQRCodeResult(ReturnMessage msg, QRCodeRsp response);
}
