package com.tencent.mapsdk2.api.controllers;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.mapsdk2.api.listeners.callbacks.IClusterAgileMarkerOptionListener;
import com.tencent.mapsdk2.api.listeners.callbacks.ICustomMarkerCallback;
import com.tencent.mapsdk2.api.listeners.click.IOverlayClickListener;
import com.tencent.mapsdk2.api.listeners.overlay.ILocatorModel3DParseResultListener;
import com.tencent.mapsdk2.api.listeners.overlay.IMarkerStatusListener;
import com.tencent.mapsdk2.api.models.data.ItemAvoidInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Circle;
import com.tencent.mapsdk2.api.models.overlays.CircleOptions;
import com.tencent.mapsdk2.api.models.overlays.ClusterData;
import com.tencent.mapsdk2.api.models.overlays.CommonLane;
import com.tencent.mapsdk2.api.models.overlays.CommonLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArea;
import com.tencent.mapsdk2.api.models.overlays.GuideAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArrow;
import com.tencent.mapsdk2.api.models.overlays.GuideArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideLine;
import com.tencent.mapsdk2.api.models.overlays.GuideLineOptions;
import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.mapsdk2.api.models.overlays.Lane;
import com.tencent.mapsdk2.api.models.overlays.LaneOptions;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.mapsdk2.api.models.overlays.Model3D;
import com.tencent.mapsdk2.api.models.overlays.Model3DOptions;
import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.RegionLane;
import com.tencent.mapsdk2.api.models.overlays.RegionLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.RegularPolygon;
import com.tencent.mapsdk2.api.models.overlays.RegularPolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadArea;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaArrow;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaPro;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaProOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.mapsdk2.api.models.overlays.SpecialLane;
import com.tencent.mapsdk2.api.models.overlays.SpecialLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TargetLane;
import com.tencent.mapsdk2.api.models.overlays.TargetLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TurnWall;
import com.tencent.mapsdk2.api.models.overlays.TurnWallOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 点标记(Overlay)控制
 */
@SuppressWarnings("unused")
abstract public interface OverlayController {
    /**
     * 增加3d模型材质
     *
     * @param options 材质配置选项
     */
    void add3DModelMaterial(MaterialOptions options);

    /**
     * 调整两个点标记的上下层级
     */
    int bringMarkerAbove(int markerIdA, int markerIdB);
    
    /**
     * Counterpart of bringMarkerAbove and takes the same two marker ids. It returns an int status,
     * like bringMarkerAbove.
     */
    int bringMarkerBelow(int markerIdA, int markerIdB);

    /**
     * 创建一个点聚合点
     *
     * @param points    点聚合中的所有点的坐标和id
     * @param icon      创建一个点聚合点,里面的所有点都使用同一个icon显示
     * @param iconFocus 当选中时候,显示聚合点使用的icon
     * @param gCodeX    标注x坐标归一化值
     * @param gCodeY    标注y坐标归一化值
     * @param iAnchorX  标注x坐标锚点
     * @param iAnchorY  标注y坐标锚点
     * @return group_id 点聚合点的id
     */
    int createClusterGroup(ArrayList<ClusterData> points, MarkerOptions icon,
                           MarkerOptions iconFocus, float gCodeX, int gCodeY, Pair<Integer, Integer> iAnchorX, Pair<Integer, Integer> iAnchorY);

    /**
     * 基于Json样式创建点聚合信息
     * 基于点类型动态确定数据，如果不传入ClusterData.type则默认全部点类型相同，最终返回聚合点id
     * 聚合样式json - {"clusterPointText": "#SUM#","normalStyle": [{"imageUrl": "https://...","color": -9210336}],"focusStyle": [{"imageUrl": "https://...","color": -15105434}]}
     *
     * @param points      定位点集合
     * @param normalUrl   普通样式资源路径
     * @param focusUrl    选中样式资源路径
     * @param gCodeX      标注x坐标归一化值
     * @param gCodeY      标注y坐标归一化值
     * @param iAnchorX    标注x坐标锚点
     * @param iAnchorY    标注y坐标锚点
     * @param converterId 转化器id，不传id则使用默认转化器
     */
    int createClusterGroup(ArrayList<ClusterData> points, String normalUrl, String focusUrl, float gCodeX, int gCodeY, Pair<Integer, Integer> iAnchorX, Pair<Integer, Integer> iAnchorY,
                           Integer converterId);

    /**
     * 删除目标聚合点
     *
     * @param group_Id 要删除的点聚合
     */
    void removeClusterGroup(int group_Id);

    /**
     * 给聚合点集合增加一个新的点
     *
     * @param itemid      点的数据
     * @param group_Id    要添加给的目标点聚合点
     */
    void addClusterItem(ClusterData itemid, int group_Id);

    /**
     * 给聚合点集合删除一个点
     *
     * @param itemid      点的id
     * @param group_Id    要删除给的目标点聚合点
     */
    void removeClusterItem(int itemid, int group_Id);

    /**
     * 设置目标点聚合点的显隐性
     *
     * @param group_Id 点聚合点的id
     * @param visible  要设置的目标点聚合点,是否显示
     */
    void setClusterVisible(int group_Id, boolean visible);

    /**
     * 决定是否显示 group_Id 点聚合中的 itemid 点上的文本
     *
     * @param group_Id 点集合的id
     * @param itemid   点集合中的目标点id
     * @param iconfirm 是否显示文本
     */
    void setClusterItemTextVisible(int group_Id, int itemid, boolean iconfirm);

    /**
     * 设置地图标注吸附
     * @param enabled 是否开启吸附
     */
    void setMarkerAbsorbEnabled(boolean enabled);

    /**
     * 设置屏幕界面元素区域，Marker的Rect的和当前UI区域Rect重叠时，会进行避让或者被隐藏
     */
    void setMarkerAvoidUIAreas(Rect[] rects, boolean autoAvoid);

    /**
     * 点标记渲染Debug内容开关
     * @param enabled  DebugOn
     */
    void setMarkerRenderDebugContent(boolean enabled);

    /**
     * A debug-only switch for drawing marker bounding rectangles. It is separate from
     * setMarkerRenderDebugContent.
     */
    void setMarkerDebugRectVisible(boolean isVisible);

    /**
     * 删除指定的点标记(Overlay)
     */
    void remove(BaseOverlay overlay);

    /**
     * Takes the same listener instance that was passed to addOnOverlayClickListener.
     */
    void removeOnOverlayClickListener(IOverlayClickListener listener);

    void addOnOverlayClickListener(IOverlayClickListener listener);
    
    /**
     * Takes the same listener instance that was passed to addOnMarkerStatusListener.
     */
    void removeOnMarkerStatusListener(IMarkerStatusListener listener);
    
    void addOnMarkerStatusListener(IMarkerStatusListener listener);
    
    /**
     * materialId refers to a material registered through add3DModelMaterial.
     */
    float get3DModelMaterialScale(int materialId);
    
    /**
     * Sets the scale read back by get3DModelMaterialScale for the same materialId.
     */
    void set3DModelMaterialScale(int materialId, float scale);

    /**
     * 增加地图 Marker 点标记
     * @param options 示例化类
     */
    Marker addMarker(MarkerOptions options);

    /**
     * 增加折线
     *
     * @param options 折线配置参数
     * @return 折线对象
     */
    Polyline addPolyline(PolylineOptions options);

    /**
     * 增加目标车道
     *
     * @param options 目标车道配置参数
     * @return 目标车道对象
     */
    TargetLane addTargetLane(TargetLaneOptions options);

    /**
     * 增加单箭头
     *
     * @param options 单箭头配置参数
     * @return 单箭头对象
     */
    GuideArrow addGuidArrow(GuideArrowOptions options);

    /**
     * 创建 RegularPolygonOptions 的实例
     *
     * @param options 配置参数
     * @return {@link RegularPolygon}
     */
    RegularPolygon addRegularPolygon(RegularPolygonOptions options);

    /**
     * 创建 PolygonOptions 的实例
     *
     * @param options 配置参数
     * @return {@link Polygon}
     */
    Polygon addPolygon(PolygonOptions options);

    /**
     * 批量增加多边形
     *
     * @param options 批量多边形配置的数组形式
     * @return {@link Polygon}
     */
    List<Polygon> addPolygons(List<PolygonOptions> options);

    /**
     * 创建 CircleOptions 的实例来创建圆
     *
     * @param options 配置
     * @return {@link Circle}
     */
    Circle addCircle(CircleOptions options);

    /**
     * 添加自定义模型
     *
     * @param options Model3D的参数
     * @return Model3D
     */
    Model3D addModel3D(Model3DOptions options);

    /**
     * 添加普通车道线
     *
     * @param options 线参数
     * @return CommonLane
     */
    CommonLane addCommonLane(CommonLaneOptions options);

    /**
     * 添加特殊车道线
     *
     * @param options 线参数
     * @return SpecialLane
     */
    SpecialLane addSpecialLane(SpecialLaneOptions options);

    /**
     * 添加虚拟车道线
     *
     * @param options 虚拟车道线参数
     * @return RegionLane
     */
    RegionLane addRegionLane(RegionLaneOptions options);

    /**
     * 添加车道线集合，每个车道线由单独的对象构成
     */
    Lane addLane(LaneOptions options);

    /**
     * 判断2个点标记是否重叠 或 与地图Rect的Rect是否重叠
     */
    boolean detectItemAvoidance(ItemAvoidInfo[] items);

    /**
     * 设置自定义点回调
     *
     * @param listener 回调接口
     */
    void setCustomMakerListener(ICustomMarkerCallback listener);

    /**
     * 设置自定义点Model3D模型解析结果回调
     *
     * @param listener 回调接口 ILocatorModel3DParseResultListener
     */
    void setMapModel3DParseResultListener(ILocatorModel3DParseResultListener listener);

    /**
     * 添加线面 Routeline
     *
     * @param options 线面配置
     * @return {@link Routeline}
     */
    Routeline addRouteline(RoutelineOptions options);

    /**
     * 添加更通用化的线面 RoadArea
     *
     * @param options 线面配置
     * @return {@link RoadArea}
     */
    RoadArea addRoadArea(RoadAreaOptions options);
    
    /**
     * 添加更通用化的线面 RoadAreaArrow
     *
     * @param options 线面配置
     * @return {@link RoadAreaArrow}
     */
    RoadAreaArrow addRoadAreaArrow(RoadAreaArrowOptions options);

    /**
     * 添加带有渲染参数的线面 RoadAreaPro
     *
     * @param options 线面配置
     * @return {@link RoadAreaPro}
     */
    RoadAreaPro addRoadAreaPro(RoadAreaProOptions options);

    /**
     * 添加转弯虚线 TurnWall
     *
     * @param options 转弯虚线配置
     * @return {@link TurnWall}
     */
    TurnWall addTurnWall(TurnWallOptions options);

    /**
     * 添加引导线
     */
    GuideLine addGuideLine(GuideLineOptions options);
    /**
     * 添加路口地图 JunctionMap
     *
     * @param options 路口地图配置
     * @return {@link JunctionMap}
     */
    JunctionMap addJunctionMap(JunctionMapOptions options);

    /**
     * 添加缩略路口地图 GuideArea
     *
     * @param options 缩略路口地图配置
     * @return {@link GuideArea}
     */
    GuideArea addGuideArea(GuideAreaOptions options);

    /**
     * 覆盖缩略路口地图/大路口样式
     *
     * @param key   图标类型：GuideArea、JunctionMap
     * @param value json格式字符串
     *              形式如下：
     *              {
     *              "junction": {
     *              "gradientStyle": {
     *              "point0": 0.95,
     *              "point1": 1.0,
     *              "solidPointStartColor": -1.0,
     *              "solidPointEndColor": -29546,
     *              "gradientPointStartColor": -1.0,
     *              "gradientPointEndColor": -29546
     *              },
     *              "solidBackColor": -29546,
     *              "mainColor": -1,
     *              "subColor": -46537,
     *              "arrowColor": -1
     *              },
     *              "apron": {
     *              "solidBackColor": -17408,
     *              "edgeColor": -1
     *              }
     *              }
     */
    void overrideJunctionStyles(String key, String value);

    /**
     * Takes the same key and JSON value form as overrideJunctionStyles.
     */
    void setJunctionStyle(String key, String value);

    /**
     * @param CallbackListener
     * 设置当前群组的高级自定义点标记回调
     */
    void setClusterGroupAgileMarkerOptionListener(IClusterAgileMarkerOptionListener CallbackListener);

    /**
     * 设置当前群组，全部点的高级自定义标记
     */
    void setClusterGroupAgileMarkerOption(int iClusterId, String key, Map<String, String> map, int itemCount);

    /**
     * 配置自定义聚合点模板
     * 聚合样式json - {"clusterPointText": "#SUM#","normalStyle": [{"imageUrl": "https://...","color": -9210336}],"focusStyle": [{"imageUrl": "https://...","color": -15105434}]}
     */
    void setClusterGroupAgileStyle(int iClusterId, String style);

}
