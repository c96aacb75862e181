package com.tencent.taes.ar.server.sensordata.camera.android;

import android.hardware.camera2.TotalCaptureResult;

public class CameraRecycleUtil {
    /**
     * The body is empty, so the result is not changed.
     */
    public static void recycle(TotalCaptureResult result) {
    }
}
