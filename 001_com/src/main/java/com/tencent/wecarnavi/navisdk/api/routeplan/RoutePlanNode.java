/*
 * Describes a route-planning point as a Poi, adding a code for where the point came from (the
 * FROM_ constants), a distance to centre and a total time. The constructors turn E6 integers,
 * doubles or LatLng objects into the view coordinate and replace null names and addresses with
 * empty strings. copy applies the same null handling when taking values from an existing node.
 * isNodeSettedData and isNodeIntegrated test whether coordinates and naming are filled in.
 */
package com.tencent.wecarnavi.navisdk.api.routeplan;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;

import java.io.Serializable;

public class RoutePlanNode extends Poi implements Serializable {
    
    private static final long serialVersionUID = -123456789L;
        
    /**
     * Source codes stored in mFrom. The numbers are not in declaration order, and 4, 8 and 14 are
     * not assigned here.
     */
    public static final int FROM_UNKNOWN = 0;

    public static final int FROM_MY_POSITION = 1;
    public static final int FROM_HOME = 2;
    public static final int FROM_COMPANY = 3;
    public static final int FROM_FAVORITE = 6;
    public static final int FROM_MAP_CLICK = 5;
    public static final int FROM_NAVI_NEARBY_SEARCH = 7; // 导航中附近搜该值
    public static final int FROM_ROUTE_PLAN = 11;
    public static final int FROM_SEARCH = 10;
    public static final int FROM_SHARE = 12;
    public static final int FROM_SPEECH = 13;
    public static final int FROM_GESTURE = 9;
    public static final int FROM_PUSH_WX = 15;
    public static final int FROM_PUSH_QQ = 16;
    public static final int FROM_SEARCH_HOME = 17;
    public static final int FROM_CONTINUE = 18;

    // poi类型：途径点第一点
    public static final int POI_PASS_POINT_FIRST = 1;

    // poi类型：途径点第二点
    public static final int POI_PASS_POINT_SECOND = 2;

    // 绑定点类型-我的位置
    public static final int BIND_TYPE_MY_POSITION = 0;

    // 绑定点类型-Poi信息
    public static final int BIND_TYPE_POI = 1;

    private int mFrom = FROM_UNKNOWN;
    
    private float mDistanceToCenter;

    private int mTotalTime;

    public RoutePlanNode() {
        mName = "";
        mAddress = "";
        mFrom = FROM_UNKNOWN;
    }
    
    /**
     * Starts from the empty defaults of the no-argument constructor, then copy overwrites them
     * from node. A null node leaves those defaults.
     */
    public RoutePlanNode(RoutePlanNode node) {
        this();
        copy(node);
    }

    /**
     * E6 values are integers scaled by one million, so 39908000 becomes 39.908 before reaching the
     * double constructor.
     */
    public RoutePlanNode(int latitudeE6, int longitudeE6, int from, String name, String address, String poiId) {
        this((double) latitudeE6 / 1e6, (double) longitudeE6 / 1e6, from, name, address, poiId);
    }

    public RoutePlanNode(double latitude, double longitude, int from, String name, String address) {
        this(latitude, longitude, from, name, address, null);
    }

    public RoutePlanNode(double latitude, double longitude, int from, String name, String address, String poiId) {
        // A negative latitude or longitude makes the node keep an empty LatLng instead of the
        // given pair, so for example -33.86, 151.2 is not stored.
        if (longitude < 0 || latitude < 0) {
            this.mViewCoordinate = new LatLng();
        } else {
            this.mViewCoordinate = new LatLng(latitude, longitude);
        }
        mFrom = from;
        if (name == null) {
            mName = "";
        } else {
            // A null name or address becomes an empty string, which isNodeIntegrated relies on
            // when it compares against "".
            mName = new String(name);
        }
        if (address == null) {
            mAddress = "";
        } else {
            mAddress = new String(address);
        }
        mPoiId = poiId;
    }

    public RoutePlanNode(LatLng viewPoint, int from, String name, String address) {
        this(viewPoint, from, name, address, null, 0, 0);
    }

    public RoutePlanNode(LatLng viewPoint, int from, String name, String address, String poiId) {
        this(viewPoint, from, name, address, poiId, 0, 0);
    }

    public RoutePlanNode(LatLng viewPoint, int from, String name, String address, String poiId, int distanceToCenter, int totalTime) {
        if (viewPoint == null) {
            this.mViewCoordinate = new LatLng();
        } else {
            // A new LatLng is built from the caller's values, so later changes to viewPoint do not
            // move this node.
            this.mViewCoordinate = new LatLng(viewPoint.getLatitude(), viewPoint.getLongitude());
        }
        mFrom = from;
        if (name == null) {
            mName = "";
        } else {
            mName = new String(name);
        }
        if (address == null) {
            mAddress = "";
        } else {
            mAddress = new String(address);
        }
        mPoiId = poiId;

        // The int distance is widened into the float field. The shorter LatLng constructors pass 0
        // for both values.
        mDistanceToCenter = distanceToCenter;
        mTotalTime = totalTime;
    }

    public RoutePlanNode(LatLng viewPoint, LatLng naviPoint, int from, String name, String address) {
        this(viewPoint, naviPoint, from, name, address, null);
    }
    
    public RoutePlanNode(LatLng viewPoint, LatLng naviPoint, int from, String name, String address, String poiId) {
        if (viewPoint == null) {
            this.mViewCoordinate = new LatLng();
        } else {
            this.mViewCoordinate = new LatLng(viewPoint.getLatitude(), viewPoint.getLongitude());
        }
        // The navigation coordinate stays unset when naviPoint is null, which isNodeSettedData
        // treats as absent.
        if (naviPoint != null) {
            mNaviCoordinate = new LatLng(naviPoint);
        }
        mFrom = from;
        if (name == null) {
            mName = "";
        } else {
            mName = new String(name);
        }
        if (address == null) {
            mAddress = "";
        } else {
            mAddress = new String(address);
        }
        mPoiId = poiId;
    }

    /**
     * Copies name, poi id, address and classes as new strings. A null value becomes empty, except
     * poi id, which stays null. Distance to centre and total time are not copied.
     */
    public void copy(RoutePlanNode node) {
        if (node != null) {
            if (node.mName != null) {
                mName = new String(node.getName());
            } else {
                mName = "";
            }
            if (node.getPoiId() != null) {
                mPoiId = new String(node.getPoiId());
            } else {
                mPoiId = null;
            }
            if (node.getAddress() != null) {
                mAddress = new String(node.getAddress());
            } else {
                mAddress = "";
            }
            if (node.getClasses() != null) {
                mClasses = new String(node.getClasses());
            } else {
                mClasses = "";
            }
            // The view coordinate is written into this node's existing LatLng rather than
            // replaced. The navigation coordinate and sub-POI list take whatever the getters
            // return.
            this.mViewCoordinate.setLongitude(node.getViewCoordinate().getLongitude());
            this.mViewCoordinate.setLatitude(node.getViewCoordinate().getLatitude());
            this.mNaviCoordinate = node.getNaviCoordinate();
            mFrom = node.getFrom();
            mSubPoiList = node.getSubPoiList();
        }
    }

    /**
     * True when the view coordinate, or a present navigation coordinate, has both values above
     * 1.0. A view of 0,0 with a navigation point at 39.9, 116.4 still counts as set.
     */
    public boolean isNodeSettedData() {
        return ((mViewCoordinate.getLatitude()>1.0) && (mViewCoordinate.getLongitude()>1.0)) || 
                ((mNaviCoordinate!=null) && (mNaviCoordinate.getLatitude()>1.0) && (mNaviCoordinate.getLongitude()>1.0));
    }

    /**
     * Requires that neither view value lies within 0.00001 of Double.MIN_VALUE, which in practice
     * means neither is about zero, and that the name or the address is non-empty. A point at 0,
     * 116.4 fails; 39.9, 116.4 with only an address passes.
     */
    public boolean isNodeIntegrated() {
        return (!(Math.abs(mViewCoordinate.getLatitude() - Double.MIN_VALUE) < 0.00001) && !(Math.abs(mViewCoordinate.getLongitude() - Double.MIN_VALUE) < 0.00001) && (!"".equals(mName)
                || !"".equals(mAddress)));
    }

    public int getLatitudeE6() {
        return this.mViewCoordinate.getLatitudeE6();
    }

    public double getLatitude() {
        return this.mViewCoordinate.getLatitude();
    }

    public int getLongitudeE6() {
        return this.mViewCoordinate.getLongitudeE6();
    }

    public double getLongitude() {
        return this.mViewCoordinate.getLongitude();
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        this.mFrom = from;
    }
    
    @Override
    public String toString() {
        String ret = "{Name:" + this.mName + " From:" + mFrom + " Loc:"+ this.mViewCoordinate+" naviPos:"+mNaviCoordinate;
        // Sub-POI view coordinates are appended back to back with no separator.
        if (mSubPoiList != null && mSubPoiList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(" SubPosList:");
            for (Poi poi : mSubPoiList) {
                buffer.append(poi.getViewCoordinate());
            }
            ret += buffer.toString();
        }
        ret += "}";
        return ret;
    }

    public int getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(int totalTime) {
        this.mTotalTime = totalTime;
    }

    public float getDistanceToCenter() {
        return mDistanceToCenter;
    }

    public void setDistanceToCenter(float distance) {
        this.mDistanceToCenter = distance;
    }

}
