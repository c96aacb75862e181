package com.tencent.pangu.mapbase.heterologousmatch;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * One route of the other source: its shape, its links and the shape indexes of its via points.
 */
public class NaviPath {
    public String pathId;
    public int length;
    public ArrayList<GeoCoordinate> coors = new ArrayList<>();
    public ArrayList<OriginalLink> links = new ArrayList<>();
    public ArrayList<Integer> viaCoorIdx = new ArrayList<>();
}
