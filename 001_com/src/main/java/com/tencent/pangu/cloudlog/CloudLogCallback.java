/*
 * Abstract receiver for lifecycle results, each given a ReturnMessage: one call on successful
 * initialization, one on failed initialization, one when destruction completes.
 */
package com.tencent.pangu.cloudlog;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class CloudLogCallback extends NativeClassBase {
    // 销毁完成时调用
    public abstract void onDestroy(ReturnMessage message);

    // 初始化失败回调
    public abstract void onInitFail(ReturnMessage message);

    // 初始化成功回调
    public abstract void onInitSuccess(ReturnMessage message);
}
