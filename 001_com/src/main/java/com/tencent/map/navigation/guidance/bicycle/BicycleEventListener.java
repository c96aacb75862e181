/*
 * Bicycle listener that differs from the base only in its native constructor hook.
 */
package com.tencent.map.navigation.guidance.bicycle;

import com.tencent.map.navigation.guidance.base.GreenTravelEventListener;

public class BicycleEventListener extends GreenTravelEventListener {
    @Override
    public native void nativeNew();
}
