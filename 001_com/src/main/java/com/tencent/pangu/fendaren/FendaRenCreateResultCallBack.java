package com.tencent.pangu.fendaren;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.fendaren.api.common.FendaRenCreatedResultInfo;

/**
 * MapBiz实例创建结果回调
 *
 * <p>
 * 创建MapBiz实例的回调
 */
public abstract class FendaRenCreateResultCallBack extends NativeClassBase {
    /**
     * nativeNew
     */
    @Override
    public native void nativeNew();

    /**
     * 实例化回调
     *
     * @param fendaRenCreatedResultInfo MapBiz创建结果
     */
    public abstract void onCreatedResult(FendaRenCreatedResultInfo fendaRenCreatedResultInfo);
}
