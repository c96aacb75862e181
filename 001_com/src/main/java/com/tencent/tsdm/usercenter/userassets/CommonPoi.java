/*
 * Plain POI value held by HomePoi and CompanyPoi; it is not a DataEntry itself.
 */
package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class CommonPoi  {
    public GeoCoordinate coordinate; ///< POI坐标
    public String shortAddr;
    public String sAddr;
    public String sUid;
    public String sName;
    public String sPhone;
    public String sClasses;

    /**
     * coordinate must be set before this is called, because it calls coordinate.toString()
     * directly; the string fields may be null.
     */
    @Override
    public String toString() {
        return  "CommonPoi {, " +
                "sUid=" + sUid + "', " +
                "sName=" + sName + "', " +
                "sAddr=" + sAddr + "', " +
                "sPhone=" + sPhone + "', " +
                "sClasses=" + sClasses + "', " +
                "coordinate=" + coordinate.toString() + "', " +
                "shortAddr=" + shortAddr + "'}";
    }
}
