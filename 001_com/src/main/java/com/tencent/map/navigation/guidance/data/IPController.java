/*
 * Links an index to a voice-pack id and a vehicle-logo id, compared, hashed and printed by all
 * three ints.
 */
package com.tencent.map.navigation.guidance.data;

public class IPController {

    /**
     * 索引
     */
    public int idx;
    /**
     * 音包的id
     */
    public int voicePacketId;

    /**
     * 车标的id
     */
    public int vehicleLogId;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        IPController that = (IPController) object;

        // All three ids must match; with no reference fields, no null case arises.
        if (idx != that.idx) {
            return false;
        }

        if (voicePacketId != that.voicePacketId) {
            return false;
        }

        return vehicleLogId == that.vehicleLogId;
    }

    @Override
    public int hashCode() {
        // Example: idx 2, voicePacketId 5 and vehicleLogId 7 give (2*31+5)*31+7 = 2084.
        int hash = idx;
        hash = 31 * hash + voicePacketId;
        hash = 31 * hash + vehicleLogId;
        return hash;
    }

    @Override
    public String toString() {
        return "IPController{" +
                "idx=" + idx +
                ", voicePacketId=" + voicePacketId +
                ", vehicleLogId=" + vehicleLogId +
                '}';
    }
}
