package com.tencent.taes.ar.server.sensordata.camera.qcar;

public class SDM450CameraStatus {
    /**
     * Returns false without calling the private open or close helpers.
     */
    public boolean getCameraStatus() {
        return false;
    }

    private int open() {
        return 0;
    }

    private void close() {
    }
}
