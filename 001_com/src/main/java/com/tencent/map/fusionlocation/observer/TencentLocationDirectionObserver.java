/*
 * Callback interface that delivers each heading change as one TencentLocationDirection.
 */
package com.tencent.map.fusionlocation.observer;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;

/**
 * Receives filtered heading changes.
 */
public interface TencentLocationDirectionObserver {
    void onDirectionChanged(TencentLocationDirection direction);
}
