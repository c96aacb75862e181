package travelmodel;

import android.graphics.RectF;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Summary of a whole trip: the texts of the overview card, the day tabs and what the overview map
 * draws. routeMode and satelliteMode keep the page's map modes between visits.
 */
public class RouteOverview {
    public String title;
    public String description;
    public String coverUrl;
    // 1: 单条路线，无分天
    public int travelType;
    public int duration;
    // 2: 周
    public int durationUnit;
    // 米
    public int distance;
    public int poiCount;
    public int minCost;
    public int maxCost;
    public ArrayList<DaySegmentInfo> segments = new ArrayList<>();
    public LinkedHashMap<String, List<PointOfInterest>> dailyPois = new LinkedHashMap<>();

    // 第 0 项为概览
    public ArrayList<String> dayList = new ArrayList<>();
    public PoiInfo startPoi;
    public PoiInfo endPoi;
    public ArrayList<ArrayList<PoiInfo>> segmentPois = new ArrayList<>();
    public ArrayList<PoiInfo> dayFlagPois = new ArrayList<>();
    public ArrayList<ArrayList<List<GeoCoordinate>>> dayRouteLines = new ArrayList<>();
    public RectF overviewBounds = new RectF();
    public ArrayList<RectF> dayBounds = new ArrayList<>();
    public boolean routeMode;
    public boolean satelliteMode;

    /**
     * One row of the overview card.
     */
    public static class DaySegmentInfo {
        public String title;
        public String poiDesc;
        public String info;
    }
}
