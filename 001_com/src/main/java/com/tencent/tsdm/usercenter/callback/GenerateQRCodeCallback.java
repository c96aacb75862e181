/*
 * Abstract callback used for PC scan binding: construction calls native nativeNew, and subclasses
 * receive a ReturnMessage with a GenerateQRCodeRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.loginconstansts.GenerateQRCodeRsp;

/**
 * PC扫码绑定使用
 */
public abstract class GenerateQRCodeCallback extends NativeClassBase {
    public GenerateQRCodeCallback() {
        nativeNew();
    }

    @Override
    public native void nativeNew();
    /**
     * Distinct from QRCodeCallback, whose method is OnQRCodeResult with a capital O and takes a
     * QRCodeRsp.
     */
    public abstract void onQRCodeResult(ReturnMessage msg, GenerateQRCodeRsp response);
}
