package com.tencent.pangu.mapbase.common;

import java.util.Objects;

/**
 * mainType and subType start at -1 until they are set.
 */
public class OverlayInfo {
    public String overlayId;
    public int mainType = -1;
    public int subType = -1;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayInfo)) {
            return false;
        }
        OverlayInfo overlayInfo = (OverlayInfo) obj;
        // overlayId may be null on either instance; two null overlayIds compare equal,
        // while a null overlayId on only one instance gives false.
        if (!Objects.equals(this.overlayId, overlayInfo.overlayId) || this.mainType != overlayInfo.mainType || this.subType != overlayInfo.subType) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.overlayId, Integer.valueOf(this.mainType), Integer.valueOf(this.subType)});
    }
}
