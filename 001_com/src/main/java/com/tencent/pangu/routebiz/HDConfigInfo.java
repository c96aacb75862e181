/*
 * Holds the settings for requesting HD and overlay data, gives them value equality and a paop JSON
 * form. It has four plain ints plus the hdAreaMode and overlayReqMode bit masks, which are built
 * by OR-ing the single-bit HD_AREA_* and OVERLAY_REQ_MODE_* constants. equals, hashCode,
 * toPaopJson and toString all cover the same seven fields.
 */
package com.tencent.pangu.routebiz;

import org.json.JSONObject;

/**
 * rtt配置信息类
 */
public class HDConfigInfo {
    /**
     * Area mode flags each take one bit (1, 2, 4, 8 and 16), so they combine with |. For example,
     * WITH_LIMIT | WITH_4K_DATA is 1 + 8 = 9.
     */
    public static final int HD_AREA_MODE_NONE = 0; // 无mode
    public static final int HD_AREA_WITH_LIMIT = 1 ;//区域数据
    public static final int HD_AREA_WITH_CROSS_GROUP = 1 << 1; //剔除跨组路段
    public static final int HD_AREA_START_END_WITH_GROUP_RATIO = 1 << 2;//添加起终点，曲线上所有区域的数据点比率
    public static final int HD_AREA_WITH_4K_DATA = 1 << 3; //添加全程4K路段
    public static final int HD_AREA_WITH_CROSS_VIRTUAL_OR_POINT = 1 << 4; //添加跨组虚拟道路数据/区域点数据（虚拟组中存放的数据）

    // 覆盖物请求模式
    public static final int OVERLAY_REQ_MODE_NONE = 0; // 无mode，无rtt数据
    /**
     * Overlay flags are powers of two from 1 to 8192 and share no bits. START_END_POINT is 256 and
     * RTT_LANE_PIP is 512, although they are listed the other way round. Example: TRAFFIC |
     * ELECTRONIC_EYE gives 1 + 32 = 33.
     */
    public static final int OVERLAY_REQ_MODE_TRAFFIC = 1; // 1 常规拥堵
    public static final int OVERLAY_REQ_MODE_BS_BUBBLE = 1 << 1; // 2 BS气泡
    public static final int OVERLAY_REQ_MODE_CONGESTION_BUBBLE = 1 << 2; // 4 拥堵气泡
    public static final int OVERLAY_REQ_MODE_YPH_BUBBLE = 1 << 3; // 8 YPH气泡
    public static final int OVERLAY_REQ_MODE_LS_LINE_BUBBLE = 1 << 4; // 16 LS线气泡
    public static final int OVERLAY_REQ_MODE_ELECTRONIC_EYE = 1 << 5; // 32 电子眼
    public static final int OVERLAY_REQ_MODE_SECURITY_WARNING = 1 << 6; // 64 安全预警
    public static final int OVERLAY_REQ_MODE_TRAFFIC_LIGHTS = 1 << 7; //128 红绿灯
    public static final int OVERLAY_REQ_MODE_RTT_LANE_PIP = 1 << 9; // 512 RTT车道画中画
    public static final int OVERLAY_REQ_MODE_START_END_POINT = 1 << 8;// 256 起终点
    public static final int OVERLAY_REQ_MODE_FLOW_TRAFFIC_PIP = 1 << 10; // 1024 流量数据画中画

    public static final int OVERLAY_REQ_MODE_LANE_CHANGE = 1 << 11; // 2048 服务下发换道提醒

    public static final int OVERLAY_REQ_MODE_ROUND_EXIT = 1 << 12; // 4096 环岛出口数据

    public static final int OVERLAY_REQ_MODE_ROAD_CLOSURE_SEGMENT = 1 << 13; // 8192 道路管制路段信息

    /**
     * -1 has every bit set in two's complement, so a test such as (mode & flag) != 0 is true for
     * every flag.
     */
    public static final int OVERLAY_REQ_MODE_ALL = -1; // -1 全量请求

    public int hdWishLen;
    public int hdAdvanceLen;
    public int hdClientSource;
    public int hdAreaMode;
    public int hdUpdateType;
    public int hdRttEventType;

    // 覆盖物请求模式，按位组合 OVERLAY_REQ_MODE_*
    public int overlayReqMode;

    public HDConfigInfo() {
        this.hdWishLen = 0;
        this.hdAdvanceLen = 0;
        this.hdClientSource = 0;
        // 0b1111 is 15 = 1 | 2 | 4 | 8. It turns on WITH_LIMIT, WITH_CROSS_GROUP,
        // START_END_WITH_GROUP_RATIO and WITH_4K_DATA, but not WITH_CROSS_VIRTUAL_OR_POINT (16).
        this.hdAreaMode = 0b1111;
        this.hdUpdateType = -1;
        this.hdRttEventType = 0;
        this.overlayReqMode = 0;
    }

    /**
     * Sets the same defaults as the no-argument constructor for every field except the two
     * lengths, which come from the arguments.
     */
    public HDConfigInfo(int wishLen, int advanceLen) {
        this.hdClientSource = 0;
        this.hdAreaMode = 0b1111;
        this.hdUpdateType = -1;
        this.hdRttEventType = 0;
        this.overlayReqMode = 0;
        this.hdWishLen = wishLen;
        this.hdAdvanceLen = advanceLen;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HDConfigInfo that = (HDConfigInfo) obj;

        if (this.hdWishLen != that.hdWishLen) {
            return false;
        }
        if (this.hdClientSource != that.hdClientSource) {
            return false;
        }
        if (this.hdAreaMode != that.hdAreaMode) {
            return false;
        }
        if (this.hdUpdateType != that.hdUpdateType) {
            return false;
        }
        if (this.hdRttEventType != that.hdRttEventType) {
            return false;
        }
        if (this.overlayReqMode != that.overlayReqMode) {
            return false;
        }
        return this.hdAdvanceLen == that.hdAdvanceLen;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in a fixed order with multiplier 31. Int overflow wraps silently,
        // and objects that are equal by equals still always get equal hashes.
        int result = this.hdWishLen;
        result = 31 * result + this.hdAdvanceLen;
        result = 31 * result + this.hdClientSource;
        result = 31 * result + this.hdAreaMode;
        result = 31 * result + this.hdUpdateType;
        result = 31 * result + this.hdRttEventType;
        result = 31 * result + this.overlayReqMode;
        return result;
    }

    /**
     * paopJson串
     *
     * @return JSONObject
     */
    public JSONObject toPaopJson() {
        JSONObject paopJson = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hdWishLen", hdWishLen);
            jsonObject.put("hdAdvanceLen", hdAdvanceLen);
            jsonObject.put("hdClientSource", hdClientSource);
            jsonObject.put("hdAreaMode", hdAreaMode);
            jsonObject.put("hdUpdateType", hdUpdateType);
            jsonObject.put("hdRttEventType", hdRttEventType);
            jsonObject.put("overlayReqMode", overlayReqMode);
            // The inner object is attached last, under the runtime simple class name. A failure in
            // any put is swallowed and leaves the result an empty object.
            paopJson.put(getClass().getSimpleName(), jsonObject);
        } catch (Exception e) {

        }
        return paopJson;
    }

    @Override
    public String toString()
    {
        return "HDConfigInfo{" +
                "hdWishLen=" + hdWishLen +
                ", hdAdvanceLen=" + hdAdvanceLen +
                ", hdClientSource=" + hdClientSource +
                ", hdAreaMode=" + hdAreaMode +
                ", hdUpdateType=" + hdUpdateType +
                ", hdRttEventType=" + hdRttEventType +
                ", overlayReqMode=" + overlayReqMode +
                '}';
    }
}
