/*
 * Wraps a Camera2 device so that one camera is opened on its own handler thread, streamed into a
 * YUV ImageReader, and handed to a listener as an ImageSignal at most once per 100 ms of sensor
 * time. open picks the camera id and calls openCamera. The shared cameraState status is 1 while
 * that call is pending, 2 once onOpened runs, 3 while destroy tears down, and 0 when closed; each
 * change is followed by notifyAll. startPreview waits while the status is 1, then builds the
 * reader and a repeating preview request. cameraLock guards device setup and teardown, cameraState
 * guards the status, and the instance monitor guards the frame listener.
 */
package camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.navicommon.service.adapter.bean.ImageSignal;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.camera.api.CameraCallback;
import app.camera.api.CameraController2;
import app.camera.api.CameraState;
import app.camera.api.FovHolder;
import app.image2.ImageDataListener;
import app.logging.Logger2;

/**
 * 针对车机的适配
 */
public class Camera2Wrapper implements CameraController2 {

    /**
     * Static, so it serialises open, startPreview and destroy across every instance of this class,
     * not only within one.
     */
    public static final Object cameraLock = new Object();
    /**
     * Receives the horizontal field of view in degrees from chooseBestPreviewSize.
     */
    public final FovHolder fovHolder = new FovHolder();
    /**
     * Both its status and its monitor are used: startPreview waits on it, and destroy and the
     * image listener check its status before touching the device or reader.
     */
    public final CameraState cameraState = new CameraState();
    /**
     * Mode 1 opens the first listed camera id. Any other value selects a back camera through
     * selectBackCamera and turns on video stabilization in the preview request.
     */
    public int workMode = 1;
    public CameraManager cameraManager;
    public String cameraId;
    public ImageReader imageReader;
    /**
     * Created anew in each open. Device callbacks, session callbacks, the repeating request and
     * the image callback all run on this thread's looper.
     */
    public HandlerThread cameraThread;
    public Handler handler;
    /**
     * Cleared by applyCharacteristics only after the characteristics were read successfully.
     */
    public boolean characteristicsPending = true;
    /**
     * Volatile because onOpened sets it on the camera thread, destroy nulls it, and startPreview
     * and the session callback read it from other threads.
     */
    public volatile CameraDevice cameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;
    public ImageDataListener listener;
    public CameraCallback callback;
    /**
     * Sensor timestamp, in nanoseconds, of the last frame passed to the listener; 0 means no frame
     * has been seen since the last open.
     */
    public long lastTimestamp;
    public int frameCount;
    /**
     * A direct buffer allocated on the first frame and reused afterwards. The same object goes to
     * the listener with every frame, so later frames overwrite what an earlier receiver holds.
     */
    public ByteBuffer previewBuffer;


    /**
     * Runs on the camera handler thread for each frame the reader has ready.
     */
    public final ImageReader.OnImageAvailableListener imageAvailableListener =
            new ImageReader.OnImageAvailableListener() {
                @RequiresApi(api = Build.VERSION_CODES.P)
                @Override
                public void onImageAvailable(ImageReader reader) {
                    synchronized (cameraState) {
                        // Frames that arrive after destroy has moved the status away from 2 are
                        // dropped before the reader is touched.
                        if (cameraState.status != 2) {
                            Logger2.error("Camera2WrapperCar", "process image after destroyed!");
                            return;
                        }
                    }
                    // acquireLatestImage discards older queued frames and may return null, which
                    // processImage ignores.
                    Image image = reader.acquireLatestImage();
                    processImage(image, true);
                }
            };

    /**
     * Current wall-clock time in milliseconds since the epoch, recorded as the UTC time of each
     * delivered frame.
     */
    public long getUtcTime() throws Exception {
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone("GMT"));
         return  ca.getTimeInMillis();
    }
    /**
     * Copies one frame into previewBuffer, closes the Image, and passes a signal to the listener
     * only when at least 100 ms of sensor time have passed since the last delivered frame. The YUV
     * path packs the three plane buffers back to back; the other path copies plane 0 only. Any
     * exception or Error inside is logged and swallowed, so one bad frame does not end the stream.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public final void processImage(Image image, boolean isYUV) {
        if (image != null) {
            try {
                if (isYUV) {
                    ByteBuffer bufferY = image.getPlanes()[0].getBuffer();
                    ByteBuffer bufferU = image.getPlanes()[1].getBuffer();
                    ByteBuffer bufferV = image.getPlanes()[2].getBuffer();
                    Log.e(
                            "Camera2WrapperCar",
                            "==="
                                    + image.getPlanes()[0].getPixelStride()
                                    + "==="
                                    + image.getPlanes()[1].getPixelStride()
                                    + "==="
                                    + image.getPlanes()[2].getPixelStride());
                    // len is the sum of the planes' remaining bytes as delivered, row padding
                    // included, not a size computed from width and height.
                    int remaining0 = bufferY.remaining();
                    int remaining1 = bufferU.remaining();
                    int remaining2 = bufferV.remaining();
                    int len = remaining0 + remaining1 + remaining2;
                    byte[] y = new byte[len];
                    bufferY.get(y, 0, remaining0);
                    // V is copied before U, so the packed layout is Y, then V, then U.
                    bufferV.get(y, remaining0, remaining2);
                    bufferU.get(y, remaining0 + remaining2, remaining1);
                    // The buffer is sized by the first frame only. A later frame longer than that
                    // makes put throw, and the catch below logs it.
                    if (previewBuffer == null)
                        previewBuffer = ByteBuffer.allocateDirect(len);
                    ((Buffer) previewBuffer).clear();
                    previewBuffer.put(y);
                    ((Buffer) previewBuffer).rewind();
                    int count = previewBuffer.remaining();
                    Log.e(
                            "Camera2WrapperCar",
                            "previewBufferUpdate "
                                    + (int) y[count / 2]
                                    + " "
                                    + (int) y[count / 2 + 100]
                                    + " "
                                    + (int) y[count / 2 + 133]
                                    + " "
                                    + (int) y[count / 2 + 564]);
                } else {
                    if (previewBuffer == null)
                        previewBuffer =
                                ByteBuffer.allocateDirect(image.getPlanes()[0].getBuffer().remaining());
                    ((Buffer) previewBuffer).clear();
                    // put copies the rest of plane 0's buffer and advances that buffer's position.
                    previewBuffer.put(image.getPlanes()[0].getBuffer());
                    ((Buffer) previewBuffer).rewind();
                }

                long timeStamp = image.getTimestamp();
                // The width is plane 0's row stride, not image.getWidth(), so a reader stepping by
                // this width stays aligned with any row padding. For example, a 1280-wide image
                // with 1344-byte rows reports width 1344.
                Size imageSize = new Size(image.getPlanes()[0].getRowStride(), image.getHeight());
                Logger2.debug(
                        "Camera2WrapperCar",
                        "image process: "
                                + timeStamp
                                + " "
                                + imageSize.getWidth()
                                + " h-"
                                + imageSize.getHeight()
                                + ",PreviewBuffer:" +
                                previewBuffer.getInt(0));
                // The Image is closed as soon as its data is copied, including frames the rate
                // limit below discards, so the reader's two slots are freed.
                image.close();
                // The first frame after each open only seeds the timestamp and is never delivered.
                if (lastTimestamp == 0) {
                    lastTimestamp = timeStamp;
                    return;
                }
                long diff = timeStamp - lastTimestamp;
                // Image timestamps are in nanoseconds, so 100000000 is 100 ms. At 30 fps, roughly
                // every third or fourth frame is delivered.
                if (diff < 100000000L) {
                    return;
                }
                // Only delivered frames move the reference timestamp, so skipped frames do not
                // delay the next delivery.
                lastTimestamp = timeStamp;
                // This is the same monitor setListener uses, so the listener cannot be swapped
                // while a frame is being handed to it. A slow listener also holds up the camera
                // thread.
                synchronized (this) {
                    if (listener != null) {
                        ImageSignal imageSignal = new ImageSignal();
                        // setTimeStamp gets elapsed real time since boot in milliseconds, not the
                        // sensor timestamp used for rate limiting.
                        imageSignal.setTimeStamp(SystemClock.elapsedRealtime());
                        imageSignal.setUtcTime(getUtcTime());
                        imageSignal.setExposureTime(0d);
                        imageSignal.setFormat(7);
                        imageSignal.setHeight(imageSize.getHeight());
                        imageSignal.setWidth(imageSize.getWidth());
                        // The shared previewBuffer is passed, not a copy of it.
                        imageSignal.setByteBuffer(previewBuffer);
                        listener.onImageDataChanged(imageSignal);
                    }
                }
            } catch (Exception | Error e) {
                Logger2.error("Camera2WrapperCar", "image process exception: " + e.getMessage());
            }
        }
    }

    /**
     * Walks every camera id and skips those whose facing is reported and is not back; a camera
     * with no reported facing counts as back. The first camera advertising the logical
     * multi-camera capability is taken at once. Otherwise the camera with the largest physical
     * sensor height/width ratio wins, and the strict test lets the earlier id keep a tie: 6.4x4.8
     * and 5.6x4.2 both give 0.75, while 4.0x4.0 gives 1.0 and would replace them. Only Errors are
     * caught per camera; exceptions propagate to open, and cameraId keeps its old value if none
     * qualifies.
     */
    public final void selectBackCamera() throws Exception {
        String[] cameras = cameraManager.getCameraIdList();
        float maxRatio = 0.0f;

        for (String id : cameras) {
            try {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing != CameraCharacteristics.LENS_FACING_BACK)
                    continue;
                int[] capabilities =
                        characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

                for (int cap : capabilities) {
                    if (cap == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA) {
                        cameraId = id;
                        return;
                    }
                }
                SizeF size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                float ratio = size.getHeight() / size.getWidth();
                if (ratio > maxRatio) {
                    maxRatio = ratio;
                    cameraId = id;
                }
            } catch (Error e) {
                Logger2.warn("Camera2WrapperCar", "select camera error: " + id + " " +
                        e.getMessage());
            }
        }
    }

    public final void readLensCalibration(CameraCharacteristics characteristics) {
        float[] calibration = characteristics.get(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION);
    }

    @Override
    public void setListener(ImageDataListener listener) {
        synchronized (this) {
            this.listener = listener;
        }
    }

    /**
     * Waits while open is still pending. Then, under cameraLock, it picks an output size with a
     * fixed 1280x720 target, creates a two-image YUV reader, and starts a capture session whose
     * configured callback sends a repeating preview request. The width and height arguments are
     * only logged. previewType -1 or a missing device returns -1 before anything is created.
     * Session setup completes later on the camera thread, after this method has returned.
     */
    @Override
    public int startPreview(int width, int height, int previewType) {
//        等待相机打开成功
        synchronized (cameraState) {
            Logger2.info("Camera2WrapperCar", "Wait camera open: "
                    + cameraState.getStatus()
                    + cameraState);
            // Waits in 10 ms slices and is also woken by notifyAll from onOpened, onError or the
            // open failure path; the loop ends once the status leaves 1. Because this happens
            // before cameraLock is taken, open and destroy can still take that lock meanwhile.
            while (cameraState.getStatus() == 1) {
                try {
                    Logger2.debug("Camera2WrapperCar", "try wait: " + cameraState.getStatus());
                    cameraState.wait(10);
                    Logger2.debug("Camera2WrapperCar", "Wait camera open continue");
                } catch (InterruptedException | Error e) {
                    Logger2.error("Camera2WrapperCar", "startPreviewWithTargetSize exception: " +
                            e.getMessage());
                }
            }
        }
        synchronized (cameraLock) {
            // The device is null here when opening failed or destroy has already run.
            if (cameraDevice == null) return (-1);
            if (previewType == -1) return (-1);

            Size previewSize = null;
            try {
                CameraCharacteristics characteristics =
                        cameraManager.getCameraCharacteristics(cameraId);
                previewSize = chooseOutputSize(characteristics, 1280, 720);
                Logger2.info("Camera2WrapperCar", "preview size surface: w-" + width + " h-" + height);
                Logger2.info(
                        "Camera2WrapperCar",
                        "preview size preview: w-" + previewSize.getWidth() + " h-" + previewSize.getHeight());
            } catch (CameraAccessException | Error e) {
                Logger2.error("Camera2WrapperCar", "Preview Exception1:" + e.getMessage());
                return (-1);
            }
            Size preview_size = new Size(1280, 720);
            Log.d("MyIntentService", "work_mode: " + workMode + " 1280 720");
            // Both work modes use YUV_420_888, since the reader does not accept NV21. This must
            // match the format chooseOutputSize queried, or the chosen size may not be supported.
            if (workMode == 1) {
                // The reader holds at most two images at once, which is why processImage closes
                // each image right after copying it.
                imageReader =
                        ImageReader.newInstance(
                                previewSize.getWidth(),
                                previewSize.getHeight(),
                                ImageFormat.YUV_420_888,
                                2);
            } else {
                imageReader =
                        ImageReader.newInstance(
                                previewSize.getWidth(),
                                previewSize.getHeight(),
                                ImageFormat.YUV_420_888,
                                2);
            }
            // The image callback is posted to the camera handler thread.
            imageReader.setOnImageAvailableListener(imageAvailableListener, handler);
            try {
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.addTarget(imageReader.getSurface());
                // The reader surface is the session's only output, and the request targets it as
                // well.
                final List<Surface> surfaceList = Collections.singletonList(imageReader.getSurface());
                cameraDevice.createCaptureSession(
                        surfaceList,
                        new CameraCaptureSession.StateCallback() {
                            @Override
                            public void onConfigured(CameraCaptureSession session) {
                                // destroy may have nulled the device before the session finished
                                // configuring on the camera thread.
                                if (cameraDevice == null) {
                                    Logger2.error("Camera2WrapperCar", "Preview configured device = null");
                                    return;
                                }
                                captureSession = session;
                                // The autofocus mode depends on the device model string; every
                                // other model has autofocus off. Focus distance 0, which Camera2
                                // treats as infinity, is set for all models.
                                if (Build.MODEL.contentEquals("Redmi Note 7")) {
                                    requestBuilder.set(
                                            CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_MACRO);
                                } else {
                                    requestBuilder.set(
                                            CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                                }
                                // If the characteristics cannot be read, fpsRange stays null and
                                // the request keeps the template's frame rate.
                                Range<Integer> fpsRange = null;
                                try {
                                    CameraCharacteristics characteristics =
                                            cameraManager.getCameraCharacteristics(cameraId);
                                    fpsRange = chooseFpsRange(characteristics);
                                } catch (Exception | Error e) {
                                    Logger2.error("Camera2WrapperCar", "Preview Exception2:" + e.getMessage());
                                }
                                requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0f);
                                //                                防抖
                                if (workMode == 0) {
                                    // Stabilization is requested only when workMode is 0.
                                    requestBuilder.set(
                                            CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                                            CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
                                }
                                if (fpsRange != null) {
                                    requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                                }
                                final CaptureRequest request = requestBuilder.build();

                                try {
                                    // The capture callback is null, so results are not observed
                                    // here; frames arrive only through the reader listener.
                                    captureSession.setRepeatingRequest(request, null, handler);
                                } catch (Exception | Error e) {
                                    Logger2.error("Camera2WrapperCar", "Preview Exception3:" + e.getMessage());
                                }
                            }

                            @Override
                            public void onConfigureFailed(CameraCaptureSession session) {
                                Logger2.error("Camera2WrapperCar", "CameraCaptureSession onConfigureFailed:");
                            }
                        },
                        handler);
            } catch (CameraAccessException | Error e) {
                Logger2.error("Camera2WrapperCar", "Preview Exception4:" + e.getMessage());
                return (-1);
            }

            return (-1);
        }
    }

    @Override
    public CameraState getState() {
        return cameraState;
    }

    @Override
    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    /**
     * Setting status 3 before tearing down makes any further or concurrent call return early,
     * including the one from onClosed triggered by cameraDevice.close below. It also makes the
     * image listener drop new frames. Capture is stopped before the reader it targets is closed,
     * and the device is closed after both.
     */
    @Override
    public void destroy() {
        synchronized (cameraState) {
            //            仅在打开成功后才可执行
            if (cameraState.getStatus() != 2) {
                return;
            }
            cameraState.setStatus(3);
            cameraState.notifyAll();
        }
        synchronized (cameraLock) {
            Logger2.info("Camera2WrapperCar", "destroy");
            if (captureSession != null) {
                try {
                    // abortCaptures discards pending requests and stopRepeating ends the preview
                    // stream. An IllegalStateException from an already closed session is logged,
                    // and teardown continues.
                    captureSession.abortCaptures();
                    captureSession.stopRepeating();
                    captureSession.close();
                } catch (CameraAccessException | IllegalStateException e) {
                    Logger2.error("Camera2WrapperCar", "CameraCaptureSession:" + e.getMessage());
                }
            }
            if (imageReader != null) {
                try {
                    imageReader.close();
                    imageReader = null;
                } catch (Exception e) {
                    Logger2.error("Camera2WrapperCar", "ImageReader:" + e.getMessage());
                }
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            cameraThread.quit();
            try {
                // When destroy runs on the camera thread itself, from its onDisconnected or
                // onError callbacks, joining would wait on the current thread forever. So the join
                // is skipped, and cameraThread stays set.
                if (cameraThread.getId() != Thread.currentThread().getId()) {
                    cameraThread.join();
                    cameraThread = null;
                }
            } catch (InterruptedException e) {
                Logger2.error("Camera2WrapperCar", "CameraHandlerThread:" + e.getMessage());
            }
            // Status 0 lets a later open start over and wakes anything waiting on cameraState.
            synchronized (cameraState) {
                cameraState.setStatus(0);
                cameraState.notifyAll();
            }
            if (callback != null) {
                callback.onDisconnected();
            }
        }
    }

    /**
     * Under cameraLock, checks the camera permission, picks the camera id, starts a fresh handler
     * thread and calls openCamera, whose callbacks then run on that thread. A denied permission or
     * any thrown exception reports onError(-1). When workMode is not 1 and no back camera is
     * found, it returns silently with the status unchanged. For example, workMode 1 on a device
     * with no cameras throws at cameras[0], and the catch turns that into status 0 and
     * onError(-1).
     */
    @SuppressLint("MissingPermission")
    @Override
    public void open(Context context) {
        synchronized (cameraLock) {
            Logger2.info("Camera2WrapperCar", "open");
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Logger2.info("Camera2WrapperCar", "open camera fail:camera permission denied");
                if (callback != null) {
                    callback.onError(-1);
                }
                return;
            }
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                // Load the first camera
                if (workMode == 1) {
                    // Mode 1 takes the first id the system lists, whatever its facing.
                    String[] cameras = cameraManager.getCameraIdList();
                    cameraId = cameras[0];
                } else {
                    // Select the back camera
                    selectBackCamera();
                    if (TextUtils.isEmpty(cameraId)) {
                        return;
                    }
                }
                cameraThread = new HandlerThread("Camera_2");
                cameraThread.start();
                handler = new Handler(cameraThread.getLooper());
                // Status 1 is set before openCamera so that startPreview waits for the outcome
                // instead of finding a null device.
                synchronized (cameraState) {
                    cameraState.setStatus(1);
                    cameraState.notifyAll();
                }
                cameraManager.openCamera(
                        cameraId,
                        new CameraDevice.StateCallback() {
                            @Override
                            public void onOpened(@NotNull CameraDevice device) {
                                // The device is stored before status 2 is published, so a
                                // startPreview woken by that status sees it non-null.
                                cameraDevice = device;
                                synchronized (cameraState) {
                                    cameraState.setStatus(2);
                                    cameraState.notifyAll();
                                    Logger2.info("Camera2WrapperCar", "open success: " + cameraState.getStatus());
                                }
                                // The rate-limit state starts over, so the first frame after each
                                // open only seeds the timestamp.
                                lastTimestamp = 0;
                                frameCount = 0;
                                applyCharacteristics();
                                if (callback != null) {
                                    callback.onOpened();
                                }
                            }

                            @Override
                            public void onDisconnected(@NotNull CameraDevice device) {
                                Logger2.info("Camera2WrapperCar", "disconnect");
                                // destroy already calls onDisconnected when it tears down an
                                // opened camera, so this call notifies only otherwise.
                                boolean opened;
                                synchronized (cameraState) {
                                    opened = cameraState.getStatus() == 2;
                                }
                                destroy();
                                if (!opened && callback != null) {
                                    callback.onDisconnected();
                                }
                            }

                            @Override
                            public void onClosed(@NonNull CameraDevice camera) {
                                Logger2.error("Camera2WrapperCar", "onClosed");
                                // destroy does nothing unless the status is 2.
                                // callback.onDisconnected below is called either way.
                                destroy();
                                if (callback != null) {
                                    callback.onDisconnected();
                                }
                            }

                            @Override
                            public void onError(@NotNull CameraDevice device, int error) {
                                Logger2.error("Camera2WrapperCar", "onError: " + error);
                                boolean opening;
                                synchronized (cameraState) {
                                    opening = cameraState.getStatus() == 1;
                                    // A failure while still opening cannot go through destroy,
                                    // which needs status 2. So the device and thread are released
                                    // here, and status 0 releases any waiters.
                                    if (opening) {
                                        cameraState.setStatus(0);
                                        cameraState.notifyAll();
                                    }
                                }
                                if (opening) {
                                    device.close();
                                    cameraThread.quit();
                                } else {
                                    // An error after the device opened goes through the normal
                                    // teardown.
                                    destroy();
                                }
                                // The error is reported after cleanup, whether the failure
                                // happened while opening or after.
                                if (callback != null) {
                                    callback.onError(error);
                                }
                            }
                        },
                        handler);
            } catch (Exception | Error e) {
                Logger2.error("Camera2WrapperCar", "open exception: " + e.getMessage());
                // Status 0 with notifyAll ends any startPreview that is waiting on the
                // pending-open status.
                synchronized (cameraState) {
                    cameraState.setStatus(0);
                    cameraState.notifyAll();
                }
                if (callback != null) {
                    callback.onError(-1);
                }
            }
        }
    }

    @Override
    public void setDebugSave(String path, boolean debug) {
    }

    /**
     * Called from onOpened on the camera thread. A CameraAccessException leaves
     * characteristicsPending true, so the next successful open tries again.
     */
    public final void applyCharacteristics() {
        // The flag is cleared after the first successful read, so this runs once.
        if (!characteristicsPending) return;
        try {
            CameraCharacteristics characteristics =
                    cameraManager.getCameraCharacteristics(cameraId);
            readLensCalibration(characteristics);
            chooseBestPreviewSize(characteristics);
            characteristicsPending = false;
        } catch (CameraAccessException e) {
            Logger2.error("Camera2WrapperCar", "CameraAccessException:" + e.getMessage());
        }
    }

    /**
     * Picks the advertised AE target range whose lower bound is closest to 30 fps. On a tie the
     * narrower range wins, and an equal-width tie keeps the earlier range. Example: [15,30],
     * [24,30], [30,30] give differences 15, 6 and 0, so [30,30] is chosen; between [24,30] and
     * [24,24], both 6 away, [24,24] wins with width 0. A null or empty array throws, and the
     * session callback catches it.
     */
    public final Range<Integer> chooseFpsRange(CameraCharacteristics characteristics) {
        Range<Integer>[] ranges =
                characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        int targetFps = 30;
        int mostApproxFpsIndex = 0;
        int minFrameRateDiff = Integer.MAX_VALUE;
        for (int i = 0; i < ranges.length; i++) {
            Range<Integer> range = ranges[i];
            int currentFrameRate = range.getLower();
            int frameRateDiff = Math.abs(targetFps - currentFrameRate);
            if (frameRateDiff < minFrameRateDiff) {
                minFrameRateDiff = frameRateDiff;
                mostApproxFpsIndex = i;
            } else {
                if (frameRateDiff == minFrameRateDiff) {
                    int currentFpsDiff = range.getUpper() - range.getLower();
                    int approxFpsDiff = ranges[mostApproxFpsIndex].getUpper() - ranges[mostApproxFpsIndex].getLower();
                    if (currentFpsDiff < approxFpsDiff) {
                        mostApproxFpsIndex = i;
                    }
                }
            }
        }
        return ranges[mostApproxFpsIndex];
    }

    /**
     * Among YUV output sizes with at least width*height pixels, returns the one whose aspect ratio
     * is closest to the sensor's physical width/height ratio. Ties go to the smallest pixel-count
     * excess. Example: for a 1280x720 target (921600 px) and a 4:3 sensor (1.333), 640x480 is
     * skipped as too small, 1920x1080 is off by 0.444, and 1440x1080 by 0, so 1440x1080 is
     * returned. If no size is large enough, index 0 is returned.
     */
    public final Size chooseOutputSize(CameraCharacteristics characteristics,
                                  int width,
                                  int height) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] previewSizes = null;
        if (workMode == 0) {
            previewSizes =
                    map.getOutputSizes(ImageFormat.YUV_420_888);
        } else {
            previewSizes =
                    map.getOutputSizes(ImageFormat.YUV_420_888);
        }
        SizeF sensorSize = characteristics.get(CameraCharacteristics
                .SENSOR_INFO_PHYSICAL_SIZE);
        int targetPixelCount = width * height;
        float sensorRatio = sensorSize.getWidth() / sensorSize.getHeight();
        Logger2.info("Camera2WrapperCar", "sensor ratio: " + sensorRatio);

        float minDiff = Float.MAX_VALUE;
        int minPixelCountDiff = Integer.MAX_VALUE;
        int bestRatioIndex = 0;

        for (int i = 0; i < previewSizes.length; i++) {
            Size size = previewSizes[i];
            float ratio = (float) size.getWidth() / (float) size.getHeight();
            Logger2.info("Camera2WrapperCar", "possible display size: " +
                    size.getWidth() + " " + size.getHeight() + " ratio: " + ratio);
            int pc = size.getWidth() * size.getHeight();
            if (pc < targetPixelCount) {
                continue;
            }
            int currentPixelCountDiff = Math.abs(pc - targetPixelCount);
            float currentRatioDiff = Math.abs(sensorRatio - ratio);
            if (currentRatioDiff < minDiff) {
                minPixelCountDiff = currentPixelCountDiff;
                bestRatioIndex = i;
                minDiff = currentRatioDiff;
            } else if (currentRatioDiff == minDiff) {
                if (currentPixelCountDiff < minPixelCountDiff) {
                    minPixelCountDiff = currentPixelCountDiff;
                    bestRatioIndex = i;
                }
            }
        }

        return previewSizes[bestRatioIndex];
    }

    /**
     * Computes the horizontal field of view as 2*atan2(sensor width/2, first focal length) and
     * stores it in degrees. When no focal length is listed, 65 degrees is used. Example: a 5.6 mm
     * wide sensor with a 4.0 mm lens gives 2*atan(0.7) ≈ 1.2214 rad ≈ 69.98 degrees.
     */
    public final Size chooseBestPreviewSize(CameraCharacteristics characteristics) {
        SizeF sensorSize = characteristics.get(CameraCharacteristics
                .SENSOR_INFO_PHYSICAL_SIZE);
        float fov = (float) (65 * Math.PI / 180);
        float[] flArr =
                characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (flArr != null && flArr.length > 0) {
            fov = (float) (Math.atan2(sensorSize.getWidth() / 2, flArr[0]) * 2);
            Logger2.debug("Camera2WrapperCar", "fov: " + fov + " fl: " + flArr[0] +
                    " size: " + sensorSize.getWidth() + " " + sensorSize.getHeight());
        }
        //单位要改成dgree
        fovHolder.setFov((float) Math.toDegrees(fov));
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] previewSizes = null;
        if (workMode == 0) {
            previewSizes =
                    map.getOutputSizes(ImageFormat.YUV_420_888);
        } else {
            previewSizes =
                    map.getOutputSizes(ImageFormat.YUV_420_888);
        }
        //增加对横竖屏分辨率的转换
        float ratio = sensorSize.getWidth() / sensorSize.getHeight();
        Logger2.debug("Camera2WrapperCar", "sensor ratio: " + ratio);

        float maxScore = 0;
        int maxIndex = 0;
        int referPixelCount = 1280 * 720;
        // Each size scores 0.8 times its aspect match to the sensor plus 0.2 times its pixel-count
        // match to 1280x720; each match is the quotient folded to at most 1. Only a strictly
        // higher score replaces the best, so earlier sizes keep ties. With a 4:3 sensor, 1280x720
        // scores 0.8*0.75+0.2*1 = 0.80 and 1280x960 scores 0.8*1+0.2*0.75 = 0.95, so 1280x960 is
        // returned.
        for (int index = 0; index < previewSizes.length; ++index) {
            Size size = previewSizes[index];
            float pixelRatio = (float) size.getWidth() / (float) size.getHeight() / ratio;
            if (pixelRatio > 1) {
                pixelRatio = 1 / pixelRatio;
            }
            float score1 = (float) (pixelRatio * 0.8);
            int pixelCount = size.getWidth() * size.getHeight();
            float score2 = (float) pixelCount / referPixelCount;
            if (score2 > 1) {
                score2 = 1 / score2;
            }
            float score = (float) (score2 * 0.2) + score1;
            if (score > maxScore) {
                maxScore = score;
                maxIndex = index;
            }
        }
        return previewSizes[maxIndex];
    }
}
