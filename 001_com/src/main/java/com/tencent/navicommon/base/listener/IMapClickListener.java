/*
 * Callbacks for a via-point tap with a tip, a map POI tap, and a tab switch.
 */
package com.tencent.navicommon.base.listener;

import com.tencent.pangu.searchbiz.PoiInfo;

public interface IMapClickListener {
    void onViaClick(PoiInfo info, String tip);

    void onMapClick(PoiInfo poi);

    void onTabSwitch(int poiSearchMainType);
}
