/*
 * Fixes the camera image size at 1080 by 1920 on the listener, cast to CameraStatusListener,
 * before the superclass initialisation runs.
 */
package app.sensor;

import android.content.Context;

import app.garsaren.SystemCameraClient;

public class ScreenConfigAdapter extends SystemCameraClient {

    @Override
    public void initCamera(Context context) {
        ((CameraStatusListener) cameraListener).IMAGE_WIDTH = 1080;
        ((CameraStatusListener) cameraListener).IMAGE_HEIGHT = 1920;
        super.initCamera(context);
    }

}
