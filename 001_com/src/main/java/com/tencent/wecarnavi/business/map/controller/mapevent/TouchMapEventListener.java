/*
 * Base class with empty callbacks; subclasses override only the touch events they need.
 */
package com.tencent.wecarnavi.business.map.controller.mapevent;

import android.view.MotionEvent;

public class TouchMapEventListener {

    /**
     * Gets each gesture or tap event first.
     */
    public void onFreeModeSetEvent(MapEventInfo mapEventInfo) {

    }

    public void onTwoFingerMoveVertical(MotionEvent event1, MotionEvent event2, float v) {
    }

    public void onTwoFingerUp(MotionEvent event) {
    }


}
