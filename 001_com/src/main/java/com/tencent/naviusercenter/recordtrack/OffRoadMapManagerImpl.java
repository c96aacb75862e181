/*
 * Relays off-road deviation distances through a lazily created process-wide singleton and reports
 * whether free track recording is on. Producers call updateDeviationDistance, and consumers
 * observe getDeviationDistance.
 */
package com.tencent.naviusercenter.recordtrack;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.service.usercenter.IOffRoadMapManager;

public final class OffRoadMapManagerImpl implements IOffRoadMapManager {
    public final MutableLiveData<Float> deviationDistance = new MutableLiveData<>();
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * object.
     */
    public static volatile OffRoadMapManagerImpl instance;

    public static OffRoadMapManagerImpl getInstance() {
        if (instance == null) {
            synchronized (OffRoadMapManagerImpl.class) {
                if (instance == null) {
                    instance = new OffRoadMapManagerImpl();
                }
            }
        }
        return instance;
    }

    public void updateDeviationDistance(float distance) {
        // Values sent while nothing observes are dropped, so a new observer first sees the last
        // value posted while watched.
        if (deviationDistance.hasObservers()) {
            deviationDistance.postValue(distance);
        }
    }

    @Override
    @NonNull
    public LiveData<Float> getDeviationDistance() {
        return deviationDistance;
    }

    @Override
    public boolean isInFreeRecordTrackMode() {
        return RecordTrackController.isRecordingActive();
    }

}
