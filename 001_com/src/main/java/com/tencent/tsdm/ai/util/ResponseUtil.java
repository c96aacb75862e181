/*
 * Turns a JSON resource response into a typed Data holder. parseResource checks the envelope for
 * retCode 0, a data block and metadata, then parseDataDetail picks a parser by the metadata's
 * dataType: route plans, single POIs or POI lists, and mini-app lists, with any other type
 * yielding null. Route parsing keeps only drive routes, decodes each delta-encoded polyline into
 * coordinates with parseRoutePolyline, and attaches the plan's begin and end points through
 * parseRouteViaPoints.
 */
package com.tencent.tsdm.ai.util;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.tsdm.ai.bean.miniapp.MiniAppList;
import com.tencent.tsdm.ai.bean.poi.Poi;
import com.tencent.tsdm.ai.bean.poi.PoiList;
import com.tencent.tsdm.ai.bean.response.Data;
import com.tencent.tsdm.ai.bean.response.MetaData;
import com.tencent.tsdm.ai.bean.response.Response;
import com.tencent.tsdm.ai.bean.route.DriveRoute;
import com.tencent.tsdm.ai.bean.route.RouteData;
import com.tencent.tsdm.common.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ResponseUtil
{
    private static final String TAG = "ResponseUtil";
    
    /**
     * Returns null for a blank dataType, null data or an unknown type. Otherwise it returns a Data
     * tagged 3 for routes, 2 for POIs and 4 for mini-apps.
     */
    private static Data<?> parseDataDetail(String dataType, String data)
    {
        if (TextUtils.isEmpty(dataType) || data == null)
        {
            AiLog.e(TAG, "parseDataDetail failed, dataType: " + dataType + ", data: " + data);
            return null;
        }
        AiLog.e(TAG, "parseDataDetail dataType: " + dataType);
        switch (dataType)
        {
            case "routePlan":
                List<DriveRoute> driveRoutes = new ArrayList<>();
                RouteData routeData = GsonUtils.fromJson(data, RouteData.class);
                // Any exception in the loop, including a null routeData or a route without
                // traffic_type, is logged and stops the loop; the routes already added are still
                // returned.
                try
                {
                    for (JsonElement route : routeData.getRoutes())
                    {
                        JsonObject jsonObject = route.getAsJsonObject();
                        if (!"drive".equals(jsonObject.get("traffic_type").getAsString()))
                        {
                            AiLog.e(TAG, "parseDataDetail traffic_type is not drive");
                            continue;
                        }
                        DriveRoute driveRoute = (DriveRoute) GsonUtils.fromJson(jsonObject.get("drive_route"), DriveRoute.class);
                        if (driveRoute != null)
                        {
                            // Each drive route gets the same two points from the plan's begin and
                            // end, not points of its own.
                            driveRoute.setPoints(parseRouteViaPoints(routeData));
                            driveRoute.setPolylineGeoCoordinate(parseRoutePolyline(driveRoute.getPolyline()));
                            driveRoutes.add(driveRoute);
                        }
                        else
                        {
                            AiLog.e(TAG, "parseDataDetail DriveRoute is null");
                        }
                    }
                }
                catch (Exception e)
                {
                    AiLog.e(TAG, "parseDataDetail failed, e: " + e.getMessage());
                }
                return new Data<>(driveRoutes, 3);
            case "singlePoi":
            case "poiList":
                // singlePoi and poiList share one parser and both produce a PoiList.
                PoiList poiList = GsonUtils.fromJson(data, PoiList.class);
                return new Data<>(poiList, 2);
            case "miniAppList":
                AiLog.d(TAG, "miniAppList json =  " + data);
                // Unlike the route case there is no try here, so a malformed array or element
                // throws out to the caller.
                JsonArray jsonArray = GsonUtils.fromJson(data, JsonArray.class);
                MiniAppList miniAppList = new MiniAppList();
                for (JsonElement miniApp : jsonArray)
                {
                    Poi poi = (Poi) GsonUtils.fromJson(miniApp.getAsJsonObject(), Poi.class);
                    miniAppList.getPoiList().add(poi);
                }
                return new Data<>(miniAppList, 4);
            default:
                AiLog.d(TAG, "otherData json =  " + data);
                break;
        }
        return null;
    }
    
    /**
     * Returns null for empty input, a missing response, a non-zero retCode, missing data or
     * missing metadata; otherwise the result is whatever parseDataDetail returns for the
     * metadata's type.
     */
    public static Data<?> parseResource(String resourceId, String resourceData)
    {
        AiLog.d(TAG, "parseResource, resourceId: " + resourceId);
        if (resourceData == null || resourceData.isEmpty())
        {
            AiLog.e(TAG, "parseResource failed, resourceId: " + resourceId + ", resource: " + resourceData);
            return null;
        }
        
        Response response = GsonUtils.fromJson(resourceData, Response.class);
        AiLog.d(TAG, "parseResource, response: " + response);
        
        if (response != null && response.getRetCode() == 0 && response.getData() != null)
        {
            MetaData metaData = response.getData().getMetaData();
            AiLog.d(TAG, "parseResource, metaData: " + GsonUtils.toJson(metaData));
            
            if (metaData != null)
            {
                return parseDataDetail(metaData.getDataType(), response.getData().getData());
            }
        }
        else
        {
            AiLog.e(TAG, "parseResource failed, resource: " + resourceData);
        }
        return null;
    }
    
    /*
     * 将后台返回的差分坐标串（首点为原值，后续点为乘以 1e6 的增量）转成 geo 坐标数据
     * */
    public static List<GeoCoordinate> parseRoutePolyline(List<Double> polyline)
    {
        List<GeoCoordinate> pointList = new ArrayList<>();
        if (polyline == null)
        {
            return pointList;
        }
        if ((polyline.size() % 2) != 0)
        {
            return pointList;
        }
        if (polyline.size() < 2)
        {
            return pointList;
        }
        GeoCoordinate point = new GeoCoordinate(polyline.get(1), polyline.get(0));
        pointList.add(point);
        for (int i = 2; i < polyline.size(); i += 2)
        {
            // Each delta is added to the previous decoded point, not the first point, so one bad
            // value shifts every later point.
            point = new GeoCoordinate(point.getLng() + (polyline.get(i + 1) * 1e-06), point.getLat() + (polyline.get(i) * 1e-06));
            pointList.add(point);
        }
        return pointList;
    }
    
    /**
     * Always returns exactly two points, begin then end; only the end point also carries the POI
     * id and province.
     */
    private static List<DriveRoute.Point> parseRouteViaPoints(RouteData routeData)
    {
        DriveRoute.Point startPoint = new DriveRoute.Point();
        startPoint.setLat(routeData.getBeginPoint().getLat());
        startPoint.setLng(routeData.getBeginPoint().getLng());
        startPoint.setName(routeData.getBeginPoint().getName());
        startPoint.setCity(routeData.getBeginPoint().getCity());
        List<DriveRoute.Point> vias = new ArrayList<>();
        vias.add(startPoint);
        DriveRoute.Point endPoint = new DriveRoute.Point();
        endPoint.setLat(routeData.getEndPoint().getLat());
        endPoint.setLng(routeData.getEndPoint().getLng());
        endPoint.setName(routeData.getEndPoint().getName());
        endPoint.setCity(routeData.getEndPoint().getCity());
        endPoint.setPoiId(routeData.getEndPoint().getPoi_id());
        endPoint.setProvince(routeData.getEndPoint().getProvince());
        vias.add(endPoint);
        return vias;
    }
}
