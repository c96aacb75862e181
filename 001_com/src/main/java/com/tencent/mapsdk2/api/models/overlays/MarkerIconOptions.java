/*
 * Options for a plain icon marker, whose inherited mType the code allows to take values 0 to 3,
 * with 3 treated as flat.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

/**
 * IconMarker标注类型
 */

public final class MarkerIconOptions extends MarkerOptions {
    private MarkerIconOptions flat(boolean flat) {
        mType = flat ? 3 : 1;
        return this;
    }

    private boolean isFlat() {
        return mType == 3;
    }

    public int getType() {
        return mType;
    }

    public MarkerIconOptions setType(int type) {
        // Rejects values outside 0 to 3: setType(5) only logs, leaves mType unchanged and still
        // returns this.
        if (type < 0 || type > 3) {
            TXLogUtil.logInfo("Invalid marker type: " + type);
            return this;
        }

        mType = type;
        return this;
    }
}
