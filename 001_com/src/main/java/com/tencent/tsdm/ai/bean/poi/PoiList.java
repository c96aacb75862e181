/*
 * Declares a private list of Poi entries with no accessors.
 */
package com.tencent.tsdm.ai.bean.poi;

import java.util.List;

//poi列表
public class PoiList {
    private List<Poi> poiList;
}
