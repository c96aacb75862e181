package com.tencent.map.navigation.guidance.data;

/**
 * One facility of a service area; poiInfo holds its details as JSON text.
 */
public class SAPOIInfo {
    public int type;
    public String brandName;
    public String poiInfo;
}
