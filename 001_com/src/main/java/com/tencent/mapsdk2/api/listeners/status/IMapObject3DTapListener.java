package com.tencent.mapsdk2.api.listeners.status;

import com.tencent.mapsdk2.api.models.data.Object3DInfo;

/**
 * 地图 Object3D 信息获取监听器
 * <p>
 * 该监听器的回调通知能监听到打开 Object3D 点选功能后返回的选择到 Object3D 信息，
 * 根据 Index 使用接口方法 {@link Map#getObject3DInfo(int)} 获取该 Index 所代表的
 * 模型样式 id、模型选择到的 Object3D 信息，若需要其他的单个 Object3D 信息，请根据对应的 Index
 * 访问接口方法，获取对应的信息
 *
 */
public interface IMapObject3DTapListener {

    /**
     * 点选或者点击撤销的 Object3D 信息回调接口
     *
     * @param object3D   需要返回的 object3D 信息
     * @param isPickSide 需要区分是点选还是点击撤销
     */
    void onObject3DPicked(Object3DInfo object3D, boolean isPickSide);

    /**
     * 回调地图中当前视野范围内可见的建筑 ID（支持灰度和室内面的获取）
     *
     * @param buildingType 建筑物类型 1: 建筑面灰度, 2: 室内面
     * @param buildingGuid 要发送的建筑物 ID
     */
    void onBuildingFirstVisited(int buildingType, String buildingGuid);

}
