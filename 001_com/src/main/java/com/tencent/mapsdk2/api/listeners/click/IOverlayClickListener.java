package com.tencent.mapsdk2.api.listeners.click;

import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;

import java.util.List;

/**
 * 覆盖物点击回调监听器
 *
 */
public interface IOverlayClickListener {

    /**
     * 标记点点击回调接口
     * @param tappedInfo
     *             点击的标记点信息
     */
    void onClusterClick(ClusterTappedInfo tappedInfo);

    /**
     * 覆盖物点击回调接口
     * 
     * @param overlay
     *            点击的覆盖物
     * @param screenX
     *            点击的屏幕点x坐标
     * @param screenY
     *            点击的屏幕点y坐标
     */
    boolean onOverlayClick(List<BaseOverlay> overlay, float screenX, float screenY, int layerType);

    /**
     * 罗盘点击
     * 
     * @param screenX
     */
    void onCompassClick(int screenX);

    /**
     * 定位图点击
     * 
     * @param screenX
     */
    void onLocatorClick(int screenX);

    /**
     * 实时路况路段收费点点击
     * @param info
     */
    void onRoadClosureMarkerClick(RoadClosureInfo info);
    
    /**
     * 轻量级Marker点击
     * @param groupName
     * @param ids
     * @param size
     */
    default void onAgileClick(String groupName, byte[] ids, int size) {};
 
}
