package com.tencent.mapsdk2.api.listeners.callbacks;

/**
 * 皮肤加载状态回调
 */
public interface ISkinLoadCallback {

    /**
     *
     * @param layerID mapLayer对应的常量作为
     * @param errorCode
     * @param errorStr
     */
    void onSkinLoadStatus(int layerID,int errorCode,String errorStr);
}
