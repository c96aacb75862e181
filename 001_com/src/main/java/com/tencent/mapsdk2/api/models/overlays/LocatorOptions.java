/*
 * Holds the look and state of a map location marker. This covers its position and the red line end
 * point (both stored in Mercator form), the icons for indicator, compass, direction letters,
 * rings, cover and background, and the anchors, angles, colors and clickable flag that go with
 * them. Setters return this so calls can be chained. Each icon setter takes a cache reference on
 * the new BitmapDescriptor before releasing the one it replaces, so this object holds one
 * reference per filled icon slot. getIconName maps an integer code to an icon key, and codes 7 to
 * 10 follow the east, west, south, north order of getCompassDirectionIcon.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.PointF;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

public final class LocatorOptions {
    private int mAccuracyCircleColor;
    private BitmapDescriptor mBackgroundIcon;
    private BitmapDescriptor mCompassEastIcon;
    private BitmapDescriptor mCompassSouthIcon;
    private BitmapDescriptor mCompassWestIcon;
    private BitmapDescriptor mCompassIcon;
    private BitmapDescriptor mCompassBreathIcon;
    private BitmapDescriptor mCompassNorthIcon;
    /**
     * The four anchors start at (0.5, 0.5) in the constructor. Their setters change the existing
     * PointF in place, and their getters return that same instance, so a caller holding an anchor
     * sees later changes and any edit the caller makes changes this object.
     */
    private PointF mCompassBreathAnchor;
    private PointF mCompassAnchor;
    /**
     * A two-element array: index 0 is the left threshold and index 1 the right. It defaults to 30
     * and 60, and setAngleThreshold writes into it rather than replacing it.
     */
    private float[] mAngleThreshold;
    private BitmapDescriptor mCoverIcon;
    private BitmapDescriptor mGreenRingIcon;
    private PointF mIndicatorAnchor;
    private float mIndicatorAngle;
    private BitmapDescriptor mIndicatorIcon;
    private boolean mInteractive;
    private BitmapDescriptor mOrangeRingIcon;
    /**
     * The red line end point in Mercator form. It is created once in the constructor and only
     * updated in place afterwards.
     */
    private MercatorCoordinate mRedLineEndPont;
    private int mRedLineColor;
    private float mRedLineWidth;
    private BitmapDescriptor mRedRingIcon;
    private PointF mRouteDirectionAnchor;
    private float mRouteDirectionAngle;
    private BitmapDescriptor mRouteDirectionIcon;
    /**
     * The marker position in Mercator form. It is never reassigned after construction, only
     * updated in place, so getPosition and toString always have an object to read.
     */
    private MercatorCoordinate mCoordinate;

    public BitmapDescriptor getOrangeRingIcon() {
        return this.mOrangeRingIcon;
    }

    public BitmapDescriptor getRedRingIcon() {
        return this.mRedRingIcon;
    }

    public PointF getIndicatorAnchor() {
        return this.mIndicatorAnchor;
    }

    /**
     * Converts from Mercator on every call. Before any setRedLineEndPoint, this converts the
     * constructor's (0, 0) Mercator point.
     */
    public GeoCoordinate getRedLineEndPoint() {
        return Projection.fromMercatorToGeo(this.mRedLineEndPont);
    }

    public PointF getCompassBreathAnchor() {
        return this.mCompassBreathAnchor;
    }

    public PointF getCompassAnchor() {
        return this.mCompassAnchor;
    }

    public PointF getRouteDirectionAnchor() {
        return this.mRouteDirectionAnchor;
    }

    public float getRedLineWidth() {
        return this.mRedLineWidth;
    }

    /**
     * Returns the internal array itself, so writes by the caller change the thresholds held here.
     */
    public float[] getAngleThreshold() {
        return this.mAngleThreshold;
    }

    public float getIndicatorAngle() {
        return this.mIndicatorAngle;
    }

    public float getRouteDirectionAngle() {
        return this.mRouteDirectionAngle;
    }

    /**
     * Converts the stored Mercator position back to a geographic coordinate on each call.
     */
    public GeoCoordinate getPosition() {
        return Projection.fromMercatorToGeo(this.mCoordinate);
    }

    public int getRedLineColor() {
        return this.mRedLineColor;
    }

    public int getAccuracyCircleColor() {
        return this.mAccuracyCircleColor;
    }

    public BitmapDescriptor getCoverIcon() {
        return this.mCoverIcon;
    }

    public BitmapDescriptor getCompassIcon() {
        return this.mCompassIcon;
    }

    public BitmapDescriptor getCompassBreathIcon() {
        return this.mCompassBreathIcon;
    }

    /**
     * Builds a new array on each call, in east, west, south, north order. Any entry is null when
     * that direction has no icon set.
     */
    public BitmapDescriptor[] getCompassDirectionIcon() {
        return new BitmapDescriptor[]{this.mCompassEastIcon, this.mCompassWestIcon, this.mCompassSouthIcon, this.mCompassNorthIcon};
    }

    public BitmapDescriptor getIndicatorIcon() {
        return this.mIndicatorIcon;
    }

    public BitmapDescriptor getBackgroundIcon() {
        return this.mBackgroundIcon;
    }

    public BitmapDescriptor getGreenRingIcon() {
        return this.mGreenRingIcon;
    }

    /**
     * Private overload that writes raw Mercator components straight into mCoordinate, with no
     * projection and no logging.
     */
    private LocatorOptions setPosition(double x, double y, double z) {
        this.mCoordinate.update(x, y, z);
        return this;
    }

    /**
     * Codes 0 to 12 each select one icon slot. Any other code, for example 13 or -1, falls to the
     * default branch and returns the red ring key, the same as code 5. The result is null whenever
     * the selected slot is empty.
     */
    public String getIconName(int type) {
        String iconName = null;
        switch (type) {
            case 0:
                iconName = this.mIndicatorIcon == null ? null : this.mIndicatorIcon.getKey();
                break;
            case 1:
                iconName = this.mCompassIcon == null ? null : this.mCompassIcon.getKey();
                break;
            case 2:
                iconName = this.mRouteDirectionIcon == null ? null : this.mRouteDirectionIcon.getKey();
                break;
            case 3:
                iconName = this.mGreenRingIcon == null ? null : this.mGreenRingIcon.getKey();
                break;
            case 4:
                iconName = this.mOrangeRingIcon == null ? null : this.mOrangeRingIcon.getKey();
                break;
            case 5:
                iconName = this.mRedRingIcon == null ? null : this.mRedRingIcon.getKey();
                break;
            case 6:
                iconName = this.mCoverIcon == null ? null : this.mCoverIcon.getKey();
                break;
            case 7:
                iconName = this.mCompassEastIcon == null ? null : this.mCompassEastIcon.getKey();
                break;
            case 8:
                iconName = this.mCompassWestIcon == null ? null : this.mCompassWestIcon.getKey();
                break;
            case 9:
                iconName = this.mCompassSouthIcon == null ? null : this.mCompassSouthIcon.getKey();
                break;
            case 10:
                iconName = this.mCompassNorthIcon == null ? null : this.mCompassNorthIcon.getKey();
                break;
            case 11:
                iconName = this.mCompassBreathIcon == null ? null : this.mCompassBreathIcon.getKey();
                break;
            case 12:
                iconName = this.mBackgroundIcon == null ? null : this.mBackgroundIcon.getKey();
                break;
            default:
                iconName = this.mRedRingIcon == null ? null : this.mRedRingIcon.getKey();
        }
        return iconName;
    }

    public boolean isClickable() {
        return this.mInteractive;
    }

    /**
     * A null coordinate is ignored and the previous position stays. Otherwise the value is logged,
     * projected to Mercator and copied into the existing mCoordinate object.
     */
    public LocatorOptions setPosition(GeoCoordinate coordinate) {
        if (coordinate != null) {
            MarsLogger.getInstance().logTrace("LocatorOptions location:" + coordinate.toString());
            this.mCoordinate.update(Projection.fromGeoToMercator(coordinate));
        }
        return this;
    }

    /**
     * Same as the GeoCoordinate overload, for a coordinate that also carries a third component.
     */
    public LocatorOptions setPosition(GeoCoordinateZ coordinate) {
        if (coordinate != null) {
            MarsLogger.getInstance().logTrace("LocatorOptions location:" + coordinate.toString());
            this.mCoordinate.update(Projection.fromGeoToMercator(coordinate));
        }
        return this;
    }

    /**
     * The new icon gets its reference before the old one is released. If the icon already held is
     * passed again, its count goes up and then back down, so it never drops to zero along the way.
     * Passing null releases the current icon and empties the slot. Every icon setter below follows
     * this add-then-release order.
     */
    public LocatorOptions setOrangeRingIcon(BitmapDescriptor icon) {
        if(icon != null){
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setOrangeRingIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mOrangeRingIcon !=null){
            this.mOrangeRingIcon.deleteCacheRef();
        }
        this.mOrangeRingIcon = icon;
        return this;
    }

    public LocatorOptions setRedRingIcon(BitmapDescriptor icon) {
        if(icon != null){
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setRedRingIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mRedRingIcon !=null){
            this.mRedRingIcon.deleteCacheRef();
        }
        this.mRedRingIcon = icon;
        return this;
    }

    /**
     * Writes into the shared mIndicatorAnchor instance, so a PointF obtained earlier from
     * getIndicatorAnchor reflects the new values.
     */
    public LocatorOptions setIndicatorAnchor(float x, float y) {
        this.mIndicatorAnchor.x = x;
        this.mIndicatorAnchor.y = y;
        return this;
    }

    /**
     * A null end point leaves the previous one in place. Otherwise the point is projected to
     * Mercator and stored in the existing object.
     */
    public LocatorOptions setRedLineEndPoint(GeoCoordinate endPoint) {
        if (endPoint != null) {
            this.mRedLineEndPont.update(Projection.fromGeoToMercator(endPoint));
        }
        return this;
    }

    public LocatorOptions setCompassBreathAnchor(float x, float y) {
        this.mCompassBreathAnchor.x = x;
        this.mCompassBreathAnchor.y = y;
        return this;
    }

    public LocatorOptions setCompassAnchor(float x, float y) {
        // Logs every anchor change before applying it.
        TXLogUtil.logWarn("[LocatorOptions] setCompassAnchor, anchor:" + x + "," + y);
        this.mCompassAnchor.x = x;
        this.mCompassAnchor.y = y;
        return this;
    }

    public LocatorOptions setRouteDirectionAnchor(float x, float y) {
        this.mRouteDirectionAnchor.x = x;
        this.mRouteDirectionAnchor.y = y;
        return this;
    }

    public LocatorOptions setRedLineWidth(float width) {
        this.mRedLineWidth = width;
        return this;
    }

    /**
     * leftThreshold goes to index 0 and rightThreshold to index 1 of the array returned by
     * getAngleThreshold.
     */
    public LocatorOptions setAngleThreshold(float leftThreshold, float rightThreshold) {
        this.mAngleThreshold[0] = leftThreshold;
        this.mAngleThreshold[1] = rightThreshold;
        return this;
    }

    /**
     * Stored as given, with no normalisation of the angle range.
     */
    public LocatorOptions setIndicatorAngle(float angle) {
        this.mIndicatorAngle = angle;
        return this;
    }

    public LocatorOptions setRouteDirectionAngle(float angle) {
        this.mRouteDirectionAngle = angle;
        return this;
    }

    /**
     * Holds a packed int color, as with setAccuracyCircleColor.
     */
    public LocatorOptions setRedLineColor(int color) {
        this.mRedLineColor = color;
        return this;
    }

    public LocatorOptions setAccuracyCircleColor(int color) {
        this.mAccuracyCircleColor = color;
        return this;
    }

    public LocatorOptions setCoverIcon(BitmapDescriptor icon) {
        if(icon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCoverIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mCoverIcon != null){
            this.mCoverIcon.deleteCacheRef();
        }
        this.mCoverIcon = icon;
        return this;
    }

    public LocatorOptions setCompassIcon(BitmapDescriptor icon) {
        if(icon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mCompassIcon != null){
            this.mCompassIcon.deleteCacheRef();
        }
        this.mCompassIcon = icon;
        return this;
    }

    public LocatorOptions setCompassBreathIcon(BitmapDescriptor icon) {
        if(icon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassBreathIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mCompassBreathIcon != null){
            this.mCompassBreathIcon.deleteCacheRef();
        }
        this.mCompassBreathIcon = icon;
        return this;
    }

    /**
     * This is the only synchronized setter. Each of the four slots is handled on its own with the
     * same add-then-release steps, so passing null for one direction clears only that slot and
     * leaves the others unchanged.
     */
    public synchronized LocatorOptions setCompassDirectionIcon
            (
                    BitmapDescriptor eastIcon, BitmapDescriptor westIcon, BitmapDescriptor southIcon,
                    BitmapDescriptor northIcon) {
        if(eastIcon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon eastIcon add new:"+eastIcon.toString());
            eastIcon.addCache();
        }
        if(this.mCompassEastIcon != null){
            // String concatenation writes "null" when eastIcon is null, so this message still
            // builds when the slot is being cleared.
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon eastIcon delete last:"+this.mCompassEastIcon.toString()+",new:"+eastIcon);
            this.mCompassEastIcon.deleteCacheRef();
        }
        this.mCompassEastIcon = eastIcon;

        if(westIcon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon westIcon add new:"+westIcon.toString());
            westIcon.addCache();
        }
        if(this.mCompassWestIcon != null){
            // Same release logging as for the east slot, here for the west icon being replaced.
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon westIcon delete last:"+this.mCompassWestIcon.toString()+",new:"+westIcon);
            this.mCompassWestIcon.deleteCacheRef();
        }
        this.mCompassWestIcon = westIcon;

        if(southIcon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon southIcon add new:"+southIcon.toString());
            southIcon.addCache();
        }
        if(this.mCompassSouthIcon != null){
            // Same release logging, for the south icon being replaced.
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon southIcon delete last:"+this.mCompassSouthIcon.toString()+",new:"+southIcon);
            this.mCompassSouthIcon.deleteCacheRef();
        }
        this.mCompassSouthIcon = southIcon;

        if(northIcon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon northIcon add new:"+northIcon.toString());
            northIcon.addCache();
        }
        if(this.mCompassNorthIcon != null){
            // Same release logging, for the north icon being replaced.
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setCompassDirectionIcon northIcon delete last:"+this.mCompassNorthIcon.toString()+",new:"+northIcon);
            this.mCompassNorthIcon.deleteCacheRef();
        }
        this.mCompassNorthIcon = northIcon;
        return this;
    }

    public LocatorOptions setIndicatorIcon(BitmapDescriptor icon) {
        if(icon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setIndicatorIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mIndicatorIcon != null){
            this.mIndicatorIcon.deleteCacheRef();
        }
        this.mIndicatorIcon = icon;
        return this;
    }

    public LocatorOptions setRouteDirectionIcon(BitmapDescriptor icon) {
        if(icon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setRouteDirectionIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mRouteDirectionIcon != null){
            this.mRouteDirectionIcon.deleteCacheRef();
        }
        this.mRouteDirectionIcon = icon;
        return this;
    }

    /**
     * Follows the same add-then-release reference order as the other icon setters. This is the
     * slot that getIconName code 12 reads.
     */
    public LocatorOptions setBackgroundIcon(BitmapDescriptor icon) {
        if(icon != null) {
            icon.addCache();
        }
        if(this.mBackgroundIcon != null){
            this.mBackgroundIcon.deleteCacheRef();
        }
        this.mBackgroundIcon = icon;
        return this;
    }

    /**
     * The green ring is read by getIconName code 3. The orange ring uses code 4 and the red ring
     * code 5.
     */
    public LocatorOptions setGreenRingIcon(BitmapDescriptor icon) {
        if(icon != null) {
            TXLogUtil.logWarnWithTag("BitmapCache", "LocatorOptions setGreenRingIcon "+icon.toString());
            icon.addCache();
        }
        if(this.mGreenRingIcon != null){
            this.mGreenRingIcon.deleteCacheRef();
        }
        this.mGreenRingIcon = icon;
        return this;
    }

    /**
     * The stored flag is what isClickable returns.
     */
    public LocatorOptions setClickable(boolean interactive) {
        this.mInteractive = interactive;
        return this;
    }

    /**
     * The coordinate and red line end point are printed in their Mercator form, not as geographic
     * values. Icons and anchors are printed only when non-null, while the color, angle and red
     * line fields are always appended.
     */
    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append("coord:").append(this.mCoordinate);
        if (this.mIndicatorIcon != null) {
            info.append(";").append("indicator:").append(this.mIndicatorIcon.toString());
        }
        if(this.mIndicatorAnchor != null){
            info.append(", mIndicatorIcon Anchor:");
            info.append(this.mIndicatorAnchor.x);
            info.append(this.mIndicatorAnchor.y);
        }
        if (this.mCompassIcon != null) {
            info.append(";").append("compass:").append(this.mCompassIcon.toString());
        }
        if(this.mCompassAnchor != null){
            info.append(", mCompass Anchor:");
            info.append(this.mCompassAnchor.x);
            info.append(this.mCompassAnchor.y);
        }
        if (this.mRouteDirectionIcon != null) {
            info.append(";").append("routeDirection:").append(this.mRouteDirectionIcon.toString());
        }
        if (this.mGreenRingIcon != null) {
            info.append(";").append("greenRing:").append(this.mGreenRingIcon.toString());
        }
        if (this.mOrangeRingIcon != null) {
            info.append(";").append("orangeRing:").append(this.mOrangeRingIcon.toString());
        }
        if (this.mRedRingIcon != null) {
            info.append(";").append("redRing:").append(this.mRedRingIcon.toString());
        }
        info.append(";").append("circle:").append(this.mAccuracyCircleColor);
        info.append(";").append("angle:").append(this.mIndicatorAngle);
        info.append(";").append("routeDirectionAngle:").append(this.mRouteDirectionAngle);
        info.append(";").append("redlineEndpoint:").append(this.mRedLineEndPont);
        info.append(";").append("redlineWidth:").append(this.mRedLineWidth);
        info.append(";").append("redlineColor:").append(this.mRedLineColor);
        return info.toString();
    }

    /**
     * Sets the defaults: centered anchors, thresholds of 30 and 60, both coordinates at Mercator
     * (0, 0), and a red line width of 1. All icon slots start empty.
     */
    public LocatorOptions() {
        this.mCompassEastIcon = null;
        this.mCompassWestIcon = null;
        this.mCompassSouthIcon = null;
        this.mCompassNorthIcon = null;
        this.mCompassBreathIcon = null;
        this.mAngleThreshold = new float[]{30.0F, 60.0F};
        this.mIndicatorAnchor = new PointF(0.5F, 0.5F);
        this.mCompassAnchor = new PointF(0.5F, 0.5F);
        this.mRouteDirectionAnchor = new PointF(0.5F, 0.5F);
        this.mCompassBreathAnchor = new PointF(0.5F, 0.5F);
        // Both coordinate objects must exist before any setter runs, because setPosition and
        // setRedLineEndPoint only update them and never create them.
        this.mCoordinate = new MercatorCoordinate(0.0D, 0.0D);
        this.mRedLineEndPont = new MercatorCoordinate(0.0D, 0.0D);
        this.mRedLineWidth = 1.0F;
        // This default color value is what getRedLineColor returns until setRedLineColor is
        // called.
        this.mRedLineColor = 16711680;
    }
}
