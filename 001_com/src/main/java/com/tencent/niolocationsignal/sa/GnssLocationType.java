/*
 * Integer codes for GNSS location types. The values are not contiguous: 3 and 7 have no constant,
 * and DR_ONLY is 6 although it is declared before 4.
 */
package com.tencent.niolocationsignal.sa;

public class GnssLocationType {
    public static final int GNSS_LOCATION_TYPE_NOT_SET = 0;
    public static final int GNSS_LOCATION_TYPE_GNSS_ONLY = 1;
    public static final int GNSS_LOCATION_TYPE_GNSS_DGNSS = 2;
    public static final int GNSS_LOCATION_TYPE_DR_ONLY = 6;
    public static final int GNSS_LOCATION_TYPE_GNSS_PPEFIX = 4;
    public static final int GNSS_LOCATION_TYPE_GNSS_PPEFLOAT = 5;
    public static final int GNSS_LOCATION_TYPE_GNSS_DR = 8;
    public static final int GNSS_LOCATION_TYPE_GNSS_PPEFIX_DR = 9;
    public static final int GNSS_LOCATION_TYPE_GNSS_PPEFLOAT_DR = 10;
}
