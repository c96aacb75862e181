/*
 * Builds the display data shared by the place-detail cards from a PoiInfo: phone, star level,
 * opening status, a formatted opening-hours text, the first usable recommendation tag and the
 * sub-POI list. The remaining fields, such as distances, walk time, marker style and the
 * nearest/fastest flags, are never filled from PoiInfo and are set later through the setters.
 * Subclasses call the PoiInfo constructor first and then add their own category data.
 */
package com.tencent.navibiz.poidetail.richdata;

import android.text.TextUtils;

import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.pangu.searchbiz.BoardInfo;
import com.tencent.pangu.searchbiz.BusinessInfo;
import com.tencent.pangu.searchbiz.OpenTimeInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.TimeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 富数据基类
 */
public class BaseRichData {
    private BoardInfo boardInfo;  //详情板

    private String openTime; //营业时间

    private int starLevel; //星级

    private String businessStatus; //营业状态

    private String phone; //电话

    private String address; //地址

    private String popularTips; //推荐标签。如：人气餐厅

    private String distanceToMarker; //距离气泡图标的距离，如： 200米

    private String addDistance; //删偏后增加的里程，如： +3.2公里

    private String addDistanceNoNewLine; //同addDistance，用于在同一行展示。

    private ArrayList<String> chargeTag; //资费文字标签信息

    private String mMarkerType; //气泡图标样式

    private String walkDistance; // 步行距离

    private String poiPedestrianTrafficLevel;  //POI热度

    private String walkTime; // 步行时间

    private boolean isNearest; //是否是最近

    private boolean isFastest; //是否是最快

    /**
     * Starts as true, so the extra rich content is shown unless a caller turns it off.
     */
    private boolean mIsShowNewEnergy = true; //是否展示“富数据、路况条形图、删偏提示”

    private List<SubPoiInfo> mSubPoiList;

    private PoiInfo mPoiInfo;

    /**
     * A null poiInfo leaves every field at its default, and a null richInfo leaves star level,
     * status, opening hours and tips unset. Opening hours and status are set only when
     * businessInfo exists. The plain richInfo.openTime is used only as a fallback when the
     * formatted text comes back null or empty, not when businessInfo itself is missing.
     */
    public BaseRichData(PoiInfo poiInfo) {
        this.mPoiInfo = poiInfo;
        if (poiInfo != null) {
            // The sub-POI list is set before the richInfo checks, so it is filled for any non-null
            // poiInfo.
            setSubPoiList(new SubPoiInfo(poiInfo).subPoiInfoList);
            setPhone(poiInfo.getTelephone());
            if (poiInfo.richInfo != null) {
                setStarLevel(poiInfo.richInfo.starLevel);
                if (poiInfo.richInfo.businessInfo != null) {
                    setBusinessStatus(poiInfo.richInfo.businessInfo.fullOpenStatus);
                    String result = getFormatOpenTime(poiInfo.richInfo.businessInfo);
                    if (!TextUtils.isEmpty(result)) {
                        setOpenTime(result);
                    } else {
                        setOpenTime(poiInfo.richInfo.openTime);
                    }
                }
                // Runs whenever richInfo exists, even when businessInfo is null.
                setPopularTips(filterRecommendTips(poiInfo.richInfo.naviTextTag));
            }
        }
    }

    /**
     * Builds an instance without a PoiInfo, so getPoiInfo and getSubPoiList return null and only
     * these two values are set.
     */
    public BaseRichData(String openTime, int starLevel) {
        this.openTime = openTime;
        this.starLevel = starLevel;
    }

    /**
     * Turns the weekly schedule into one line per OpenTimeInfo entry, joined with newlines. For
     * example, weekStart "Mon", weekEnd "Fri" and slots 09:00-12:00 and 14:00-18:00 give "Mon至Fri
     * 09:00-12:00,14:00-18:00".
     */
    private String getFormatOpenTime(BusinessInfo businessInfo) {
        if (businessInfo == null) {
            return null;
        }
        // With no weekly schedule it falls back to the full current opening text, then to the
        // short one, and either may be null.
        if (businessInfo.openWeek == null || businessInfo.openWeek.isEmpty()) {
            return !TextUtils.isEmpty(businessInfo.fullCurrOpenTime) ? businessInfo.fullCurrOpenTime : businessInfo.currOpenTime;
        }
        List<String> resultList = new ArrayList<>();
        for (OpenTimeInfo openTimeInfo : businessInfo.openWeek) {
            String weekStart = openTimeInfo.getWeekStart();
            String weekEnd = openTimeInfo.getWeekEnd();
            List<TimeInfo> timeDataList = openTimeInfo.getTimeData();
            StringBuilder sb = new StringBuilder();
            // A null start drops the end as well, so the entry shows only its times. An empty end,
            // or an end equal to the start, shows the start day alone.
            if (weekStart == null) {
                weekStart = "";
            } else if (!weekStart.equals(weekEnd) && !TextUtils.isEmpty(weekEnd)) {
                weekStart = weekStart + "至" + weekEnd;
            }
            // One 00:00–24:00 slot makes the whole entry read as open all day, and the entry's
            // other slots are dropped.
            boolean is24Hour = false;
            if (timeDataList != null) {
                for (TimeInfo timeInfo : timeDataList) {
                    if ("00:00".equals(timeInfo.getStartTime())
                            && "24:00".equals(timeInfo.getEndTime())) {
                        is24Hour = true;
                        break;
                    }
                }
            }
            if (is24Hour) {
                sb.append("24小时营业");
            } else if (timeDataList != null && !timeDataList.isEmpty()) {
                for (int i = 0; i < timeDataList.size(); i++) {
                    TimeInfo timeInfo = timeDataList.get(i);
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(timeInfo.getStartTime()).append("-").append(timeInfo.getEndTime());
                }
            }
            // trim removes the separating space when either the day part or the time part is
            // empty. An entry with neither still adds an empty string, which shows up as a blank
            // line in the joined result.
            String item = (weekStart + " " + sb).trim();
            resultList.add(item);
        }
        return String.join("\n", resultList);
    }

    /**
     * Removes the first occurrence of the fixed tag 仅行人 from the given list itself, so the
     * caller's list changes, and then returns the first remaining tag. It returns null for a null
     * list or when nothing is left. Example: ["仅行人", "A", "B"] becomes ["A", "B"] and "A" is
     * returned.
     */
    public String filterRecommendTips(List<String> tagList) {
        if (tagList != null) {
            tagList.remove("仅行人");
            if (!tagList.isEmpty()) {
                return tagList.get(0);
            }
        }
        return null;
    }

    //getters
    public String getAddDistance() {
        return addDistance;
    }

    public String getAddDistanceNoNewLine() {
        return addDistanceNoNewLine;
    }

    public String getAddress() {
        return address;
    }

    public BoardInfo getBoardInfo() {
        return boardInfo;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public ArrayList<String> getChargeTag() {
        return chargeTag;
    }

    public String getDistanceToMarker() {
        return distanceToMarker;
    }

    public String getMarkerType() {
        return mMarkerType;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhone() {
        return phone;
    }

    public PoiInfo getPoiInfo() {
        return mPoiInfo;
    }

    public String getPoiPedestrianTrafficLevel() {
        return poiPedestrianTrafficLevel;
    }

    public String getPopularTips() {
        return popularTips;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public List<SubPoiInfo> getSubPoiList() { return mSubPoiList; }

    public String getWalkDistance() {
        return walkDistance;
    }

    public String getWalkTime() {
        return walkTime;
    }

    public boolean isFastest() {
        return isFastest;
    }

    public boolean isNearest() {
        return isNearest;
    }

    public boolean isShowNewEnergy() {
        return mIsShowNewEnergy;
    }

    // setters
    public void setAddDistance(String addDistance) {
        this.addDistance = addDistance;
    }

    public void setAddDistanceNoNewLine(String addDistanceNoNewLine) {
        this.addDistanceNoNewLine = addDistanceNoNewLine;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBoardInfo(BoardInfo boardInfo) {
        this.boardInfo = boardInfo;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setChargeTag(ArrayList<String> chargeTag) {
        this.chargeTag = chargeTag;
    }

    public void setDistanceToMarker(String distanceToMarker) {
        this.distanceToMarker = distanceToMarker;
    }

    public void setFastest(boolean fastest) {
        isFastest = fastest;
    }

    public void setIsShowNewEnergy(boolean isShowNewEnergy) {
        this.mIsShowNewEnergy = isShowNewEnergy;
    }

    public void setMarkerType(String mMarkerType) {
        this.mMarkerType = mMarkerType;
    }

    public void setNearest(boolean nearest) {
        isNearest = nearest;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoiPedestrianTrafficLevel(String poiPedestrianTrafficLevel) {
        this.poiPedestrianTrafficLevel = poiPedestrianTrafficLevel;
    }

    public void setPopularTips(String popularTips) {
        this.popularTips = popularTips;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setSubPoiList(List<SubPoiInfo> subPoiList) { mSubPoiList = subPoiList; }

    public void setWalkDistance(String walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setWalkTime(String walkTime) {
        this.walkTime = walkTime;
    }
}
