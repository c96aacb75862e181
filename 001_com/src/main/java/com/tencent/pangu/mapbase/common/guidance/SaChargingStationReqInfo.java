/*
 * Holds a uid and an saUid string, with value equality and hashing over both.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.Objects;

public class SaChargingStationReqInfo {
    public String uid;
    public String saUid;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SaChargingStationReqInfo that = (SaChargingStationReqInfo) o;
        return Objects.equals(uid, that.uid) &&
                Objects.equals(saUid, that.saUid);
    }

    @Override
    public int hashCode() {
        // A null string adds 0, which stays consistent with the null-tolerant Objects.equals
        // checks in equals.
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (saUid != null ? saUid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SaChargingStationReqInfo{" +
                "uid='" + uid + '\'' +
                ", saUid='" + saUid + '\'' +
                '}';
    }
}
