/*
 * Callback through which an implementer receives each changed vision signal.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.map.fusionlocation.VisionSignal;

public interface IVisionListener {
    void onVisionDataChanged(VisionSignal visionSignal);
}
