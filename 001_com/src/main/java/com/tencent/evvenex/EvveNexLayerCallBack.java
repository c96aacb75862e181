/*
 * Abstract callback passed to EvveNexManager.createLayer; each call carries a layer handle as a
 * long, with either status info or an int value keyed by string.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public abstract class EvveNexLayerCallBack extends NativeClassBase {

    /**
     * 状态同步
     */
    public abstract void onChangeStatus(long layerHandler, EvveNexLayerStatusInfo statusInfo);

    /**
     * key-value 自定义参数
     */
    public abstract void onCustomData(long layerHandler, String key, int value);
}
