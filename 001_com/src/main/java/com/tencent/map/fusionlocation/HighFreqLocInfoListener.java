package com.tencent.map.fusionlocation;

import com.tencent.pangu.mapbase.common.hd.HighFreqLoc;

/**
 * Receives the high-frequency location results of route matching.
 */
public interface HighFreqLocInfoListener {
    void OnHighFreqLocInfoUpdate(HighFreqLoc highFreqLocInfo);
}
