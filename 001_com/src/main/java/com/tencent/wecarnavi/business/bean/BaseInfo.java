/*
 * Mutable display data for a POI marker: index number and its colour, marker and background
 * resources, a type icon as resource id or Bitmap, and route-search and mini-app flags.
 * haveRichInfo is false here and is overridden by subclasses such as FoodInfo.
 */
package com.tencent.wecarnavi.business.bean;

import android.graphics.Bitmap;

import com.tencent.wecarnavi.business.R;

public class BaseInfo {
    public int indexMarkerBgRes;
    public int mIndex;
    /**
     * Only indexColor and backgroundResId start with skin resources; the other fields start at 0,
     * null or false.
     */
    public int indexColor = R.color.skin_poi_marker_text_color_default;

    public int typeIconResId;

    public Bitmap typeIconBitmap;

    public boolean isRouteSearch = false;
    public boolean isContainMiniApp;

    public int backgroundResId = R.drawable.bg_poi_type_default;

    public boolean haveRichInfo() {
        return false;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setRouteSearch(boolean isRouteSearch) {
        this.isRouteSearch = isRouteSearch;
    }

    public void setContainMiniApp(boolean isContainMiniApp) {
        this.isContainMiniApp = isContainMiniApp;
    }

    public boolean isContainMiniApp() {
        return isContainMiniApp;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setIndexColor(int color) {
        this.indexColor = color;
    }

    public void setTypeIconResId(int typeIconResId) {
        this.typeIconResId = typeIconResId;
    }

    public void setIndexMarkerBgRes(int indexMarkerBgRes) {
        this.indexMarkerBgRes = indexMarkerBgRes;
    }

    public void setTypeIconBitmap(Bitmap typeIconBitmap) {
        this.typeIconBitmap = typeIconBitmap;
    }
}
