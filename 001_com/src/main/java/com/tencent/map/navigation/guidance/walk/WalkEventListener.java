/*
 * Callback class for walk guidance whose nativeNew is native; onTipsArrive does nothing here, so a
 * subclass must override it to act on the status info.
 */
package com.tencent.map.navigation.guidance.walk;

import com.tencent.map.navigation.guidance.base.GreenTravelEventListener;
import com.tencent.map.navigation.guidance.data.WalkTipsArriveStatusInfo;

public class WalkEventListener extends GreenTravelEventListener {
    @Override
    public native void nativeNew();

    public void onTipsArrive(WalkTipsArriveStatusInfo statusInfo) {
    }
}
