/*
 * Extends ViaRemainInfo with an arrival flag, a per-meter ETA value and a point id, and adds its
 * own equality and hashing on top of the parent's.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.ViaRemainInfo;

public class RGViaRemainInfo extends ViaRemainInfo {
    public boolean isArrive;
    public double etaPerMeter;
    public String pointId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Parent fields are checked through ViaRemainInfo.equals before the fields added here are
        // compared.
        if (!super.equals(o)) {
            return false;
        }

        RGViaRemainInfo that = (RGViaRemainInfo) o;

        if (isArrive != that.isArrive) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which == would
        // not.
        if (Double.compare(that.etaPerMeter, etaPerMeter) != 0) {
            return false;
        }
        return pointId != null ? pointId.equals(that.pointId) : that.pointId == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (isArrive ? 1 : 0);
        long temp;
        temp = Double.doubleToLongBits(etaPerMeter);
        // Folds the 64 bits of the double into 32 by XOR of the high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (pointId != null ? pointId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the three fields declared here are printed; parent fields do not appear in this
        // output.
        return "RGViaRemainInfo{" +
                "isArrive=" + isArrive +
                ", etaPerMeter=" + etaPerMeter +
                ", pointId='" + pointId + '\'' +
                '}';
    }
}
