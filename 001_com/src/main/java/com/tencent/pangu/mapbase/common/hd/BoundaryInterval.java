package com.tencent.pangu.mapbase.common.hd;

/**
 * Part of a lane group boundary and how lanes may be changed across it.
 */
public class BoundaryInterval {
    public HDElementID vLaneId;
    public double startRatio;
    public double endRation;
    public int vChangeLaneType;
}
