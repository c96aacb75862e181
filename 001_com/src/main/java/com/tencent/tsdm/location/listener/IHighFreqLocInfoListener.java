/*
 * Single-method callback that receives each HighFreqLoc update as a non-null argument; @Keep
 * preserves the interface name.
 */
package com.tencent.tsdm.location.listener;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.hd.HighFreqLoc;

@Keep
public interface IHighFreqLocInfoListener {
    void onHighFreqLocInfoUpdate(@NonNull HighFreqLoc highFreqLoc);
}
