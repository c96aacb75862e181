/*
 * Holds the options of a point marker or marker cluster: position, altitude, icon and its anchor,
 * scale, angle, alpha, priority, zoom range, collision and cull settings, plus optional sub-info
 * objects that subclasses fill in. The position is kept as a MercatorCoordinate and converted to
 * and from GeoCoordinate through Projection on every set and get. Every setter returns this for
 * chaining. clone gives a copy whose anchor, scale, coordinate, and group, agile and annotation
 * info are separate objects.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.PointF;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

/**
 * 点标注和点聚合的属性
 */
public class MarkerOptions implements Cloneable {
    /**
     * 标注的类型
     */
    protected int mType = 1;
    /**
     * 标注的旋转角度
     */
    private float mAngle = 0f;
    /**
     * 标注的透明度
     */
    private float mAlpha = 1f;
    /**
     * 标注元素的高度
     */
    private double mAltitude = 0.f;
    /**
     * 自定义标注信息
     */
    protected CustomMarkerOptions.CustomMarkerInfo mCustomInfo;
    /**
     * 当前元素是否需要参与碰撞绘制
     */
    private boolean mAvoidAnnotation = false;
    /**
     * 标注元素是否触摸响应
     */
    private boolean mInteractive = true;

    /**
     * 标注元素的渲染优先级
     */
    protected int mPriority = 0;
    /**
     * 标注元素显示的最小等级
     */
    protected int mMinScaleLevel = 0;
    /**
     * 标注元素显示的最大等级
     */
    protected int mMaxScaleLevel = 30;
    /**
     * 墨卡托坐标
     */
    private MercatorCoordinate mCoord = new MercatorCoordinate(0, 0, 0);
    /**
     * 标注元素Icon的锚点
     */
    private PointF mAnchor = new PointF(0.5f, 0.5f);

    /**
     * Returns the live anchor PointF; setAnchor writes into this same object, so a reference
     * obtained here follows later changes.
     */
    public PointF getAnchor() {
        return this.mAnchor;
    }

    /**
     * 标注元素的缩放比例
     */
    private PointF mScale = new PointF(1f, 1f);
    /**
     * 标注元素呈现的样式
     */
    protected BitmapDescriptor mIcon = null;
    protected MarkerGroupOptions.MarkerGroupInfo mGroupInfo;
    protected MarkerAgileOptions.MarkerAgileInfo mAgileInfo;
    protected MarkerAnnotationOptions.MarkerAnnotationInfo mAnnotationInfo;
    //是否需要碰撞避让回调
    private boolean mIsNeedAvoidedCallback = false;
    //设置标注是否剔除
    private int mCullType = 0;
    protected MarkerImageLabelOptions.MarkerImageLabelInfo mImageLabelInfo;


    /**
     * Altitude is 0 after setPosition(GeoCoordinate) and the z value after
     * setPosition(GeoCoordinateZ).
     */
    public double GetAltitude() {
        return mAltitude;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public float getAnchorU() {
        return this.mAnchor.x;
    }

    public float getAnchorV() {
        return this.mAnchor.y;
    }

    public float getAngle() {
        return this.mAngle;
    }

    public int getCullType() {
        return mCullType;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    /**
     * Gives the icon's key, or null while no icon is set.
     */
    public String getIconName() {
        if (mIcon != null) {
            return mIcon.getKey();
        } else {
            return null;
        }
    }

    /**
     * Recomputes the geographic position from mCoord through Projection on each call instead of
     * keeping a GeoCoordinate.
     */
    public GeoCoordinate getPosition() {
        return Projection.fromMercatorToGeo(mCoord);
    }

    public int getPriority() {
        return this.mPriority;
    }

    public PointF getScale() {
        return this.mScale;
    }


    public boolean isAvoidAnnotation() {
        return mAvoidAnnotation;
    }

    public boolean isClickable() {
        return mInteractive;
    }

    public boolean isNeedAvoidCallback() {
        return mIsNeedAvoidedCallback;
    }

    public MarkerOptions setAlpha(float alpha) {
        mAlpha = alpha;
        return this;
    }

    /**
     * Writes into the existing anchor object instead of replacing it, so holders of getAnchor()
     * see the new values.
     */
    public MarkerOptions setAnchor(float anchorU, float anchorV) {
        mAnchor.x = anchorU;
        mAnchor.y = anchorV;
        return this;
    }

    public MarkerOptions setAngle(float angle) {
        this.mAngle = angle;
        return this;
    }

    public MarkerOptions setAvoidAnnotation(boolean avoid) {
        mAvoidAnnotation = avoid;
        return this;
    }

    public MarkerOptions setClickable(boolean clickable) {
        mInteractive = clickable;
        return this;
    }

    public MarkerOptions setCullType(int type) {
        mCullType = type;
        return this;
    }

    public MarkerOptions setIcon(final BitmapDescriptor icon) {

        mIcon = icon;
        return this;
    }

    public MarkerOptions setNeedAvoidCallback(boolean needCallback) {
        mIsNeedAvoidedCallback = needCallback;
        return this;
    }

    /**
     * A null position is ignored and leaves both coordinate and altitude unchanged; otherwise
     * mCoord is updated in place and any earlier altitude is reset to 0.
     */
    public MarkerOptions setPosition(final GeoCoordinate position) {
        if (position != null) {
            mCoord.update(Projection.fromGeoToMercator(position));
            mAltitude = 0;
        }

        return this;
    }

    public MarkerOptions setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public MarkerOptions setScale(float x, float y) {
        mScale.x = x;
        mScale.y = y;
        return this;
    }

    public MarkerOptions setScaleLevelRange(int minLevel, int maxLevel) {
        mMinScaleLevel = minLevel;
        mMaxScaleLevel = maxLevel;
        return this;
    }

    @Override
    public String toString() {
        return "mType=" + Integer.toString(mType) + ";mAngle=" + mAngle + ";mAlpha=" + mAlpha + ";mAvoidAnno=" + mAvoidAnnotation + ";mCoord=" + Projection.fromMercatorToGeo(mCoord).toString() + ";mAnchor=[" + mAnchor.x + "," + mAnchor.y + "];mScale=[" + mScale.x + "," + mScale.y + "];mIcon:" + mIcon + ";mAnnoInfo=" + mAnnotationInfo + ";mGroupInfo=" + mGroupInfo + ";mAgileInfo=" + mAgileInfo + ";avoidcallback=" + mIsNeedAvoidedCallback + ";mCullType=" + mCullType + ";mPriority=" + mPriority + ";mMinScaleLevel=" + mMinScaleLevel + ";mMaxScaleLevel=" + mMaxScaleLevel;
    }

    /**
     * super.clone copies fields shallowly, so the steps below replace the mutable members that
     * would otherwise be shared; the icon BitmapDescriptor stays shared with the source.
     */
    @Override
    public MarkerOptions clone() throws CloneNotSupportedException {
        MarkerOptions mro = (MarkerOptions) super.clone();
        // Gives the clone its own anchor, scale and coordinate objects, separate from the source.
        mro.mAnchor = new PointF(this.mAnchor.x, this.mAnchor.y);
        mro.mScale = new PointF(this.mScale.x, this.mScale.y);
        mro.mCoord = new MercatorCoordinate(0, 0, 0);
        if (this.getPosition() != null) {
            // The altitude goes in through GeoCoordinateZ as a float, so it is restored afterwards.
            GeoCoordinateZ gz = new GeoCoordinateZ(this.getPosition().getLng(), this.getPosition().getLat(), (float) this.GetAltitude());
            // mCoord is the clone's own object here, so this update does not touch the source.
            mro.setPosition(gz);
            mro.mAltitude = this.mAltitude;
        }
        // Each sub-info is cloned only when present, so a null stays null in the copy.
        if (this.mGroupInfo != null) mro.mGroupInfo = this.mGroupInfo.clone();
        if (this.mAgileInfo != null) mro.mAgileInfo = this.mAgileInfo.clone();
        if (this.mAnnotationInfo != null) mro.mAnnotationInfo = this.mAnnotationInfo.clone();
        return mro;
    }

    /**
     * Unlike the GeoCoordinate overload, this one logs the position and takes the altitude from
     * its z value; null is still ignored.
     */
    public MarkerOptions setPosition(final GeoCoordinateZ position) {
        if (position != null) {
            MarsLogger.getInstance().logInfo("setPosition: " + position.toString());
            mCoord.update(Projection.fromGeoToMercator(position));
            mAltitude = position.getZ();
        }

        return this;
    }
}
