package com.tencent.pangu.mapbase.common;

/**
 * One exit of a roundabout: its type and its angle.
 */
public class RoundaboutExit {
    public int type;
    public int angle;
}
