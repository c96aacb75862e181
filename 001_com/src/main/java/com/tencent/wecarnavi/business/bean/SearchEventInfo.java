/*
 * A mutable value object for one search event marker. It holds display text, a category, an image,
 * a coordinate, an offset, a priority, a selection flag, a theme colour and a size type. Every
 * setter assigns one field and returns the same instance, so a caller can build it in one chained
 * expression, for example new
 * SearchEventInfo(coord).setTitle(t).setPriority(2).setType(Type.MEDIUM). No value is checked or
 * converted, and each getter returns exactly what was last set.
 */
package com.tencent.wecarnavi.business.bean;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class SearchEventInfo {
    private String mTitle;
    private String mSubTitle;
    private String mCategory;
    private int mOffset;
    private Drawable mImage;
    private GeoCoordinate mCoordinate;
    private String mPerformanceUniqueId;
    /**
     * Starts unselected and changes only through setSelected; the coordinate constructor also
     * resets it to false.
     */
    private boolean mSelected = false;
    private int mPriority;
    private String mThemeColor;
    /**
     * Defaults to SMALL, so an event built without setType reports the smaller of the two types.
     */
    private Type mType = Type.SMALL;

    public SearchEventInfo() {
    }

    /**
     * Use this when only the position is known; every other field keeps its default: null strings
     * and image, and zero offset and priority.
     */
    public SearchEventInfo(GeoCoordinate coordinate) {
        mSelected = false;
        mCoordinate = coordinate;
    }

    public String getCategory() {
        return mCategory;
    }

    public GeoCoordinate getCoordinate() {
        return mCoordinate;
    }

    /**
     * Stays null until setImage is given a drawable, which is why callers must handle a missing
     * image.
     */
    @Nullable
    public Drawable getImage() {
        return mImage;
    }

    public int getOffset() {
        return mOffset;
    }

    public String getPerformanceUniqueId() {
        return mPerformanceUniqueId;
    }

    public int getPriority() {
        return mPriority;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    /**
     * Also null unless set; the colour is kept as an unparsed string, so its format is checked
     * nowhere here.
     */
    @Nullable
    public String getThemeColor() {
        return mThemeColor;
    }

    public String getTitle() {
        return mTitle;
    }

    public Type getType() {
        return mType;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public SearchEventInfo setCategory(String category) {
        mCategory = category;
        return this;
    }

    public SearchEventInfo setCoordinate(GeoCoordinate coordinate) {
        mCoordinate = coordinate;
        return this;
    }

    public SearchEventInfo setImage(Drawable image) {
        mImage = image;
        return this;
    }

    public SearchEventInfo setOffset(int offset) {
        mOffset = offset;
        return this;
    }

    public SearchEventInfo setPerformanceUniqueId(String performanceUniqueId) {
        mPerformanceUniqueId = performanceUniqueId;
        return this;
    }

    public SearchEventInfo setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public SearchEventInfo setSelected(boolean selected) {
        mSelected = selected;
        return this;
    }

    public SearchEventInfo setSubTitle(String subTitle) {
        mSubTitle = subTitle;
        return this;
    }

    public SearchEventInfo setThemeColor(String themeColor) {
        mThemeColor = themeColor;
        return this;
    }

    public SearchEventInfo setTitle(String title) {
        mTitle = title;
        return this;
    }

    public SearchEventInfo setType(Type type) {
        mType = type;
        return this;
    }

    public enum Type {
        SMALL,
        MEDIUM
    }
}
