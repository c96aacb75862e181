/*
 * Declares a record-track mode query and an observable, non-null deviation distance as a Float.
 */
package com.tencent.navicommon.service.usercenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

public interface IOffRoadMapManager {
    boolean isInFreeRecordTrackMode();
    @NonNull LiveData<Float> getDeviationDistance();
}
