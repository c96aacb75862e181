/*
 * Represents a charging station on a route as a PoiInfo built around a RouteResultNode. Its
 * identity comes from that node's uid, through getPoiId and equals. It also carries connector
 * counts, price and UI state such as added, selected and expanded, plus optional sub-nodes.
 * getDistanceDesc builds the distance label with formatDistance and formatDecimal, from either the
 * distance to the previous node or the distance from the route start.
 */
package com.tencent.wecarnavi.business.bean;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class ChargingRouteNode extends PoiInfo implements Cloneable {
    private static final String TAG = "ChargingRouteNode";

    /**
     * Supplies the POI id and, while routeDistance is still 0, the distance from the origin;
     * getRouteDistance reads it in that case.
     */
    private RouteResultNode routeResultNode;

    private boolean isAlternative;

    private ViaRemainInfo viaRemainInfo;

    /**
     * 是否是途经点
     */
    private boolean isViaPoint;

    /**
     * 快充电桩数量
     */
    private int quickConn;

    /**
     * 闲置快充数量
     */
    private int freeQuickConn;

    /**
     * 慢充 电桩数量
     */
    private int normalConn;

    /**
     * 闲置慢充数量
     */
    private int freeNormalConn;


    private long lastModified;

    /**
     * 示例：¥1.33/度
     */
    private float chargePrice;

    // 是否选中 或是否已有
    private boolean isAdded;

    /**
     * Set to true by setAdded whenever the value flips; it is cleared only through
     * setAddStateChange.
     */
    private boolean isAddStateChange;

    // 是否高亮显示
    private boolean isSelected;

    /**
     * 0 means not yet known; the setter ignores values that are not positive.
     */
    private float routeDistance;

    /**
     * Used by getDistanceDesc for nodes after the first that are not alternatives.
     */
    private float distanceDiff;

    private int chargeIndex;

    private boolean isExpanded;

    private ArrayList<ChargingRouteNode> mSubNodes;
    /**
     * 格式化距离
     */
    private static String formatDistance(float distance) {
        // At 1000 and above the value is shown in kilometres, otherwise in metres. For example,
        // 1530 gives "1.5" kilometres, and 800 gives "800.0" trimmed to "800" metres.
        if (distance >= 1000) {
            return formatDecimal(distance / 1000f) + "公里";
        } else {
            return formatDecimal(distance) + "米";
        }
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isAddStateChange() {
        return isAddStateChange;
    }


    /**
     * 设置站点是否添加，状态发生变化时同时将 isAddStateChange 置为 true。
     *
     * @param isAdded 站点是否添加
     */
    public void setAdded(boolean isAdded) {
        if (this.isAdded != isAdded) {
            isAddStateChange = true;
        }
        this.isAdded = isAdded;

    }

    public void setAddStateChange(boolean addStateChange) {
        isAddStateChange = addStateChange;
    }

    public void setChargePrice(float chargePrice) {
        this.chargePrice = chargePrice;
    }

    public void setChargeIndex(int chargeIndex) {
        this.chargeIndex = chargeIndex;
    }

    public void setDistanceDiff(float distanceDiff) {
        this.distanceDiff = distanceDiff;
    }

    public float getChargePrice() {
        return chargePrice;
    }


    public void setSubNodes(ArrayList<ChargingRouteNode> subNodes) {
        this.mSubNodes = subNodes;
    }

    public ArrayList<ChargingRouteNode> getSubNodes() {
        return mSubNodes;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    private static String formatDecimal(float value) {
        // Zero or negative values give "<1" before the unit.
        if (value <= 0) {
            return "<1";
        }

        DecimalFormat format = new DecimalFormat("0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);

        String result = format.format(value);
        // Removes a trailing ".0", so "2.0" becomes "2". A value of 0.03 formats as "0.0" and
        // becomes "0".
        if (result.endsWith("0") && result.length() > 2) {
            result = result.substring(0, result.length() - 2);
        }
        return result;
    }


    public String getDistanceDesc() {
        // Nodes with chargeIndex 2 or more that are not alternatives show the interval from the
        // previous node; all others show the distance from the start.
        if (chargeIndex > 1 && !isAlternative) {
            return "间隔" + formatDistance(distanceDiff);
        }
        return "距起点" + formatDistance(getRouteDistance());
    }


    public ViaRemainInfo getViaRemainInfo() {
        return viaRemainInfo;
    }

    public void setViaRemainInfo(ViaRemainInfo viaRemainInfo) {
        this.viaRemainInfo = viaRemainInfo;
    }

    public void setViaPoint(boolean viaPoint) {
        isViaPoint = viaPoint;
    }

    public boolean isViaPoint() {
        return isViaPoint;
    }

    public void setQuickConn(int quickConn) {
        this.quickConn = quickConn;
    }

    public void setFreeQuickConn(int freeQuickConn) {
        this.freeQuickConn = freeQuickConn;
    }

    public void setNormalConn(int normalConn) {
        this.normalConn = normalConn;
    }

    public void setFreeNormalConn(int freeNormalConn) {
        this.freeNormalConn = freeNormalConn;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setRouteResultNode(RouteResultNode routeResultNode) {
        this.routeResultNode = routeResultNode;
    }

    public int getQuickConn() {
        return quickConn;
    }

    public int getFreeQuickConn() {
        return freeQuickConn;
    }

    public int getNormalConn() {
        return normalConn;
    }

    public int getFreeNormalConn() {
        return freeNormalConn;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The classes must match exactly, so a subclass instance never equals this one.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChargingRouteNode o = (ChargingRouteNode) object;
        // Equality depends only on the route node uid. Two nodes that both lack a route node both
        // have id "", so they compare equal. Every comparison is logged at debug level.
        boolean equals = Objects.equals(this.getPoiId(), o.getPoiId());
        TLog.d(TAG, "equals => " + equals + ", this => " + this.getPoiId() + ", that => " + o.getPoiId());
        return equals;
    }


    @NonNull
    @Override
    public ChargingRouteNode clone() {
        // If cloning throws, the failure is logged and null is returned.
        ChargingRouteNode chargingRouteNode = null;
        try {
            chargingRouteNode = (ChargingRouteNode) super.clone();
        } catch (CloneNotSupportedException e) {
            TLog.w(TAG, "clone meet exception => " + e.getLocalizedMessage());
        }
        return chargingRouteNode;
    }

    @Override
    public void setRouteDistance(float distance) {
        // Non-positive values are ignored, so getRouteDistance can still derive the distance
        // lazily.
        if (distance > 0) {
            routeDistance = distance;
        }
    }

    public int getChargeIndex() {
        return chargeIndex;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isAlternative() {
        return isAlternative;
    }

    public void setAlternative(boolean alternative) {
        isAlternative = alternative;
    }


    @Override
    public String getPoiId() {
        // Taken from the route node, or "" when none is set.
        return routeResultNode != null ? routeResultNode.getUid() : "";
    }


    public RouteResultNode getRouteResultNode() {
        return routeResultNode;
    }

    @Override
    public float getRouteDistance() {
        // Cached after the first read. For example, disFromOrigin 153000 gives 1530 metres. A
        // result of 0 is read again on every call.
        if (routeDistance == 0) {
            // 距起点的距离，原值除以100换算为米
            routeDistance = routeResultNode.getDisFromOrigin() / 100f;
        }
        return routeDistance;
    }

    @Override
    public String toString() {
        // isAdded is printed as isSelected and isSelected as isHighLight; only the size of the
        // sub-node list is printed.
        return "ChargingRouteNode{" +
                "routeResultNode=" + routeResultNode +
                ", isAlternative=" + isAlternative +
                ", viaRemainInfo=" + viaRemainInfo +
                ", isViaPoint=" + isViaPoint +
                ", quickConn=" + quickConn +
                ", freeQuickConn=" + freeQuickConn +
                ", normalConn=" + normalConn +
                ", freeNormalConn=" + freeNormalConn +
                ", lastModified=" + lastModified +
                ", chargePrice=" + chargePrice +
                ", isSelected=" + isAdded +
                ", isHighLight=" + isSelected +
                ", routeDistance=" + routeDistance +
                ", chargeIndex=" + chargeIndex +
                ", isExpanded=" + isExpanded +
                ", mSubNodes.size=" + (mSubNodes == null ? 0 : mSubNodes.size()) +
                '}';
    }
}
