/*
 * Opens a camera preview once per client instance. It chooses one of two preview implementations
 * from the device channel, then attaches the inherited callback and frame listener before opening
 * it.
 */
package vehicle.signal;

import android.content.Context;

import app.camera.CameraPreview;
import app.device2.DeviceManager;
import app.logging.Logger2;
import app.garsaren.SystemCameraClient;

public class CameraModule extends SystemCameraClient {

    private static final String TAG = "a";

    @Override
    public void initCamera(Context context) {

        Logger2.info(TAG, "initCamera");

        // A camera that is already set is reused, so repeated calls do not reopen it.
        if (camera == null) {
            if (DeviceManager.getInstance().getChannelInfo().isMengboS56Icar03()) {
                camera = new CameraPreview();
            }else if (DeviceManager.getInstance().getChannelInfo().isMengboS56Icar03t()) {
                camera = new app.camera2.CameraPreview();
            }
            camera.setCallback(cameraListener);
            camera.setListener(frameListener);
            camera.open(context);
        }
    }
}
