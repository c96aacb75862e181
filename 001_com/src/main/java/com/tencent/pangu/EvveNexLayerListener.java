package com.tencent.pangu;

import com.tencent.pangu.plog.NativeClassBase;

/**
 * 用于监听敏捷图层数据准备完成的回调
 */
public abstract class EvveNexLayerListener extends NativeClassBase {

    /**
     * 敏捷图层数据准备完成后回调此方法。
     * @param biz   The biz name.
     * @param layerId  The unique identifier for the agile map layer.
     * @param folderPath   The path to the folder containing the updated layer data.
     * @param templateFileName  template file name with full path.
     * @param allLayerIds all layer ids in this version.
     */
    public abstract void onEvveNexLayerReady(String biz, String layerId, String folderPath, String templateFileName, String allLayerIds);
}
