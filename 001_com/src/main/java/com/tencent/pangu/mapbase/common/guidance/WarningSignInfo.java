package com.tencent.pangu.mapbase.common.guidance;

/**
 * A warning sign ahead (for example sharp bend or falling rocks).
 */
public class WarningSignInfo {
    public int type;
}
