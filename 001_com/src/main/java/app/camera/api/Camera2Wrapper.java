/*
 * Opens a back-facing camera through Camera2, streams YUV_420_888 preview frames into an
 * ImageReader and hands throttled frame copies to an ImageDataListener. open picks a camera with
 * selectCamera, starts a dedicated handler thread and moves the shared CameraState to OPENING; the
 * device callback then sets OPEN and reads characteristics. startPreview waits while the state is
 * OPENING, then builds the reader and a repeating capture session on that handler. Each frame goes
 * through imageAvailableListener to processImage, which copies it into the reused frameBuffer.
 * destroy tears everything down under cameraLock and returns the state to INIT.
 */
package app.camera.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.tencent.navicommon.service.adapter.bean.ImageSignal;

import app.image2.ImageDataListener;
import app.logging.Logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Camera2Wrapper implements CameraController2 {
    /**
     * Static, so it is shared by every instance; open, startPreview and destroy all hold it, so
     * device setup and teardown run one at a time across instances.
     */
    public static final Object cameraLock = new Object();
    private static final String TAG = "Camera2Wrapper";
    /**
     * Counts calls to saveDebugPng across all instances; every 60th call writes a file named after
     * the count, e.g. 60.png, then 120.png.
     */
    public static int sceneMap = 0;
    /**
     * Status holder and monitor at once: every status change is made inside synchronized(state)
     * and followed by notifyAll, which wakes the wait loop in startPreview.
     */
    public final CameraState state;
    /**
     * readCharacteristics does nothing while this is false.
     */
    public boolean characteristicsPending = true;
    /**
     * Volatile because onOpened writes it on the camera handler thread while startPreview and
     * destroy read it on the caller's thread.
     */
    public volatile CameraDevice cameraDevice;
    public CameraManager cameraManager;
    public CameraCaptureSession captureSession;
    public ImageReader imageReader;
    public Handler handler;
    public HandlerThread cameraThread;
    public CameraCallback callback;
    /**
     * Sensor timestamp in nanoseconds of the last delivered frame, or of the first frame seen
     * since open; 0 means none yet and is reset in onOpened.
     */
    public long lastTimestamp;
    public CaptureRequest.Builder requestBuilder;
    public ImageDataListener listener;
    public int frameIndex;
    /**
     * Set by selectCamera; when it is empty after selection, open returns without starting a
     * thread or opening a device.
     */
    public String cameraId;
    /**
     * Direct buffer allocated on the first frame and reused for every later frame; each frame
     * overwrites its contents.
     */
    public ByteBuffer frameBuffer;
    public boolean saveDebugImages;
    public String debugDir;

    public Camera2Wrapper() {
        state = new CameraState();
    }

    /**
     * Copies the buffer's remaining bytes into an array, bumps sceneMap and writes a PNG only on
     * every 60th call; for example a count of 59 becomes 60 and 60.png is written, while 60
     * becomes 61 and the method returns. Width comes from the plane row stride, so width*height
     * luma bytes are converted.
     */
    public final void saveDebugPng(Size size) {
        final int width = size.getWidth();
        final int height = size.getHeight();
        byte[] data = new byte[frameBuffer.remaining()];
        frameBuffer.get(data);
        sceneMap++;
        if ((sceneMap % 60) != 0) {
            return;
        }
        // One ARGB pixel per luma sample; YuvConverter reads chroma from the bytes following the
        // width*height luma block.
        int[] colors = new int[width * height];
        YuvConverter.convertYuvToArgb(colors, data, width, height);
        Bitmap bmp = Bitmap.createBitmap(colors, 0, width, width,
                height, Bitmap.Config.ARGB_8888);
        try {
            Logger2.error(TAG, "saveNv21ToPng: " + debugDir);
            File saveFile = new File(debugDir, sceneMap + ".png");
            //新建一个文件输出流对象保存.png格式的图片
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(saveFile));
            // PNG is lossless, so the quality argument has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Reached only when writing succeeded; the exception path leaves the bitmap to garbage
            // collection.
            bmp.recycle();
        } catch (Exception e) {
            Logger2.error(TAG, "saveNv21ToPng: " + e.getMessage());
        }
    }

    /**
     * Scans every camera id and considers back-facing ones plus any that report no facing. A
     * logical multi-camera is taken at once; otherwise cameraId keeps the id with the largest
     * sensor height/width ratio, e.g. sensors of 6.4x4.8 mm (0.75) and 6.0x3.4 mm (about 0.57)
     * keep the first. An Error on one id is logged and the scan goes on, while an Exception ends
     * the scan and reaches the handler in open.
     */
    public final void selectCamera() throws Exception {
        final String[] cameraIds = cameraManager.getCameraIdList();
        float ratio = 0;
        for (String id : cameraIds) {
            try {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);

                final Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A null facing is not skipped, so a camera that does not report facing still
                // competes.
                if (facing != null && facing != CameraMetadata.LENS_FACING_BACK) {
                    continue;
                }
                // a logical multi-camera is taken at once
                final int[] capabilities = characteristics.get(
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                for (int capability : capabilities) {
                    if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA) {
                        cameraId = id;
                        return;
                    }
                }

                SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                // The comparison is strict, so on equal ratios the earlier id stays; ratio starts
                // at 0, so the first camera with a positive ratio always sets cameraId.
                float currentRatio = sensorSize.getHeight() / sensorSize.getWidth();
                if (currentRatio > ratio) {
                    ratio = currentRatio;
                    cameraId = id;
                }

            } catch (Error e) {
                Logger2.warn(TAG, "select camera error: " + id + " " + e.getMessage());
            }
        }
    }


    public final void readLensCalibration(CameraCharacteristics characteristics) {
        final float[] floats = characteristics.get(CameraCharacteristics.LENS_INTRINSIC_CALIBRATION);
    }

    @Override
    public void setListener(ImageDataListener listener) {
        // Same monitor that processImage holds while reading listener, so a frame is never handed
        // to a listener halfway through a swap.
        synchronized (this) {
            this.listener = listener;
        }
    }

    @Override
    public int startPreview(int width, int height, int format) {
        // wait until status is open
        synchronized (state) {
            Logger2.info(TAG, "Wait camera open: " + state.getStatus() + state);
            // The loop also ends on INIT, after a failed open or closeIfOpening, and the null
            // device check below then returns -1.
            while (state.getStatus() == CameraState.CAMERA_STATUS_OPENING) {
                try {
                    Logger2.debug(TAG, "try wait: " + state.getStatus());
                    // The 10 ms timeout re-checks the status even without a notifyAll; an
                    // interrupt is only logged and the loop keeps waiting.
                    state.wait(10);
                    Logger2.debug(TAG, "Wait camera open continue");
                } catch (InterruptedException | Error e) {
                    Logger2.error(TAG, "startPreviewWithTargetSize:" + e.getMessage());
                }
            }
        }
        synchronized (cameraLock) {
            // Null before onOpened has run, after destroy, or when the device failed while
            // opening.
            if (cameraDevice == null) {
                return -1;
            }
            final Size previewSize;
            try {
                // The result is discarded; this call matters only when it throws, which makes the
                // method return -1.
                cameraManager.getCameraCharacteristics(cameraId);
                previewSize = new Size(width, height);
                Logger2.info(TAG, "preview size surface: w-" + width + " h-" + height);
                Logger2.info(TAG, "preview size preview: w-" + previewSize.getWidth() + " h-" + previewSize.getHeight());
            } catch (CameraAccessException | Error e) {
                Logger2.error(TAG, "Preview Exception1:" + e.getMessage());
                return -1;
            }

            // acquireLatestImage in imageAvailableListener needs maxImages of at least 2 to skip
            // stale frames.
            imageReader = ImageReader.newInstance(
                    previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            // Image callbacks run on the camera handler thread, the same thread as the device and
            // session callbacks.
            imageReader.setOnImageAvailableListener(imageAvailableListener, handler);

            try {
                //创建预览请求
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                //绑定图像的surface
                requestBuilder.addTarget(imageReader.getSurface());
                // A session's output list must include every surface its requests target; here
                // that is only the reader's surface.
                List<Surface> list = Collections.singletonList(imageReader.getSurface());

                // 创建捕获会话(分别监听会话创建成功和失败的回调)
                cameraDevice.createCaptureSession(list, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NotNull CameraCaptureSession session) {
                        // destroy may have closed the device and nulled the field between
                        // createCaptureSession and this callback.
                        if (cameraDevice == null) {
                            Logger2.error(TAG, "Preview configured device = null");
                            return;
                        }
                        captureSession = session;
                        // One device model gets macro autofocus; every other model turns autofocus
                        // off, which lets the fixed focus distance set below take effect.
                        if (Build.MODEL.contentEquals("Redmi Note 7")) {
                            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_MACRO);
                        } else {
                            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
                        }
                        // Stays null when reading characteristics or choosing the range throws,
                        // and then no target fps range is set, leaving the device default.
                        Range<Integer> fpsRange = null;
                        try {
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                            fpsRange = chooseFpsRange(characteristics);
                        } catch (Exception|Error e) {
                            Logger2.error(TAG, "Preview Exception2:" + e.getMessage());
                        }
                        //设置预览参数
                        requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0.0f);
                        requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
                        if (fpsRange != null) {
                            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                        }

                        //创建预览的捕获请求
                        CaptureRequest previewRequest = requestBuilder.build();
                        try {
                            //发送预览的捕获请求
                            captureSession.setRepeatingRequest(previewRequest, null, handler);
                        } catch (Exception|Error e) {
                            Logger2.error(TAG, "Preview Exception3:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onConfigureFailed(@NotNull CameraCaptureSession session) {
                        // Only logged: the state stays OPEN and no frames arrive.
                        Logger2.error(TAG, "CameraCaptureSession onConfigureFailed:");
                    }
                }, handler);
            } catch (CameraAccessException | Error e) {
                Logger2.error(TAG, "Preview Exception4:" + e.getMessage());
                return -1;
            }
        }
        return -1;
    }

    @Override
    public CameraState getState() {
        return state;
    }

    @Override
    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // stop only an open camera
        synchronized (state) {
            if (state.getStatus() != CameraState.CAMERA_STATUS_OPEN) {
                Logger2.error(TAG, "camera is open");
                return;
            }
            state.setStatus(CameraState.CAMERA_STATUS_STOP);
            state.notifyAll();
            Logger2.error(TAG, "camera status set stop");
        }
        synchronized (cameraLock) {
            Logger2.error(TAG, "destroy");
            if (null != captureSession) {
                try {
                    // abortCaptures discards in-flight requests; an already closed session throws,
                    // which is caught so teardown continues.
                    captureSession.abortCaptures();
                    captureSession.stopRepeating();
                    captureSession.close();
                } catch (CameraAccessException | IllegalStateException e) {
                    Logger2.error(TAG, "CameraCaptureSession:" + e.getMessage());
                }
            }

            if (imageReader != null) {
                try {
                    imageReader.close();
                    imageReader = null;
                } catch (Exception e) {
                    Logger2.error(TAG, "ImageReader:" + e.getMessage());
                }
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                // Nulling makes a later startPreview return -1 and makes a pending onConfigured
                // bail out.
                cameraDevice = null;
            }
            cameraThread.quit();
            try {
                // destroy can run on the camera thread itself from a device callback; joining
                // there would wait for its own end forever, so the join and the null are skipped.
                if (cameraThread.getId() != Thread.currentThread().getId()) {
                    cameraThread.join();
                    cameraThread = null;
                }
            } catch (InterruptedException e) {
                Logger2.error(TAG, "CameraHandlerThread:" + e.getMessage());
            }
            synchronized (state) {
                // INIT lets open run again and wakes any startPreview still waiting.
                state.setStatus(CameraState.CAMERA_STATUS_INIT);
                state.notifyAll();
            }
            if (null != callback) {
                callback.onDisconnected();
            }
        }
    }

    /**
     * A device that errors or disconnects before onOpened never reaches OPEN, so destroy skips it.
     * This closes it, quits the camera thread and sets INIT, so startPreview stops waiting and the
     * camera can be opened again. Returns false when the camera was not opening.
     */
    private boolean closeIfOpening(CameraDevice device) {
        synchronized (state) {
            // Checking and changing the status in one synchronized block means only the first of
            // two racing error or disconnect callbacks takes this path; the second gets false and
            // its destroy call returns early.
            if (state.getStatus() != CameraState.CAMERA_STATUS_OPENING) {
                return false;
            }
            state.setStatus(CameraState.CAMERA_STATUS_INIT);
            state.notifyAll();
        }
        // cameraDevice was never assigned on this path, because onOpened did not run, so only the
        // callback's device is closed.
        device.close();
        // Quit without join, because this runs from a device callback on the camera thread itself.
        cameraThread.quit();
        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void open(Context context) {
        synchronized (cameraLock) {
            Logger2.info(TAG, "open");
            int cameraPermission = context.checkSelfPermission(Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                Logger2.info(TAG, "open camera fail:camera permission denied");
                if (null != callback) {
                    callback.onError(-1);
                }
                return;
            }
            // Must be set before selectCamera, which reads it.
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                selectCamera();
                if (TextUtils.isEmpty(cameraId)) {
                    // 后续不执行open camera，使用init状态，供回调基本状态detect
                    return;
                }
                cameraThread = new HandlerThread("Camera 2");
                cameraThread.start();
                handler = new Handler(cameraThread.getLooper());
                synchronized (state) {
                    // Set before openCamera so that a startPreview on another thread waits for the
                    // device instead of finding it null and returning.
                    state.setStatus(CameraState.CAMERA_STATUS_OPENING);
                    state.notifyAll();
                }
                cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(@NotNull CameraDevice cameraDevice) {
                        // Published before the status becomes OPEN, so a waiter woken by notifyAll
                        // already sees the device.
                        Camera2Wrapper.this.cameraDevice = cameraDevice;
                        synchronized (state) {
                            state.setStatus(CameraState.CAMERA_STATUS_OPEN);
                            state.notifyAll();
                            Logger2.info(TAG, "open success: " + state.getStatus());
                        }
                        // Reset so the first frame after each open only seeds the throttle in
                        // processImage.
                        lastTimestamp = 0L;
                        frameIndex = 0;
                        // Runs on the camera thread and stores the field of view in fovHolder
                        // through chooseOutputSize.
                        readCharacteristics();
                        if (null != callback) {
                            callback.onOpened();
                        }
                    }

                    @Override
                    public void onDisconnected(@NotNull CameraDevice cameraDevice) {
                        Logger2.error(TAG, "disconnect");
                        // While still OPENING, closeIfOpening handles the device; otherwise
                        // destroy runs, which returns early unless the state is OPEN.
                        if (!closeIfOpening(cameraDevice)) {
                            Camera2Wrapper.this.destroy();
                        }
                        if (null != callback) {
                            callback.onDisconnected();
                        }
                    }

                    @Override
                    public void onError(@NotNull CameraDevice cameraDevice, int i) {
                        Logger2.error(TAG, "onError: " + i);
                        if (!closeIfOpening(cameraDevice)) {
                            Camera2Wrapper.this.destroy();
                        }
                        if (null != callback) {
                            callback.onError(i);
                        }
                    }

                    @Override
                    public void onClosed(@NotNull CameraDevice camera) {
                        Logger2.error(TAG, "close");
                        // destroy returns early unless the state is still OPEN, so a close that
                        // destroy itself started does not tear down twice.
                        Camera2Wrapper.this.destroy();
                        if (null != callback) {
                            callback.onDisconnected();
                        }
                    }
                }, handler);
            } catch (Exception | Error e) {
                Logger2.error(TAG, "open exception: " + e.getMessage());
                // INIT ends any startPreview wait loop and allows another open.
                synchronized (state) {
                    state.setStatus(CameraState.CAMERA_STATUS_INIT);
                    state.notifyAll();
                }
                if (null != callback) {
                    callback.onError(-1);
                }
            }
        }
    }

    @Override
    public void setDebugSave(String dir, boolean debug) {
        Logger2.error(TAG, "setSavaImageDebug: " + debug);
        this.saveDebugImages = debug;
        this.debugDir = dir;
    }

    /**
     * Reads the characteristics of cameraId and passes them to the lens and output-size readers; a
     * CameraAccessException is only logged.
     */
    public final void readCharacteristics() {
        if (!characteristicsPending) {
            return;
        }
        try {
            CameraCharacteristics characteristics;

            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            readLensCalibration(characteristics);
            chooseOutputSize(characteristics);

            characteristicsPending = true;
        } catch (CameraAccessException e) {
            Logger2.error(TAG, "CameraAccessException:" + e.getMessage());
        }
    }

    /**
     * Picks the range whose lower bound is closest to 30 fps; on a tie the narrower range wins,
     * and on equal width the earlier one. Example: [15,30], [30,30], [24,30] give distances 15, 0
     * and 6, so [30,30]; [30,60] and [30,30] tie at 0 with widths 30 and 0, so [30,30]. An empty
     * array makes ranges[0] throw, which onConfigured catches.
     */
    public final Range<Integer> chooseFpsRange(CameraCharacteristics cameraCharacteristics) {
        Range<Integer>[] ranges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        int index = 0;
        int delta = Integer.MAX_VALUE;
        for (int i = 0; i < ranges.length; i++) {
            Range<Integer> range = ranges[i];
            int d = Math.abs(30 - range.getLower());
            if (d < delta) {
                index = i;
                delta = d;
            } else if (d == delta) {
                int lengthNew = range.getUpper() - range.getLower();
                int lengthOld = ranges[index].getUpper() - ranges[index].getLower();
                if (lengthNew < lengthOld) {
                    index = i;
                }
            }
        }
        return ranges[index];
    }

    /**
     * Stores the horizontal field of view, 2*atan((sensorWidth/2)/focalLength) with the first
     * focal length, e.g. width 5.6 mm and focal length 4.0 mm give 2*atan(0.7) = 1.2215 rad, about
     * 70 degrees. Then scores each YUV size as 0.8 times aspect closeness to the sensor plus 0.2
     * times area closeness to 1280x720, each closeness being smaller over larger. With a 4:3
     * sensor, 1280x720 scores 0.6+0.2 = 0.8 and 1440x1080 scores 0.8+0.2*(1/1.6875) = 0.9185, so
     * 1440x1080 wins.
     */
    public final Size chooseOutputSize(CameraCharacteristics characteristics) {
        final SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        float hfov;
        float[] focalLength = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (focalLength != null && focalLength.length > 0) {
            // atan2 of half the sensor width over the focal length gives the half-angle, hence the
            // doubling.
            hfov = (float) (Math.atan2(sensorSize.getWidth() / 2, focalLength[0]) * 2);
            Logger2.debug(TAG, "fov: " + hfov + " fl: " + focalLength[0]
                    + " size: " + sensorSize.getWidth() + " " + sensorSize.getHeight());
        } else {
            // 65 degrees in radians
            hfov = 1.134464f;
        }
        // Stored in degrees, while the computation above works in radians.
        fovHolder.setFov((float) Math.toDegrees(hfov));
        final Size[] rawSize = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).
                getOutputSizes(ImageFormat.YUV_420_888);
        float ratio_s = sensorSize.getWidth() / sensorSize.getHeight();
        Logger2.debug(TAG, "sensor ratio: " + ratio_s);
        // Null when the format has no sizes; the field of view is already stored by then.
        if (rawSize == null) {
            return null;
        }
        float maxScore = 0;
        int index = 0;
        for (int i = 0; i < rawSize.length; i++) {
            Size size = rawSize[i];
            float ratio = ((float) size.getWidth()) / size.getHeight();

            float scoreRatio = ratio / ratio_s;
            if (scoreRatio > 1) {
                scoreRatio = 1 / scoreRatio;
            }
            scoreRatio *= 0.8;
            // 1280*720 is int arithmetic and equals 921600, well inside the int range.
            float scoreSize = (size.getWidth() * (float) size.getHeight()) / (1280 * 720);
            if (scoreSize > 1) {
                scoreSize = 1 / scoreSize;
            }
            scoreSize *= 0.2;
            float score = scoreRatio + scoreSize;
            // Strict comparison keeps the earliest of equal scores; every score is positive, so
            // the first size always sets index.
            if (score > maxScore) {
                maxScore = score;
                index = i;
            }
        }
        final Size preview = rawSize[index];
        return preview;
    }

    /**
     * getTimeInMillis returns milliseconds since the epoch, which do not depend on the calendar's
     * time zone.
     */
    public long currentUtcMillis() throws Exception {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeZone(TimeZone.getTimeZone("GMT"));
        return calendarInstance.getTimeInMillis();

    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public final void processImage(Image image, boolean isYuv) {
        if (null == image) {
            return;
        }
        try {
            if (isYuv) {
                ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
                ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
                ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();

                int ySize = yBuffer.remaining();
                int uSize = uBuffer.remaining();
                int vSize = vBuffer.remaining();
                int total = ySize + uSize + vSize;

                byte[] nv21 = new byte[total];
                yBuffer.get(nv21, 0, ySize);
                vBuffer.get(nv21, ySize, vSize);
                uBuffer.get(nv21, ySize + vSize, uSize);
                // Sized by the first frame; a later, larger frame makes put throw
                // BufferOverflowException, which the catch below logs.
                if (frameBuffer == null) {
                    frameBuffer = ByteBuffer.allocateDirect(total);
                }

                ((Buffer) frameBuffer).clear();
                frameBuffer.put(nv21);
                ((Buffer) frameBuffer).rewind();
                frameBuffer.remaining();
            } else {
                if (frameBuffer == null) {
                    frameBuffer = ByteBuffer.allocateDirect(image.getPlanes()[0].getBuffer().remaining());
                }
                ((Buffer) frameBuffer).clear();
                frameBuffer.put(image.getPlanes()[0].getBuffer());
                ((Buffer) frameBuffer).rewind();
            }

            long timeStamp = image.getTimestamp();
            // Width is the Y row stride, which can exceed the image width; any row padding is
            // counted as pixels downstream.
            Size size = new Size(image.getPlanes()[0].getRowStride(), image.getHeight());
            String frame = timeStamp + " " + size.getWidth() + "x" + size.getHeight();
            Logger2.debug(TAG, "image process: " + frame);
            // Closing here frees one of the reader's two slots before the debug save and delivery.
            image.close();

            if (saveDebugImages) {
                saveDebugPng(size);
            }

            // The first frame after open only seeds the timestamp and is not delivered.
            if (lastTimestamp == 0L) {
                lastTimestamp = timeStamp;
                return;
            }
            // 100000000 ns is 100 ms, so the listener gets at most about ten frames per second.
            if ((timeStamp - lastTimestamp) < 100000000) {
                return;
            }
            lastTimestamp = timeStamp;
            // Same monitor that setListener holds.
            synchronized (this) {
                if (listener != null) {
                    ImageSignal ejImage = new ImageSignal();
                    // Milliseconds since boot, not the sensor timestamp used for throttling.
                    ejImage.setTimeStamp(SystemClock.elapsedRealtime());
                    ejImage.setExposureTime(0.0);
                    //nv21格式
                    ejImage.setFormat(7);
                    //uct时间，异常抛出
                    long cameraStartTime = currentUtcMillis();
                    ejImage.setUtcTime(cameraStartTime);
                    ejImage.setHeight(size.getHeight());
                    ejImage.setWidth(size.getWidth());
                    ejImage.setByteBuffer(frameBuffer);
                    listener.onImageDataChanged(ejImage);
                }
            }
        } catch (Exception | Error e) {
            Logger2.error(TAG, "image process exception: " + e.getMessage());
        }
    }

    /**
     * Runs on the camera handler. Frames are dropped unless the state is OPEN, so nothing is
     * processed once destroy has set STOP. acquireLatestImage discards older queued images and can
     * return null, which processImage ignores.
     */
    public final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.P)
        public void onImageAvailable(ImageReader imageReader) {
            synchronized (state) {
                if (state.getStatus() != CameraState.CAMERA_STATUS_OPEN) {
                    Logger2.error(TAG, "process image after destroyed!");
                    return;
                }
            }
            Image image = imageReader.acquireLatestImage();
            processImage(image, true);
        }
    };
    /**
     * Horizontal field of view in degrees, written each time chooseOutputSize runs.
     */
    public final FovHolder fovHolder = new FovHolder();

}
