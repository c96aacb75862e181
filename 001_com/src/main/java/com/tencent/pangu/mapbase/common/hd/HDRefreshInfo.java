package com.tencent.pangu.mapbase.common.hd;

/**
 * Shape point of the route where the high-definition data must be fetched again; negative when
 * there is none.
 */
public class HDRefreshInfo {
    public int coor_idx;
}
