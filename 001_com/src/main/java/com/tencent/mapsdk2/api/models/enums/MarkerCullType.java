/*
 * Codes that choose what a marker is mutually exclusive with: nothing, annotations, or
 * road-closure markers.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MarkerCullType {
    public static final int TYPE_None = 0;//不进行排他性
    public static final int TYPE_Annotation = 1;//与annotation进行排他性
    public static final int TYPE_RoadClosureMarker = 2;//与开闭路看图排他性,闭路用途需要再nmarker里加判断去取消掉循环闭路里的避让
}
