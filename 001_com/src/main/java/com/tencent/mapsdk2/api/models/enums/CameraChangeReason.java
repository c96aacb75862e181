/*
 * Int codes telling whether a camera change came from an API animation (0) or a gesture (1).
 */
package com.tencent.mapsdk2.api.models.enums;

public class CameraChangeReason {

    /**
     * API动画
     */
    public static final int REASON_API_ANIMATION = 0;

    /**
     * 手势
     */
    public static final int REASON_GESTURE = 1;
}
