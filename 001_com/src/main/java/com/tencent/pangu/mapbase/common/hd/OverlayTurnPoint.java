package com.tencent.pangu.mapbase.common.hd;

/**
 * Turn point where the high-definition route overlays a route segment.
 */
public class OverlayTurnPoint {
    public int segment_index;
    public HDPoint hd_point;
}
