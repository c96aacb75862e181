/*
 * Pairs a total point count with a list of coordinates; both fields are public.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * 路线形状点数据封装
 */
public class RouteShapePointModel {
    // 全量点数量，总计
    public int total;
    // 点集合
    public ArrayList<GeoCoordinate> shapePoints;

    public RouteShapePointModel() {
    }
    /**
     * Stores both as given; total is not derived from the list size.
     */
    public RouteShapePointModel(int total, ArrayList<GeoCoordinate> shapePoints) {
        this.total = total;
        this.shapePoints = shapePoints;
    }
}
