/*
 * Creates a Camera2Wrapper for the inherited camera field only when none exists yet. The inherited
 * state callback and frame listener are attached before open, whose failure paths report through
 * that callback immediately.
 */
package camera;

import android.content.Context;

import app.logging.Logger2;
import app.garsaren.SystemCameraClient;

public class CameraClient extends SystemCameraClient {
    @Override
    public void initCamera(Context context) {
        Logger2.info("X70ImageClient", "initCamera");
        if (camera == null) {
            camera = new Camera2Wrapper();
            camera.setCallback(cameraListener);
            camera.setListener(frameListener);
            camera.open(context);
        }
    }
}
