/*
 * Plain key of tile id, POI id and feature index, passed to EvveNexManager.updatePOI and
 * EvveNexResourceCallback.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

@Keep
public class AgileRefreshKey {
    public int tileId;
    public long poiId;
    public int featureIdx;
}
