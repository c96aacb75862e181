/*
 * Plain map marker data. Its public fields are set directly, and each getter returns its field
 * unchanged.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct;

/**
 * 地图上的标注点：类型、标题与描述
 */
public class MapMarker {
    public int mType;
    public String mTitle;
    public String mDescription;

    public int getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
