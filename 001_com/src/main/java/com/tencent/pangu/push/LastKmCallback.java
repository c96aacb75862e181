package com.tencent.pangu.push;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * 最后一公里请求回调
 */
public abstract class LastKmCallback extends NativeClassBase {

    /**
     * 发送完成
     */
    public abstract void onLastKmResult(ReturnMessage res);
}
