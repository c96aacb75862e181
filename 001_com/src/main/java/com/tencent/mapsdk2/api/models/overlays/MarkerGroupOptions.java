/*
 * Describes a grouped marker: one set of map coordinates paired with several icons, each with its
 * own anchor, edge rect and animation frames. The outer options object stores a MarkerGroupInfo in
 * a field inherited from MarkerOptions. The info converts coordinates through Projection, taking
 * geographic points in, storing them as a Mercator array, and converting them back on each read.
 * MarkerGroupPositionInfo pairs a coordinate index with an icon anchor index and can be built from
 * a two-int array. Cloning the info copies the visual Rect but leaves the coordinate and icon
 * arrays shared.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MarkerGroup标注类型
 */

public final class MarkerGroupOptions extends MarkerOptions {
    /**
     * 默认构造函数
     */
    public MarkerGroupOptions() {
    }

    /**
     * 设置MarkerGroup额外信息
     *
     * @param grInfo
     * @return
     */
    public MarkerGroupOptions setGroupInfo(MarkerGroupInfo grInfo) {
        // Writes into the mGroupInfo field inherited from MarkerOptions and returns this for
        // chaining.
        mGroupInfo = grInfo;
        return this;
    }

    /**
     * 获取MarkerGroup额外信息
     * @return
     */
    public MarkerGroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    @Override
    public MarkerGroupOptions clone() throws CloneNotSupportedException {
        // The copy comes only from MarkerOptions.clone cast to this type; no group-specific
        // copying happens here.
        MarkerGroupOptions target = (MarkerGroupOptions)super.clone();    //浅复制
        return target;
    }

    /**
     * Unlike MarkerAgileInfo, this class starts with avoidance of overhead text on
     * (mAvoidAnnotation is true).
     */
    public static class MarkerGroupInfo implements Cloneable {

        /**
         * Display modes for the visual rect; this class names only 0 to 2, and setVisualRectType
         * accepts any int.
         */
        public static final int SHOW_INVISUAL_RECT_NONE = 0;
        public static final int SHOW_INVISUAL_RECT_FIRST = 1;
        public static final int SHOW_INVISUAL_RECT_LAST = 2;
        // 关联数据
        private MercatorCoordinate[] mCoordinates = null;
        /**
         * Holds the icon array passed to setIcons, kept by reference and shared with any clone.
         */
        private MarkerGroupIcon[] mIcons = null;
        private int mVisualRectType = SHOW_INVISUAL_RECT_NONE;
        /**
         * Null until set; the clone gets its own copy of this rect.
         */
        private Rect mVisualRect = null;
        private boolean mDebugRectVisible = false;
        private boolean mAvoidAnnotation = true;
        private boolean mInteractive = true;
        /**
         * Starts at 0 and is stored unchecked, so the setter also accepts negative values.
         */
        private float mClickCRegionExtend = 0;
        private boolean mShowClickCRegion = false; //是否绘制点击区域
        private boolean mRealTimeUpdate = false;

        @Override
        public MarkerGroupInfo clone() throws CloneNotSupportedException {
            // Object.clone copies every field reference, including the two arrays and the Rect.
            MarkerGroupInfo target = (MarkerGroupInfo)super.clone();    //浅复制

            //复制Rect visualRect
            if (mVisualRect != null) {
                // Replacing the Rect gives the clone its own rectangle, while the coordinate and
                // icon arrays stay shared with the source.
                target.setVisualRect(new Rect(mVisualRect));
            }

            return target;
        }

        /**
         * 点击检测区域的扩展大小
         * @return
         */
        public float getClickCRegionExtend() {
            return mClickCRegionExtend;
        }

        /**
         * 坐标点集合
         */
        public List<GeoCoordinate> getCoordinates() {
            // Builds a new list on every call. If setCoordinates was never given a list,
            // mCoordinates is null and an empty list is returned.
            if (mCoordinates == null) {
                return new ArrayList<GeoCoordinate>();
            }
            // Each call converts the stored Mercator points back to geographic ones, so the list
            // holds objects built from the stored array.
            return Projection.fromMercatorToGeo(Arrays.asList(mCoordinates));
        }

        /**
         * 图标与偏移属性数组
         */
        public MarkerGroupIcon[] getIcons() {
            // Returns the internal array, or null if setIcons was never called.
            return mIcons;
        }

        public Rect getVisualRect() {
            return mVisualRect;
        }

        public int getVisualRectType() {
            return mVisualRectType;
        }

        /**
         * whether avoid annotation please refer to {@link MarkerAnnotationOptions.MarkerAnnotationInfo}
         *
         * @return
         */
        public boolean isAvoidAnnocation() {
            // Returns true by default, as set in the field declaration.
            return mAvoidAnnotation;
        }

        /**
         * 是否绘制点击区域
         * @return
         */
        public boolean isClickRegionVisible() {
            return mShowClickCRegion;
        }

        /**
         * whether marker is clickable
         *
         * @return
         */
        public boolean isClickable() {
            return mInteractive;
        }

        /**
         * 是否显示调试矩形框
         *
         * @return
         */
        public boolean isDebugRectVisible() {
            return mDebugRectVisible;
        }

        /**
         * marker在敏捷绘制算法中，是否实时更新
         *
         * @return
         */
        public boolean isRealTimeUpdate() {
            return mRealTimeUpdate;
        }

        /**
         * whether avoid annotation please refer to {@link MarkerAnnotationOptions.MarkerAnnotationInfo}
         *
         * @param enable
         */
        public void setAvoidAnnocation(boolean enable) {
            mAvoidAnnotation = enable;
        }

        /**
         * 扩展点击检测的矩形大小
         * @param extend
         */
        public void setClickCRegionExtend(float extend) {
            // Stored as given; the value also sets the size of the region drawn when
            // setClickRegionVisible is on.
            mClickCRegionExtend = extend;
        }

        /**
         * 设置是否绘制点击区域
         * 区域范围由{@see setClickCRegionExtend}设置的大小
         * @param visible  是否绘制点击区域
         */
        public void setClickRegionVisible(boolean visible) {
            mShowClickCRegion = visible;
        }

        /**
         * 设置marker是否可点击
         * @param click
         */
        public void setClickable(boolean click) {
            mInteractive = click;
        }

        /**
         * 坐标点
         */
        public <T extends GeoCoordinate> void setCoordinates(List<T> coord) {
            // A null list is ignored, so coordinates set earlier are kept rather than cleared.
            if (coord == null) {
                return;
            }
            // Converts the points to Mercator form once on input; an empty list leads to an empty
            // array, not null.
            List<MercatorCoordinate> tmp = Projection.fromGeoToMercator(coord);
            // toArray with a presized array gives a MercatorCoordinate[] of exactly the list's
            // length.
            mCoordinates = tmp.toArray(new MercatorCoordinate[tmp.size()]);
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
         * Keeps the caller's array itself, so later edits to it change the group's icons.
         */
        public void setIcons(MarkerGroupIcon[] icons) {
            mIcons = icons;
        }

        /**
         * 设置敏捷框是否实时更新
         *
         * @param realTimeUpdate
         */
        public void setRealTimeUpdate(boolean realTimeUpdate) {
            mRealTimeUpdate = realTimeUpdate;
        }

        /**
         * 设置可视框范围，rect是相对于中心点的偏移
         *
         * @param rect
         */
        public void setVisualRect(Rect rect) {
            mVisualRect = rect;
        }

        /**
         * 设置可视框范围类型
         * @param rectType
         */
        public void setVisualRectType(int rectType) {
            mVisualRectType = rectType;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[MarkerGroupInfo]");
            // Null arrays print placeholder text; otherwise each stored point is converted back to
            // geographic form and appended.
            if (mCoordinates == null) {
                sb.append("Empty coordinates!");
            } else {
                for (MercatorCoordinate item : mCoordinates) {
                    sb.append(Projection.fromMercatorToGeo(item));
                }
            }
            sb.append("\t");
            // Each icon is appended through MarkerGroupIcon.toString, which prints the anchor, the
            // icon and the edge.
            if (mIcons == null) {
                sb.append("Empty icons!");
            } else {
                for (int i = 0, length = mIcons.length; i < length; i++) {
                    sb.append(mIcons[i]);
                }
            }
            // Appends the rect, click-region and debug settings, separated by tabs.
            sb.append("\t").append("visualRectType=").append(mVisualRectType).append("\t").append("visualRect=").append(mVisualRect).append("\t").append("clickExtend=").append(mClickCRegionExtend).append("\t")
                    .append("showExtendRect=").append(mShowClickCRegion).append("\t").append("showDebugRect=").append(mDebugRectVisible).append("realTimeUpdate=").append(mRealTimeUpdate);
            return sb.toString();
        }
    }

    /**
     * Holds one icon of a group: the bitmap descriptor, its anchor (the center of the icon by
     * default), an optional edge rect and optional animation frames.
     */
    public static class MarkerGroupIcon implements Cloneable {
        // 关联数据
        private PointF mAnchor = new PointF(0.5f, 0.5f);

        /**
         * Null until setIcon is called; getIconBitmap and getIconName return null while it is
         * unset.
         */
        private BitmapDescriptor mIcon = null;
        private List<AnimImageParam> mAnimationParams = null;

        private Rect mEdge = null;

        /**
         * Returns the live PointF, so changes made to it move this icon's anchor.
         */
        public PointF getAnchor() {
            return mAnchor;
        }

        public List<AnimImageParam> getAnimationImageParams() {
            return mAnimationParams;
        }

        public Rect getEdge() {
            return mEdge;
        }

        public BitmapDescriptor getIcon() {
            return mIcon;
        }

        /**
         * Converts the descriptor to an engine bitmap at the given screen density.
         */
        public TXMapBitmap getIconBitmap(float density) {
            if (mIcon == null) {
                return null;
            } else {
                return mIcon.getTXBitmap(density);
            }
        }

        /**
         * Uses the descriptor's key as the name; the result is null when no icon is set.
         */
        public String getIconName() {
            if (mIcon == null) {
                return null;
            } else {
                return mIcon.getKey();
            }
        }

        /**
         * 设置图标锚点
         *
         * @param x
         * @param y
         */
        public void setAnchor(float x, float y) {
            // Writes into the existing PointF instead of replacing it, so a PointF obtained
            // earlier from getAnchor reflects the new values.
            mAnchor.x = x;
            mAnchor.y = y;
        }

        public void setAnimationImageParams(List<AnimImageParam> params) {
            mAnimationParams = params;
        }

        public void setEdge(Rect edge) {
            mEdge = edge;
        }

        public void setIcon(BitmapDescriptor icon) {
            mIcon = icon;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[MarkerGroupIcon]")
                .append(mAnchor).append("  ")
                .append(mIcon).append("  ")
                .append(mEdge);
            return sb.toString();
        }
    }

    /**
     * 聚合Marker指定索引：坐标点索引与锚点索引
     */
    public static class MarkerGroupPositionInfo implements Cloneable {
        /**
         * 索引
         */
        private int mPointIndex;
        /**
         * The index of the anchor on the icon, paired with mPointIndex, the index into the
         * coordinate list.
         */
        private int mAnchorIndex;

        /**
         * 聚合Marker指定索引
         *
         * @param index：
         *         The index of point position.Please refer {@link MarkerGroupInfo#setCoordinates(List)}.
         *         聚合坐标索引位置
         * @param anchorIndex
         *         icon上的锚点索引
         */
        public MarkerGroupPositionInfo(int index, int anchorIndex) {
            // Neither index is checked against the coordinate list or the icons here.
            mPointIndex = index;
            mAnchorIndex = anchorIndex;
        }

        /**
         * 把int数组转换成java object
         *
         * @param data
         *          索引1，锚点索引2（具体看MarkerGroupPositionInfo构造函数）
         * @return 两个索引均为-1或数据无效时返回null
         */
        public static MarkerGroupPositionInfo fromBytes(int[] data) {
            // Accepts only exactly two ints and rejects the pair where both are -1. For example,
            // {3, 1} gives point 3 and anchor 1, {3, -1} is still accepted with anchor -1, and
            // {-1, -1}, a 3-int array or null give null.
            if (data == null || data.length != 2 || (data[0] == -1 && data[1] == -1)) {
                return null;
            }
            return new MarkerGroupPositionInfo(data[0], data[1]);
        }

        public int getAnchorIndex() {
            return mAnchorIndex;
        }

        public int getPointIndex() {
            return mPointIndex;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // For point 3 and anchor 1 this prints "[group]3-1".
            sb.append("[group]").append(mPointIndex).append("-").append(mAnchorIndex);

            return sb.toString();
        }
    }
}
