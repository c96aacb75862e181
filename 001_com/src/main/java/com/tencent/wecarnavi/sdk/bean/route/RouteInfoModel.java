/*
 * Builds a flat snapshot of a route-planning result. The main constructor pulls the start node,
 * the destination's main node, the via points and each returned route out of a RoutePlanVisitor
 * and stores them through this class's setters. Via points and routes are converted one by one by
 * ProtocolViaPOIInfo and ProtocolRouteInfo, and any item that converts to null is dropped. The
 * list setters also record the sizes, while the count getters recompute them from the lists.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始规划/算路完成后的数据封装
 */
public class RouteInfoModel extends ProtocolBaseModel {
    /**
     * Tag passed to ProtocolBaseModel and used for each log line in this class.
     */
    private static final String TAG = "RouteInfoModel";
    // 当前选择的路线ID
    private String selectRouteId = null;
    // 起点名称
    private String startPOIName;
    // 起点类型
    private String startPOIType;
    // 起点地址
    private String startPOIAddr;
    // 起点纬度
    private double startPOILatitude;
    // 起点经度
    private double startPOILongitude;
    // 途径点数量
    private int viaNumbers;
    // 路线总数
    private int count;
    // 终点名称
    private String endPOIName;
    // 终点类型
    private String endPOIType;
    // 终点地址
    private String endPOIAddr;
    // 终点纬度
    private double endPOILatitude;
    // 终点经度
    private double endPOILongitude;
    // 到达点类型
    private double arrivePOIType;
    // 到达点纬度
    private double arrivePOILatitude;
    // 到达点经度
    private double arrivePOILongitude;
    // 路线总览列表
    private ArrayList<ProtocolRouteInfo> protocolRouteInfos;
    // 途径点列表
    private ArrayList<ProtocolViaPOIInfo> protocolViaPOIInfos;

    /**
     * Passes only the tag to the base model; coordinates stay 0.0 and strings and lists stay null.
     */
    public RouteInfoModel() {
        super(TAG);
    }

    /**
     * 将算路结果解析为ProtocolRouteInfo
     * @param result    算路结果
     * @param mainRouteId 当前选择的路线ID
     * @param routeCalculationParam 算路参数
     * @param isCarTryType  透传给路线转换的标记
     */
    public RouteInfoModel(RoutePlanVisitor result, String mainRouteId, RouteCalculationParam routeCalculationParam, boolean isCarTryType) {
        this();

        // With no result nothing else is stored: both lists stay null, so getCount and
        // getViaNumbers return 0, and selectRouteId stays null even when mainRouteId was given.
        if (result == null) {
            return;
        }

        // 按偏好索引读取算路偏好
        boolean isAvoidCongestion = routeCalculationParam.getPreference(2);
        // The six flags are computed once and reused unchanged for every route converted below.
        boolean isAvoidHighSpeed = routeCalculationParam.getPreference(0);
        boolean isNoTollRoad = routeCalculationParam.getPreference(3);
        boolean isHiSpeedFirst =  routeCalculationParam.getPreference(1);
        boolean isCommonRoad = routeCalculationParam.getPreference(5);
        boolean isTrafficLight = routeCalculationParam.getPreference(6);

        // Start and destination are read from the planning result; the request is consulted only
        // for the destination name fallback below.
        RouteNode startNode = result.getStart();
        DestinationInfo destinationInfo = result.getDestinationInfo();
        TLog.d(TAG, "RouteInfoModel startNode=", startNode);
        TLog.d(TAG, "RouteInfoModel destinationInfo=", destinationInfo);
        TLog.d(TAG, "RouteInfoModel routeCalculationParam=", routeCalculationParam);

        // Name and coordinates are set independently: a start node without a location keeps its
        // name but leaves latitude and longitude at 0.0.
        if (startNode != null) {
            setStartPOIName(startNode.getName());
            if (startNode.getLocation() != null) {
                setStartPOILatitude(startNode.getLocation().getLat());
                setStartPOILongitude(startNode.getLocation().getLng());
            }
        }

        // Address and coordinates come only from the main node; with no destination info or no
        // main node, every end and arrive field keeps its default.
        if (destinationInfo != null) {
            if (destinationInfo.getMainNode() != null) {
                setEndPOIName(destinationInfo.getMainNode().getName());

                // 目的地无名称则取请求参数中的
                if (TextUtils.isEmpty(getEndPOIName())) {
                    // The fallback runs when the result's name is null or empty; without a request
                    // destination the result's name is kept as it is.
                    if (routeCalculationParam.getDestination() != null) {
                        setEndPOIName(routeCalculationParam.getDestination().getName());
                    }
                }

                // The address always comes from the main node, even when the name came from the
                // request, so the two can come from different sources.
                setEndPOIAddr(destinationInfo.getMainNode().getAddress());
                if (destinationInfo.getMainNode().getLocation() != null) {
                    setEndPOILatitude(destinationInfo.getMainNode().getLocation().getLat());
                    setEndPOILongitude(destinationInfo.getMainNode().getLocation().getLng());

                    // Arrive coordinates are copied from the same location as the end coordinates,
                    // so the two pairs are equal after this constructor.
                    setArrivePOILatitude(destinationInfo.getMainNode().getLocation().getLat());
                    setArrivePOILongitude(destinationInfo.getMainNode().getLocation().getLng());
                }
            }
        }

        ArrayList<RouteResultNode> viaList = result.getViaList();
        // The via list is stored only when the result has at least one via point; otherwise
        // protocolViaPOIInfos stays null rather than empty.
        if (viaList != null && viaList.size() > 0) {
            ArrayList<ProtocolViaPOIInfo> list = new ArrayList<>();
            for (RouteResultNode info : viaList) {
                ProtocolViaPOIInfo viaPOIInfo = ProtocolViaPOIInfo.convertRouteResultNodeToProtocolViaPOIInfo(info);
                // Nulls from conversion are skipped, so the stored list can be shorter than the
                // result's via list, or empty.
                if (viaPOIInfo != null) {
                    list.add(viaPOIInfo);
                }
            }
            setProtocolViaPOIInfos(list);
        }

        // Unlike the via list, the route list is always stored, empty when no route converts, so
        // getProtocolRouteInfos is non-null whenever the result was non-null.
        ArrayList<ProtocolRouteInfo> list = new ArrayList<>();
        // mainRouteId is only logged and stored as the selected ID; it is not checked against this
        // list.
        List<String> routeIdList = result.getRouteIdList();
        TLog.d(TAG, "routeIdList=" + routeIdList + ", mainRouteId=" + mainRouteId);

        if (routeIdList != null && routeIdList.size() > 0) {
            // Routes keep the order of routeIdList; null IDs and null conversions are skipped,
            // e.g. IDs [a, null, b] with both a and b converting give a two-item list and a count
            // of 2.
            for (int i = 0; i < routeIdList.size(); i++) {
                String routeId = routeIdList.get(i);
                if (routeId != null) {
                    ProtocolRouteInfo protocolRouteInfo = ProtocolRouteInfo.convertRouteVisitorToProtocolRouteInfo(result.getRoute(routeId),
                            isAvoidCongestion, isAvoidHighSpeed, isNoTollRoad, isHiSpeedFirst, isCommonRoad, isTrafficLight, isCarTryType);
                    if (protocolRouteInfo != null) {
                        list.add(protocolRouteInfo);
                    }
                }
            }
        }
        // 保存当前选择的路线ID
        setSelectRouteId(mainRouteId);
        // 设置路线总览list
        setProtocolRouteInfos(list);
    }

    public double getArrivePOILatitude() {
        return arrivePOILatitude;
    }

    public double getArrivePOILongitude() {
        return arrivePOILongitude;
    }

    public double getArrivePOIType() {
        return arrivePOIType;
    }

    /**
     * Computed from the current route list instead of returning the count field, so it follows
     * later changes to the list; 0 when the list is null.
     */
    public int getCount() {
        return null != protocolRouteInfos ? protocolRouteInfos.size() : 0;
    }

    public String getEndPOIAddr() {
        return endPOIAddr;
    }

    public double getEndPOILatitude() {
        return endPOILatitude;
    }

    public double getEndPOILongitude() {
        return endPOILongitude;
    }

    public String getEndPOIName() {
        return endPOIName;
    }

    public String getEndPOIType() {
        return endPOIType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model.
     */
    public ArrayList<ProtocolRouteInfo> getProtocolRouteInfos() {
        return protocolRouteInfos;
    }

    public ArrayList<ProtocolViaPOIInfo> getProtocolViaPOIInfos() {
        return protocolViaPOIInfos;
    }

    public String getSelectRouteId() {
        return selectRouteId;
    }

    public String getStartPOIAddr() {
        return startPOIAddr;
    }

    public double getStartPOILatitude() {
        return startPOILatitude;
    }

    public double getStartPOILongitude() {
        return startPOILongitude;
    }

    public String getStartPOIName() {
        return startPOIName;
    }

    public String getStartPOIType() {
        return startPOIType;
    }

    /**
     * Like getCount, computed from the via list rather than from the viaNumbers field.
     */
    public int getViaNumbers() {
        return null != protocolViaPOIInfos ? protocolViaPOIInfos.size() : 0;
    }

    public void setArrivePOILatitude(double arrivePOILatitude) {
        this.arrivePOILatitude = arrivePOILatitude;
    }

    public void setArrivePOILongitude(double arrivePOILongitude) {
        this.arrivePOILongitude = arrivePOILongitude;
    }

    public void setArrivePOIType(double arrivePOIType) {
        this.arrivePOIType = arrivePOIType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndPOIAddr(String endPOIAddr) {
        this.endPOIAddr = endPOIAddr;
    }

    public void setEndPOILatitude(double endPOILatitude) {
        this.endPOILatitude = endPOILatitude;
    }

    public void setEndPOILongitude(double endPOILongitude) {
        this.endPOILongitude = endPOILongitude;
    }

    public void setEndPOIName(String endPOIName) {
        this.endPOIName = endPOIName;
    }

    public void setEndPOIType(String endPOIType) {
        this.endPOIType = endPOIType;
    }

    /**
     * Also records the new list's size in count, or 0 for null; the list is kept by reference, not
     * copied.
     */
    public void setProtocolRouteInfos(ArrayList<ProtocolRouteInfo> protocolRouteInfos) {
        this.protocolRouteInfos = protocolRouteInfos;
        setCount(null != protocolRouteInfos ? protocolRouteInfos.size() : 0);
    }

    /**
     * Keeps viaNumbers in step with the list the same way the route list setter does.
     */
    public void setProtocolViaPOIInfos(ArrayList<ProtocolViaPOIInfo> protocolViaPOIInfos) {
        this.protocolViaPOIInfos = protocolViaPOIInfos;
        setViaNumbers(null != protocolViaPOIInfos ? protocolViaPOIInfos.size() : 0);
    }

    public void setSelectRouteId(String selectRouteId) {
        this.selectRouteId = selectRouteId;
    }

    public void setStartPOIAddr(String startPOIAddr) {
        this.startPOIAddr = startPOIAddr;
    }

    public void setStartPOILatitude(double startPOILatitude) {
        this.startPOILatitude = startPOILatitude;
    }

    public void setStartPOILongitude(double startPOILongitude) {
        this.startPOILongitude = startPOILongitude;
    }

    public void setStartPOIName(String startPOIName) {
        this.startPOIName = startPOIName;
    }

    public void setStartPOIType(String startPOIType) {
        this.startPOIType = startPOIType;
    }

    public void setViaNumbers(int viaNumbers) {
        this.viaNumbers = viaNumbers;
    }
}
