/*
 * Drives a Camera2Wrapper and republishes its frames through the inherited image dispatcher.
 * setContext creates a handler thread once and opens the camera if none exists. When the camera
 * reports it is open, a 1280x720 preview starts, and each frame reaches frameListener, which
 * dispatches it to the registered listeners. An error, or a disconnect while the camera's state
 * status is 0, tears the camera down and schedules setContext again 10 seconds later on the
 * handler thread. clearContext detaches and destroys the camera and cancels any pending restart.
 */
package app.garsaren;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.navicommon.service.adapter.bean.ImageSignal;

import app.camera.api.Camera2Wrapper;
import app.camera.api.CameraCallback;
import app.camera.api.CameraController2;
import app.image2.ImageDataListener;
import app.logging.Logger2;

public class SystemCameraClient extends ImageSignalDispatcher {
    /**
     * Created once and kept across clearContext; it is used only to post delayed camera restarts.
     */
    public Handler cameraHandler;
    /**
     * Null before the first setContext, after clearContext, and while a restart is pending.
     */
    public CameraController2 camera;

    /**
     * The thread is created before the camera opens because the camera's error callbacks post
     * restarts to it.
     */
    public void setContext(final Context context) {
        super.setContext(context);
        initCameraThread();
        initCamera(context);
    }

    @Override
    public void setImageSaveDebug(boolean flag, String tag) {
        Logger2.debug("SystemImageClient", "setImageSaveDebug ： " + flag);
        if (null != camera) {
            Logger2.debug("SystemImageClient", "setImageSaveDebug run ： " + flag);
            camera.setDebugSave(tag, flag);
        }
    }

    @Override
    public void clearContext() {
        // The frame listener is detached before destroy so frames stop being routed to
        // dispatchImageSignal. Pending callbacks are then removed so a queued restart cannot
        // reopen the camera after clearing.
        super.clearContext();
        if (camera != null) {
            camera.setListener(null);
            camera.destroy();
            camera = null;
        }
        if (cameraHandler != null) {
            cameraHandler.removeCallbacksAndMessages(null);
        }
    }

    public final CameraCallback cameraListener = new CameraStatusListener();

    /**
     * Bridges camera frames into the inherited dispatcher, so image listeners never talk to the
     * camera directly.
     */
    public ImageDataListener frameListener = new ImageDataListener() {
        @Override
        public void onImageDataChanged(ImageSignal imageSignal) {
            dispatchImageSignal(imageSignal);
        }
    };

    public class CameraStatusListener implements CameraCallback {

        /**
         * Preview size is 1280x720; status and warning codes are only logged and do not change it.
         */
        public int IMAGE_WIDTH = 1280;
        public int IMAGE_HEIGHT = 720;

        @Override
        public void onOpened() {
            Logger2.debug("SystemImageClient", "Camera StatusListener opened");
            Logger2.debug("SystemImageClient", "Normal Camera");
            camera.startPreview(IMAGE_WIDTH, IMAGE_HEIGHT, 1);
        }

        @Override
        public void onStatusChanged(int lev) {
            Logger2.info("SystemImageClient", "Camera StatusListener status:" + lev);
        }

        @Override
        public void onWarning(int warning) {
            Logger2.info("SystemImageClient", "Camera StatusListener warning:" + warning);
        }

        @Override
        public void onDisconnected() {
            Logger2.error("SystemImageClient", "Camera StatusListener disconnected");
            checkCameraStatus();
        }

        @Override
        public void onError(int error) {
            Logger2.error("SystemImageClient", "Camera StatusListener onError:" + error);
            retryCameraLater();
        }
    }

    public final void checkCameraStatus() {
        if (camera != null) {
            // Only status 0 triggers a retry; any other state is only logged.
            int status = camera.getState().getStatus();
            Logger2.info("SystemImageClient", "status:" + status);
            if (status == 0) {
                retryCameraLater();
            }
        }
    }

    // 重试开启摄像头
    public final void retryCameraLater() {
        Logger2.debug("SystemImageClient", "try again after 10 second");
        if (camera != null) {
            camera.destroy();
            camera = null;
        }
        // Clearing first keeps at most one restart queued. For example, errors at 0 s and 4 s
        // leave a single restart at 14 s.
        cameraHandler.removeCallbacksAndMessages(null);
        cameraHandler.postDelayed(SystemCameraClient.this::restartCamera, 10000);
    }

    private void restartCamera() {
        // Re-runs setContext with the stored Context. The camera is null by then, so initCamera
        // builds a new wrapper, while the existing handler thread is reused.
        setContext(context);
    }

    public void initCamera(Context context) {
        Logger2.info("SystemImageClient", "initCamera");
        // This guard stops a second camera from opening when setContext runs while one already
        // exists.
        if (camera == null) {
            camera = new Camera2Wrapper();
            camera.setCallback(cameraListener);
            camera.setListener(frameListener);
            camera.open(context);
        }
    }

    public void initCameraThread() {
        // The thread is started only on the first call; later setContext calls, including
        // restarts, reuse it.
        if (cameraHandler == null) {
            HandlerThread cameraThread = new HandlerThread("select_camera_thread");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
    }
}
