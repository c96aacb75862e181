package com.tencent.map.fusionlocation;

import com.tencent.map.fusionlocation.model.TencentLocationScene;

/**
 * Told when the recognised location scene (building, floor, indoor ...) changes.
 */
public interface TencentLocationSceneListener {
    void onLocationSceneChanged(TencentLocationScene scene);
}
