/*
 * Callback for per-frame debug messages tagged with a type code, plus a helper that turns
 * marker-type payloads into positioned labels.
 */
package com.tencent.mapsdk2.api.listeners.callbacks;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.ArrayList;
import java.util.List;

public interface IFrameDebugMessage {
    static final int TYPE_GEO_JSON = 1;
    static final int TYPE_MARKER = 2;

    public static class MarkerInfo {

        public GeoCoordinateZ position;
        public String label;

        /**
         * Returns null unless type is TYPE_MARKER, and null for the whole payload if any record
         * fails to parse, as with a non-numeric field or null data; records split on '|', fields
         * on ';'.
         */
        public static List<MarkerInfo> parse(int type, String data) {

            if (type != TYPE_MARKER) return null;
            try {
                String[] raws = data.split("\\|");
                List<MarkerInfo> markerList = new ArrayList<MarkerInfo>();
                for (String raw : raws) {
                    String[] values = raw.split(";");
                    // Records without exactly four fields are skipped, so "1;2;3;A|x" yields one
                    // marker and an empty string yields an empty list.
                    if (values.length != 4) continue;
                    MarkerInfo markerInfo = new MarkerInfo();
                    markerInfo.position = new GeoCoordinateZ(Double.parseDouble(values[0]),
                            Double.parseDouble(values[1]),
                            Float.parseFloat(values[2])); //alt
                    markerInfo.label = values[3];
                    markerList.add(markerInfo);
                }
                return markerList;
            }
            catch (Exception e) {
                return null;
            }
        }
    }

    void onFrameDebugMessage(final int type, final String jsonStr);
}
