/*
 * Factory that wraps a map view operator and context in a new Map on each call.
 */
package com.tencent.wecarnavi.business.map;

import android.content.Context;

import com.tencent.tsdm.map.IMapViewOperator;

public class MapManager {

    public Map createMap(IMapViewOperator mapViewOperator, Context context) {
        return new Map(mapViewOperator, context);
    }
}
