package com.tencent.pangu.mapbase;

/**
 * A charging station brand the driver prefers.
 */
public class ChargeStationBrand {
    public int brandId;
    public boolean isPrioritized;
}
