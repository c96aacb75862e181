/*
 * Integer codes for a spirit's distance warning state. Num is the count of states, 4.
 */
package com.tencent.mapsdk2.api.models.enums;

public class SpiritAdasStatus {
    public static final int Normal = 0;    //正常
    public static final int Closest = 1;   //最近距离
    public static final int Dangerous = 2; //危险距离
    public static final int Warning = 3;   //警告距离
    public static final int Num = 4;
}
