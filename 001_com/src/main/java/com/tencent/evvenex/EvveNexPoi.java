/*
 * Result of EvveNexManager.getVisiblePoi: an array of entries, each with layer id, POI id and
 * content.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

@Keep
public class EvveNexPoi {

    @Keep
    public static class PoiInfo{
        public String layerId;
        public long poiId;
        public String content;
    }

    public PoiInfo[] poiInfos;

}
