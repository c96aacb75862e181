/*
 * Called on map instance destruction so the host releases its extra data.
 */
package com.tencent.mapsdk2.api.listeners.status;

public interface IMapCycleListener {

    /**
     * 地图实例销毁回调，用户在此回调内，一些指定的额外数据的清理和释放
     */
    void onMapDestroy();

}
