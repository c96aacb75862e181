package com.tencent.pangu.account;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * 接入公版账户回调基类
 */

public abstract class IAccountListener extends NativeClassBase {

    /**
     * 账户二维码回调
     */
    public abstract void onQRCodeLogin(ReturnMessage msg, QRCodeLoginResult qrCodeData);
}
