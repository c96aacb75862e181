/*
 * Collects parking details for a POI from three sources, applied in order: the static park data in
 * the PoiInfo rich info, the live PoiDynamic counts and wait time, and then the
 * "poiinfo.park.recommend" object in the diff JSON string. Later sources overwrite some fields set
 * by earlier ones, so the order of the constructor's blocks decides which value wins. Counts use
 * -1 to mean unknown. ParkingWaitInfo holds the wait-time entry, and setters let callers replace
 * the wait info, shuttle tag and tips after construction.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navibiz.bean.route.RichInfoEx;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.ParkRich;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;

import org.json.JSONObject;

public class ParkingRichData extends BaseRichData {

    private static final String TAG = "ParkingRichData";
    private String chargeAll;
    private String freeTime;
    /**
     * -1 marks an unknown count; both counts stay -1 when no source supplies one.
     */
    private int leftNum = -1;
    private String mShuttleTag;
    private ParkingWaitInfo mParkingWaitInfo;
    private String parkTypeArea;
    private String parkTypePosition;
    private String parkTypeRange;
    private String parkTypeRoad;
    private String recommendTips;
    private int totalNum = -1;

    public String getChargeAll() {
        return this.chargeAll;
    }

    public String getFreeTime() {
        return this.freeTime;
    }

    public int getLeftNum() {
        return this.leftNum;
    }

    public String getParkTypeArea() {
        return this.parkTypeArea;
    }

    public String getParkTypePosition() {
        return this.parkTypePosition;
    }

    public String getParkTypeRange() {
        return this.parkTypeRange;
    }

    public String getParkTypeRoad() {
        return this.parkTypeRoad;
    }

    public ParkingWaitInfo getParkingWaitInfo() {
        return this.mParkingWaitInfo;
    }

    public String getRecommendTips() {
        return this.recommendTips;
    }

    public String getShuttleTag() {
        return this.mShuttleTag;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public void setParkingWaitInfo(ParkingWaitInfo parkingWaitInfo) {
        this.mParkingWaitInfo = parkingWaitInfo;
    }

    public void setRecommendTips(String recommendTips) {
        this.recommendTips = recommendTips;
    }

    public void setShuttleTag(String shuttleTag) {
        this.mShuttleTag = shuttleTag;
    }

    public ParkingRichData(PoiInfo poiInfoExt, PoiDynamic poiDynamic, String diff) {
        super(poiInfoExt);
        if (poiInfoExt != null) {
            RichInfo richInfo = poiInfoExt.richInfo;
            if (richInfo != null) {
                ParkRich parkRich = richInfo.parkRich;
                if (parkRich != null) {
                    this.parkTypeArea = parkRich.parkTypeArea;
                    this.parkTypePosition = parkRich.parkTypePosition;
                    this.parkTypeRoad = parkRich.parkTypeRoad;
                    this.parkTypeRange = parkRich.parkTypeRange;
                    int i = parkRich.totalNum;
                    this.totalNum = i;
                    i = parkRich.leftNum;
                    // A leftNum of 0 in the static data is ignored: totalNum 200 with leftNum 0
                    // gives totalNum 200 and leftNum -1.
                    if (i != 0) {
                        this.leftNum = i;
                    }
                    this.chargeAll = parkRich.chargeAll;
                    // Tips are taken from naviTextTag only when parkRich exists; the shuttle tag
                    // below does not depend on parkRich.
                    this.recommendTips = filterRecommendTips(richInfo.naviTextTag);
                }
            }
            if (richInfo instanceof RichInfoEx) {
                this.mShuttleTag = ((RichInfoEx) richInfo).getShuttleTag();
            }
        }
        if (poiDynamic != null) {
            // Live counts replace the static ones only when the live total is positive: static
            // 200/-1 with live total 180 and left 12 becomes 180/12, while a live total of 0 keeps
            // 200/-1.
            if (poiDynamic.total > 0) {
                this.leftNum = poiDynamic.left;
                this.totalNum = poiDynamic.total;
            }
            // A negative wait type means no wait info, which leaves mParkingWaitInfo null unless
            // it is set later.
            if (poiDynamic.waitTimeType >= 0) {
                this.mParkingWaitInfo = new ParkingWaitInfo(poiDynamic.waitTimeType, poiDynamic.waitTimeDesc, poiDynamic.timestamp);
            }
        }
        if (!TextUtils.isEmpty(diff)) {
            try {
                JSONObject poiInfo = new JSONObject(diff).optJSONObject("poiinfo");
                if (poiInfo != null) {
                    JSONObject parkJson = poiInfo.optJSONObject("park");
                    if (parkJson != null) {
                        JSONObject recommend = parkJson.optJSONObject("recommend");
                        if (recommend != null) {
                            // charge_all overwrites the static chargeAll whenever recommend
                            // exists, and it becomes an empty string if the key is absent.
                            this.chargeAll = recommend.optString("charge_all");
                            this.freeTime = recommend.optString("free_time");
                            // total fills totalNum only while it is still negative, so a static
                            // total of 0 is kept; a missing key gives 0.
                            if (this.totalNum < 0) {
                                this.totalNum = recommend.optInt("total");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                TLog.w(TAG, "json format error:" + e.getMessage());
            }
        }
    }

    /**
     * Holds a wait-time type, its description and the PoiDynamic timestamp, which is stored as
     * updateTime.
     */
    public static class ParkingWaitInfo {
        private long updateTime;
        private String waitTimeDesc;
        private int waitTimeType;

        public ParkingWaitInfo(int waitTimeType, String waitTimeDesc, long updateTime) {
            this.waitTimeType = waitTimeType;
            this.waitTimeDesc = waitTimeDesc;
            this.updateTime = updateTime;
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public String getWaitTimeDesc() {
            return this.waitTimeDesc;
        }

        public int getWaitTimeType() {
            return this.waitTimeType;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWaitTimeDesc(String waitTimeDesc) {
            this.waitTimeDesc = waitTimeDesc;
        }

        public void setWaitTimeType(int waitTimeType) {
            this.waitTimeType = waitTimeType;
        }
    }
}
