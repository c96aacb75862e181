package com.tencent.mapsdk2.api.listeners.camera;

import com.tencent.mapsdk2.api.models.data.CameraPosition;

/**
 * 地图相机发生改变移动监听器
 *
 */
public interface ICameraChangeListener {

    /**
     * 地图相机发生改变时的回调接口
     */
    void onCameraChange(int type, CameraPosition position, int source);

    /**
     * 地图相机移动完成回调接口
     * 
     * @param cameraPosition
     *            移动后地图状态
     */
    void onCameraChangeFinish(CameraPosition cameraPosition, int source);

    /**
     * 地图相机开始移动回调接口
     *
     * @param cameraPosition
     *            地图状态
     * @param source
     *            引起地图移动的来源
     */
    void onCameraChangeStart(CameraPosition cameraPosition, int source);
}
