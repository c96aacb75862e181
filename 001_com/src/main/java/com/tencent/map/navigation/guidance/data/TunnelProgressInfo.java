/*
 * Holds a show flag, a length, a name, a remaining distance and a list of TunnelInter entries.
 * equals and hashCode take in all five fields, and list elements are compared in order through
 * TunnelInter's equals and hashCode.
 */
package com.tencent.map.navigation.guidance.data;

import java.util.ArrayList;
import java.util.Objects;

public class TunnelProgressInfo {
    public ArrayList<TunnelInter> inters;
    public int remainDis;
    public boolean show;
    public int tunnelLen;
    public String tunnelName;

    /**
     * Final with an instanceof check, as in TunnelInter, so equality cannot be changed in a
     * subclass. Objects.equals handles a null name or list.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunnelProgressInfo)) {
            return false;
        }
        TunnelProgressInfo tunnelProgressInfo = (TunnelProgressInfo) obj;
        return this.show == tunnelProgressInfo.show && this.tunnelLen == tunnelProgressInfo.tunnelLen && this.remainDis == tunnelProgressInfo.remainDis && Objects.equals(this.tunnelName, tunnelProgressInfo.tunnelName) && Objects.equals(this.inters, tunnelProgressInfo.inters);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the seed is never zero even
        // when every other field is zero or null.
        return (((((((Boolean.hashCode(this.show) * 31) + this.tunnelLen) * 31) + Objects.hashCode(this.tunnelName)) * 31) + this.remainDis) * 31) + Objects.hashCode(this.inters);
    }

    @Override
    public String toString() {
        return "TunnelProgressInfo{show=" + this.show + ", tunnelLen=" + this.tunnelLen + ", tunnelName='" + this.tunnelName + "', remainDis=" + this.remainDis + ", inters=" + this.inters + '}';
    }
}
