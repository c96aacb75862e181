/*
 * Mutable data holder for a cluster tap: group, marker and item IDs, tap type, marker position,
 * scatter coordinates and target level.
 */
package com.tencent.mapsdk2.api.listeners.click;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * 事件回调信息结构
 * 
 */
public class ClusterTappedInfo {
    public int groupID;
    public int markerID;
    public int tapType;
    public ArrayList<Integer> itemIDs;
    public GeoCoordinate markerPosition;
    public ArrayList<GeoCoordinate> scatterCoords;
    public int targetLevel;
}
