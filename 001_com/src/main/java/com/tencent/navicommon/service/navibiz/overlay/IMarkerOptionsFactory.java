/*
 * Single-method factory that returns an untyped Object built from a PoiInfo, an int, a Rect and a
 * flag.
 */
package com.tencent.navicommon.service.navibiz.overlay;

import android.graphics.Rect;

import com.tencent.pangu.searchbiz.PoiInfo;

public interface IMarkerOptionsFactory {
    Object create(PoiInfo poiInfo, int i, Rect rect, boolean flag);
}
