package com.tencent.pangu.mapbase.common.guidance;

/**
 * Green wave stretch ahead: the speeds that catch it and how many lights it covers.
 */
public class GreenWaveSegInfo {
    public int minSpeed;
    public int maxSpeed;
    public int greenLightNum;
    public boolean isSingle;
}
