/*
 * Holds a route id, a segment index and a raw byte payload; toString reports only the payload's
 * length, not its bytes.
 */
package com.tencent.map.navigation.guidance.data;

public class PreloadTtsEventInfo {
    public byte[] eventData;
    public String routeId;
    public int segmentIdx;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("PreloadTtsEventInfo{routeId='").append(this.routeId).append('\'').append(", segmentIdx=").append(this.segmentIdx).append(", eventDataSize=");
        byte[] data = this.eventData;
        // A null array and an empty array both print as eventDataSize=0.
        return builder.append(data != null ? data.length : 0).append('}').toString();
    }
}
