/*
 * Plain data record for one speed-limit zone reading: inside-zone and overspeed flags, distances
 * to the zone's ends, average speed, limit value and timestamp. @Keep guards it against code
 * shrinking.
 */
package com.tencent.navibiz.partner.kit.guidedatapanel.zalnoza;

import androidx.annotation.Keep;

@Keep
public class ZalnoZaInfo {
    // 是否在限速区域内
    public boolean isInZalnoZa;
    public boolean isValidZalnoZaInfo;
    // 当前是否超速
    public boolean isOverSpeed;
    // 距离限速区域起点的距离，单位：m；
    public int distanceToStart;
    // 距离限速区域终点的距离，单位：m；
    public int distanceToEnd;
    // 平均车速，0-255 km/h
    public int averageSpeed;
    // 限速区域长度，单位：m；
    public int zalnoZaLength;
    public long timeStamp;
    public int zalnoZaLimitValue;
    public int naviState;
}
