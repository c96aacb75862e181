/*
 * Container for a list of Poi entries, read through a single getter.
 */
package com.tencent.tsdm.ai.bean.miniapp;

import com.tencent.tsdm.ai.bean.poi.Poi;

import java.util.ArrayList;
import java.util.List;

//小程序列表
public class MiniAppList {
    /**
     * Starts as an empty ArrayList, and the getter hands back this same list, so callers add to it
     * in place.
     */
    private List<Poi> poiList = new ArrayList<>();

    public List<Poi> getPoiList() {
        return poiList;
    }
}
