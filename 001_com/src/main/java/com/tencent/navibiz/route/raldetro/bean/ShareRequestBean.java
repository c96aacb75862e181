/*
 * Request for creating a POI share. On top of the trace id and wecar id from the base class, it
 * carries the route id, the measured distance and duration, and the current, start, end and
 * pass-through points. Each point is a SharePoi, built either from the map library's route and
 * destination node types or from raw values. The share type defaults to 1, and callers fill
 * everything else through setters.
 */
package com.tencent.navibiz.route.raldetro.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;

import java.util.List;

/**
 * 独立poi创建分享出行请求
 */
@Keep
public class ShareRequestBean extends CommonShareReq {
    /**
     * Stays 1 unless setShareType replaces it; StopShareRequestBean uses the same default.
     */
    private int shareType = 1;

    /**
     * A point sent in a share request. The node constructors copy the name, id and coordinates,
     * and only the DestinationNode constructor also copies an address.
     */
    public static @Keep
    class SharePoi {
        private String name;
        private String poiId;
        private double lat;
        private double lng;
        private String addr;

        public SharePoi() {

        }

        /**
         * Drops placeholder ids: an id containing the text fake becomes null, so a uid of
         * abc_fake_1 is sent as null. Null ids, empty ids and all other ids pass through
         * unchanged.
         */
        private String getPoiId(String poiId) {
            return !TextUtils.isEmpty(poiId) && poiId.contains("fake") ? null : poiId;
        }

        /**
         * Takes the route position and falls back to the location separately for each coordinate.
         * For example, a route position of lat 0 and lng 116.4 with a location of lat 39.9 and lng
         * 116.3 gives lat 39.9 and lng 116.4. Only an exact zero triggers the fallback.
         */
        public SharePoi(RouteResultNode poi) {
            this.name = poi.getName();
            this.poiId = getPoiId(poi.getUid());
            this.lat = poi.getRoutePos().getLat() != 0 ? poi.getRoutePos().getLat() : poi.getLocation().getLat();
            this.lng = poi.getRoutePos().getLng() != 0 ? poi.getRoutePos().getLng() : poi.getLocation().getLng();
        }

        /**
         * Uses the node location directly, with no route-position fallback and no address.
         */
        public SharePoi(RouteNode poi) {
            this.name = poi.getName();
            this.poiId = getPoiId(poi.getUid());
            this.lat = poi.getLocation().getLat();
            this.lng = poi.getLocation().getLng();
        }

        /**
         * Same as the RouteNode constructor, but also copies the destination's address.
         */
        public SharePoi(DestinationNode poi) {
            this.name = poi.getName();
            this.poiId = getPoiId(poi.getUid());
            this.lat = poi.getLocation().getLat();
            this.lng = poi.getLocation().getLng();
            this.addr = poi.getAddress();
        }

        /**
         * Stores the id as given, without the placeholder-id check that the node constructors
         * apply.
         */
        public SharePoi(String poiId, String name, double lat, double lng, String addr) {
            this.name = name;
            this.poiId = poiId;
            this.lat = lat;
            this.lng = lng;
            this.addr = addr;
        }

        public String getAddr() {
            return addr;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getPoiId() {
            return poiId;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }
    }

    /**
     * 路由createId
     */
    private String routeId;
    /**
     * 当地位置
     */
    private SharePoi currPoi;
    /**
     * 路线量算距离
     */
    private int distance;
    /**
     * 路线量算时间
     */
    private int duration;
    /**
     * 路线的起点
     */
    private SharePoi startPoi;
    /**
     * 路线的终点
     */
    private SharePoi endPoi;

    /**
     * Pass-through points between the start and the end, stored as the list reference that
     * setPassPoi receives.
     */
    private List<SharePoi> passPoi;

    public SharePoi getCurrPoi() {
        return currPoi;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public SharePoi getEndPoi() {
        return endPoi;
    }

    public List<SharePoi> getPassPoi() {
        return passPoi;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getShareType() {
        return shareType;
    }

    public SharePoi getStartPoi() {
        return startPoi;
    }

    public void setCurrPoi(SharePoi currPoi) {
        this.currPoi = currPoi;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndPoi(SharePoi endPoi) {
        this.endPoi = endPoi;
    }

    public void setPassPoi(List<SharePoi> passPoi) {
        this.passPoi = passPoi;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setStartPoi(SharePoi startPoi) {
        this.startPoi = startPoi;
    }
}
