package com.tencent.wecarnavi.business.pip;

import com.tencent.mapsdk2.api.TextureMapView;
import com.tencent.mapsdk2.api.models.data.LaneTransparentParam;
import com.tencent.wecarnavi.business.map.Map;

import app.carmap.CarMapControlManager;

/**
 * PIP 地图回调接口
 * 由 {@link PipMapController} 通知 PIP 地图的事件, 例如地图创建、显示、隐藏
 */
public interface IPipMapCallback {

    /**
     * 获取车道透明参数
     */
    LaneTransparentParam getLaneTransparentParam();

    /**
     * 接收到 PIP 实例的覆盖物信息通知
     * @param msg 覆盖物信息
     */
    void onOverlayInfo(String msg);

    /**
     * PIP 地图视角发生变化时的回调
     * @param mapView PIP地图 view
     * @param lng     經度
     * @param lat     緯度
     * @param z       縮放級別
     * @param rotation 地图旋转角度
     */
    void onPipCameraChange(TextureMapView mapView, double lng, double lat, double z, double rotation);


    /**
     * PIP地图創建成功回调
     * 回调时控制器已完成基础设置:
     * 1.关闭智慧视图
     * 2.关闭定位跟随模式
     * 3.使用 HD/SD 外部样式配置
     * @param operator PIP地图控制器
     * @param mapView PIP地图 view
     * @param map     map对象
     */
    void onPipMapCreate(CarMapControlManager operator, TextureMapView mapView, Map map);

    /**
     * PIP 地图显示时的通知
     * @param mapView PIP地图 view
     */
    void onPipMapShow(TextureMapView mapView);

    /**
     * PIP 地图隐藏时的通知
     * @param hideMap     是否因 PIP 实例销毁而隐藏
     */
    void onPipMapHide(boolean hideMap);

    /**
     * 用户触摸到 PIP 控件
     */
    void onTouch();
}
