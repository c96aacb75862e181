/*
 * Holds the agile-drawing settings that a marker carries on top of MarkerOptions. The outer
 * options object stores one MarkerAgileInfo in an inherited field through a chaining setter. The
 * nested info class keeps plain values for avoidance, clicking, overlay drawing, real-time update,
 * screen-space coordinates and angles, bound POI ids, render priority, debug drawing, and a visual
 * rectangle with its display type. Its setters store values without checks, so any int is accepted
 * as a rect type or a priority. Cloning the info deep-copies only the Rect; every other field is a
 * primitive or an immutable String.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.Rect;

/**
 * 敏捷图形系列
 * 在{@link MarkerOptions}类型的基础上加上了敏捷绘制属性控制
 * 敏捷属性控制分为两个类：
 *      MarkerAgileOptions：对外接口类
 *      MarkerAgileInfo：绝大部分属性类
 * 通过{@link MarkerAgileInfo#setVisualRect(Rect)}函数来配置Marker对应的可视范围
 */
public class MarkerAgileOptions extends MarkerOptions {
    /**
     * 默认构造函数
     */
    public MarkerAgileOptions() {
    }

    /**
     * Writes into the mAgileInfo field inherited from MarkerOptions and returns this so calls can
     * be chained; passing null sets the field to null.
     */
    public MarkerAgileOptions setAgileInfo(MarkerAgileInfo info) {
        mAgileInfo = info;
        return this;
    }

    /**
     * Returns the stored instance itself rather than a copy, so changing it changes these options.
     */
    public MarkerAgileInfo getAgileInfo() {
        return mAgileInfo;
    }

    @Override
    public MarkerAgileOptions clone() throws CloneNotSupportedException {
        // The copy comes entirely from MarkerOptions.clone, cast to this type; nothing else is
        // copied here, so how mAgileInfo is treated depends on the parent's clone.
        MarkerAgileOptions target = (MarkerAgileOptions)super.clone();

        return target;
    }

    /**
     * Implementing Cloneable is what lets super.clone() in clone() succeed instead of throwing
     * CloneNotSupportedException.
     */
    public static class MarkerAgileInfo implements Cloneable {
        /**
         * The four display modes for the visual rect, valued 0 to 3; mVisualRectType starts at
         * NONE, and setVisualRectType stores any int without checking it against these values.
         */
        public static final int SHOW_INVISUAL_RECT_NONE = 0;
        public static final int SHOW_INVISUAL_RECT_FIRST = 1;
        public static final int SHOW_INVISUAL_RECT_LAST = 2;
        public static final int SHOW_INVISUAL_RECT_DISAPEAR = 3;
        /**
         * 是否避让头顶文字，默认false
         */
        private boolean mAvoidAnnotation = false;

        /**
         * 是否允许与其他Marker避让，默认false
         */
        private boolean mAllowAvoidOtherMarker = false;

        /**
         * 是否可点击，默认true
         */
        private boolean mInteractive = true;

        /**
         * 默认绘图是否实时更新
         */
        private boolean mRealTimeUpdate = false;

        /**
         * 是否使用屏幕坐标
         */
        private boolean is_screen_coord_type = false;

        /**
         * 是否角度恒为屏幕角度
         */
        private boolean is_screen_angle_type = true;

        /**
         * 敏捷画布描述字符串
         */
        private String mAgileCanvasWithStr = null;

        /**
         * 绑定的poi id
         */
        private String mBindPoiId = null;

        /**
         * 地图poi id
         */
        private String mMapPoiId = null;

        /**
         * 是否避让3D建筑物
         */
        private boolean mAvoid3D = false;

        /**
         * 敏捷框渲染优先级; 默认为0
         */
        private int mRenderPriority = 0;

        /**
         * 是否作为覆盖层绘制，默认为false
         */
        private boolean mIsOverlay = false;

        /**
         * marker的可视矩形范围
         */
        private int mVisualRectType = SHOW_INVISUAL_RECT_NONE;
        /**
         * Stays null until setVisualRect is called; the setter keeps the caller's Rect object, so
         * later edits to that Rect show up here.
         */
        private Rect mVisualRect = null;

        /**
         * The three debug switches all start off; this class only stores them and reports them
         * through getters and toString.
         */
        private boolean mDebugRectVisible = false;
        private boolean mDebugRectForOtherLayout = false;
        private boolean mDebugCanvasForOtherLayout = false;

        /**
         * Defaults to true because is_screen_angle_type starts as true, while the coordinate flag
         * read by GetCoordType starts as false.
         */
        public boolean GetAngleType(){ return is_screen_angle_type;}

        public boolean GetCoordType(){ return is_screen_coord_type;}

        public boolean IsAvoid3D() {
            return mAvoid3D;
        }

        public boolean IsOverlay() { return mIsOverlay; }

        /**
         * 是否允许此Icon与其他Marker避让
         */
        public boolean isAllowAvoidOtherMarker() {
            return mAllowAvoidOtherMarker;
        }

        /**
         * 是否避让头顶文字
         */
        public boolean isAvoidAnnotation() {
            return mAvoidAnnotation;
        }

        /**
         * 是否可点击
         */
        public boolean isClickable() {
            return mInteractive;
        }

        public boolean isDebugRectVisible() {
            return mDebugRectVisible;
        }

        /**
         * marker在敏捷绘制算法中，是否实时更新
         */
        public boolean isRealTimeUpdate() {
            return mRealTimeUpdate;
        }

        public void SetAngleType(boolean type) { is_screen_angle_type = type;}

        public void SetCoordType(boolean type){ is_screen_coord_type = type;}

        public void setAgileCanvasWithStr(String agileCanvasWithStr){mAgileCanvasWithStr = agileCanvasWithStr;};

        public String getAgileMarkerBindPoiID() { return mBindPoiId; }

        public String getAgileMarkerMapPoiID() { return mMapPoiId; }

        /**
         * Defaults to 0 when no priority has been set.
         */
        public int getAgileMarkerRenderPriority() { return mRenderPriority; }

        public boolean getShowDebugCanvasForOtherLayout() {return mDebugCanvasForOtherLayout;}

        public boolean getShowDebugRectForOtherLayout() {return mDebugRectForOtherLayout;}

        /**
         * Returns the live Rect or null; mutating the result changes this info's rect.
         */
        public Rect getVisualRect() {
            return mVisualRect;
        }

        public int getVisualRectType() {
            return mVisualRectType;
        }

        public void setAgileMarkerBindPoiID(String bindPoiId) { mBindPoiId = bindPoiId; }

        public void setAgileMarkerMapPoiID(String MapPoiId) { mMapPoiId = MapPoiId; }

        public void setAgileMarkerRenderPriority(int renderPriority) { mRenderPriority = renderPriority; }

        public void setAllowAvoidOtherMarker(boolean allow) {
            mAllowAvoidOtherMarker = allow;
        }

        public void setAvoid3DEnable(boolean en) {
            mAvoid3D = en;
        }

        /**
         * 是否支持头顶文字敏捷避让
         *
         * @param enable
         */
        public void setAvoidAnnotation(boolean enable) {
            mAvoidAnnotation = enable;
        }

        /**
         * 设置是否可点击
         *
         * @param enable
         */
        public void setClickable(boolean enable) {
            mInteractive = enable;
        }

        /**
         * 设置是否显示调试矩形框
         *
         * @param debug
         */
        public void setDebugRectVisible(boolean debug) {
            mDebugRectVisible = debug;
        }

        /**
         * 设置是否作为覆盖层绘制
         *
         * @param isOverlay
         */
        public void setIsOverlay(boolean isOverlay) { mIsOverlay = isOverlay; }

        /**
         * 设置敏捷框是否实时更新
         *
         * @param realTimeUpdate
         */
        public void setRealTimeUpdate(boolean realTimeUpdate) {
            mRealTimeUpdate = realTimeUpdate;
        }

        /**
         * 是否为其他图层显示调试画布
         * @param show  是否显示debug画布
         */
        public void setShowDebugCanvasForOtherLayout(boolean show) {
            mDebugCanvasForOtherLayout = show;
        }

        /**
         * 是否为其他图层显示调试矩形
         * @param show  显示debug矩形
         */
        public void setShowDebugRectForOtherLayout(boolean show) {
            mDebugRectForOtherLayout = show;
        }

        /**
         * 设置可视框范围，同时需要设置VisualRectType
         * rect是相对于中心点的偏移
         *
         * @param rect
         */
        public void setVisualRect(Rect rect) {
            // No copy is made here; clone is the only place a separate Rect is created.
            mVisualRect = rect;
        }

        /**
         * 设置可视框范围类型
         * @param rectType
         */
        public void setVisualRectType(int rectType) {
            // For example, passing 7 is stored as 7, since no range check is done.
            mVisualRectType = rectType;
        }

        @Override
        public String toString() {
            // Builds a one-line debug string from the overlay, avoidance, interaction, real-time
            // and debug flags, followed by the rect type and the rect.
            StringBuilder sb = new StringBuilder();
            sb.append("[MarkerAgileInfo]mIsOverlay=" + mIsOverlay).append(",mAvoid3D=" + mAvoid3D).append(",mAvoidAnnotation=" + mAvoidAnnotation).append(",mInteractive=" + mInteractive).append(",mRealTimeUpdate=" + mRealTimeUpdate)
                    .append(",mDebugRectVisible=" + mDebugRectVisible).append(",mDebugRectForOtherLayout=" + mDebugRectForOtherLayout).append(",mDebugCanvasForOtherLayout=" + mDebugCanvasForOtherLayout).append("visualRectType=" + mVisualRectType).append("\tvisualRect=" + mVisualRect)
                    .append("\t");
            return sb.toString();
        }

        @Override
        public MarkerAgileInfo clone() throws CloneNotSupportedException {
            // Object.clone copies every field, so the primitives and strings are already
            // independent, but the Rect reference is still shared with the source.
            MarkerAgileInfo target = (MarkerAgileInfo)super.clone();
            Rect sourceVisualRect = getVisualRect();
            // A null rect needs no work because the shallow copy already left the clone's field
            // null.
            if (sourceVisualRect != null) {
                // Gives the clone its own Rect, so editing the clone's rect leaves the source's
                // rect unchanged.
                target.setVisualRect(new Rect(sourceVisualRect));
            }

            return target;
        }
    }
}
