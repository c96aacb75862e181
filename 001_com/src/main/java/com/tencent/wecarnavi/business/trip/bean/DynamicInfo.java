/*
 * Generic wrapper that pairs an int type code with a data payload, and its nested classes are the
 * payload shapes. By name, the type constants match park, charge and mini-program dynamic info and
 * static park lists. The constructor, however, accepts any pairing of code and payload.
 */
package com.tencent.wecarnavi.business.trip.bean;

import com.tencent.pangu.searchbiz.PoiParkInfo;

import java.util.List;

public class DynamicInfo<T> {
    public static final int DYNAMIC_TYPE_PARK = 1;
    public static final int DYNAMIC_TYPE_CHARGE = 2;
    public static final int DYNAMIC_TYPE_MINI_PROGRAM = 3;
    public static final int STATIC_TYPE_PARK = 4;

    public int type;
    public T data;

    public DynamicInfo(int type, T data) {
        this.type = type;
        this.data = data;
    }


    /**
     * Live details for one park POI: available and total space counts, tags and a fee string.
     */
    public static class DynamicParkInfo {
        public String parkName;
        public String poiId;
        public List<String> tag;
        public int availableParkCnt;
        public int parkCnt;
        public String fee;
    }

    /**
     * Charge payload that counts quick and normal chargers separately and stores totalChargeCnt on
     * its own instead of computing it from those counts.
     */
    public static class DynamicChargeInfo {
        public String chargeName;
        public String poiId;
        public int quickChargeCnt;
        public int availableQuickChargeCnt;
        public int normalChargeCnt;
        public int availableNormalChargeCnt;
        public int totalChargeCnt;
        public String fee;
        public long lastModified;
    }

    public static class MiniProgramInfo {
        /**
         * Values for orderStatus, in the sequence ordered, serving food, received food.
         */
        public static final int ORDER_STATUS_ORDERED = 1;
        public static final int ORDER_STATUS_SERVING_FOOD = 2;
        public static final int ORDER_STATUS_RECEIVED_FOOD = 3;

        public String serviceName;
        public String platform;
        public String appId;
        public String appName;
        public String iconUrl;
        public String intro;
        public int isBrand;
        public int orderStatus;
    }

    /**
     * Static payload holding the same three park, park-area and charge-area lists that
     * DestinationInfo carries.
     */
    public static class StaticParkInfo {
        public List<PoiParkInfo> parkInfo;
        public List<PoiParkInfo> parkAreaInfo;
        public List<PoiParkInfo> chargeAreaInfo;
    }

}
