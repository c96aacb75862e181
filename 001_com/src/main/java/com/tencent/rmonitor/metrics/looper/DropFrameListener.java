/*
 * Receives a dropped-frame result together with the activity string it belongs to.
 */
package com.tencent.rmonitor.metrics.looper;

import com.tencent.rmonitor.base.meta.DropFrameResultMeta;

public interface DropFrameListener {
    void onDropFrame(DropFrameResultMeta meta, String activity);
}
