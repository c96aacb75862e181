/*
 * Carries the display settings for one marker view: type, selection and ranking flags,
 * waypoint-search flags, sizes, indices, colour and background resource ids, and an indicator
 * given either as a Bitmap or as a resource id. It is a plain mutable holder: each setter writes
 * one field and each getter reads it back, with no checks or derived values.
 */
package com.tencent.wecarnavi.business.bean;

import android.graphics.Bitmap;

public class MarkViewDescriptor {

    public int getAnchorIndex() {
        return anchorIndex;
    }

    public int getBgResId() {
        return bgResId;
    }

    public int getDestMarkerHeight() {
        return destMarkerHeight;
    }

    public int getIndexBgResId() {
        return indexBgResId;
    }

    public int getIndexTextColorId() {
        return indexTextColorId;
    }

    public int getMarkerIndex() {
        return markerIndex;
    }

    public int getRouteSearchCategory() {
        return routeSearchCategory;
    }

    public int getType() {
        return type;
    }

    public Bitmap getTypeIndicatorBitmap() {
        return typeIndicatorBitmap;
    }

    public int getTypeIndicatorResId() {
        return typeIndicatorResId;
    }

    public boolean isContainMiniApp() {
        return isContainMiniApp;
    }

    public boolean isFastest() {
        return isFastest;
    }

    public boolean isNearest() {
        return isNearest;
    }

    public boolean isNeedShowText() {
        return needShowText;
    }

    public boolean isRouteSearch() {
        return isRouteSearch;
    }

    public boolean isRouteSearchToAroundSearch() {
        return isRouteSearchToAroundSearch;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTick() {
        return isTick;
    }

    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without going through the setters below.
     */
    int type;
    boolean needShowText;
    boolean isSelected;
    boolean isNearest;
    boolean isFastest;
    boolean isRouteSearchToAroundSearch;
    //是否为途经点搜索
    boolean isRouteSearch;
    // 途经点的类型
    int routeSearchCategory;
    boolean isTick;
    boolean isContainMiniApp;  //是否包含小程序
    int destMarkerHeight;
    int markerIndex;
    int indexTextColorId;
    int indexBgResId;
    /**
     * The only field with a non-zero initializer: it starts at -1, while every other int here
     * starts at 0, every boolean at false and the Bitmap at null.
     */
    int anchorIndex = -1;
    /**
     * Both typeIndicatorBitmap and typeIndicatorResId can be set at once; nothing in this class
     * picks one over the other.
     */
    Bitmap typeIndicatorBitmap;
    int typeIndicatorResId;
    int bgResId;

    public void setAnchorIndex(int anchorIndex) {
        this.anchorIndex = anchorIndex;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    /**
     * Writes the isContainMiniApp field; the parameter drops the is prefix, as the other boolean
     * setters here do.
     */
    public void setContainMiniApp(boolean containMiniApp) {
        isContainMiniApp = containMiniApp;
    }

    public void setDestMarkerHeight(int destMarkerHeight) {
        this.destMarkerHeight = destMarkerHeight;
    }

    public void setFastest(boolean fastest) {
        isFastest = fastest;
    }

    public void setIndexBgResId(int indexBgResId) {
        this.indexBgResId = indexBgResId;
    }

    public void setIndexTextColorId(int indexTextColorId) {
        this.indexTextColorId = indexTextColorId;
    }

    public void setMarkerIndex(int markerIndex) {
        this.markerIndex = markerIndex;
    }

    public void setNearest(boolean nearest) {
        isNearest = nearest;
    }

    public void setNeedShowText(boolean needShowText) {
        this.needShowText = needShowText;
    }

    public void setRouteSearch(boolean routeSearch) {
        isRouteSearch = routeSearch;
    }

    /**
     * Stores any int as given; the value is not checked.
     */
    public void setRouteSearchCategory(int category) {
        this.routeSearchCategory = category;
    }

    public void setRouteSearchToAroundSearch(boolean routeSearchToAroundSearch) {
        isRouteSearchToAroundSearch = routeSearchToAroundSearch;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTick(boolean tick) {
        isTick = tick;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the Bitmap reference as passed; the descriptor neither copies nor recycles it.
     */
    public void setTypeIndicatorBitmap(Bitmap typeIndicatorBitmap) {
        this.typeIndicatorBitmap = typeIndicatorBitmap;
    }

    public void setTypeIndicatorResId(int typeIndicatorResId) {
        this.typeIndicatorResId = typeIndicatorResId;
    }
}
