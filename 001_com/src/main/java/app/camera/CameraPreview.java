package app.camera;

import app.logging.Logger2;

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
import android.hardware.camera2.params.StreamConfigurationMap;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.navicommon.service.adapter.bean.ImageSignal;
import com.tencent.navicommon.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.camera.api.CameraCallback;
import app.camera.api.CameraController2;
import app.camera.api.CameraState;
import app.camera.api.FovHolder;
import app.camera.api.YuvConverter;
import app.image2.ImageDataListener;

/**
 * Drives one Camera2 device into an ImageReader and forwards frames to the listener no more often
 * than every 100 ms. Status codes on cameraState: 0 closed, 1 opening, 2 opened, 3 closing.
 */
public class CameraPreview implements CameraController2 {

    private static final String TAG = "a";

    private CameraCallback previewCallback;
    private ImageDataListener imageListener;
    private ImageReader imageReader;
    private Handler cameraHandler;
    private HandlerThread cameraThread;
    private final FovHolder fovHolder;
    private volatile CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CameraManager cameraManager;
    private final CameraState cameraState;
    private long lastTimestamp;
    /**
     * Order sets preference: getBestPreviewSize takes the first format that reports output sizes,
     * so NV21 wins over YUV_420_888 when both are listed.
     */
    private static final int[] supportedFormats = {ImageFormat.NV21, ImageFormat.YUV_420_888};
    /**
     * Stays -1 until getBestPreviewSize finds a format; the ImageReader is only created once this
     * is 0 or greater.
     */
    private int supportFormatIndex = -1;
    /**
     * Static, so every instance shares one lock for device, session and reader changes.
     */
    private static final Object cameraLock = new Object();

    /// for debug ////////////////////////////////////////////////////////
    private ByteBuffer previewBuffer;
    private Boolean saveImageDebug = false;
    private String savePath = "";
    private static int savedFrameCount = 0;
    public WeakReference<Context> contextRef;
    /// for debug ////////////////////////////////////////////////////////

    private CaptureRequest.Builder requestBuilder;
    private String cameraId;

    /**
     * Reset to 0 when the device opens.
     */
    private int pendingFrames;

    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.P)
        public void onImageAvailable(ImageReader imageReader) {
            // Frames still queued after destroy moved the status away from 2 are dropped before
            // acquiring, so no image is read from a reader that is closing.
            synchronized (cameraState) {
                // 2: opened
                if (cameraState.getStatus() != 2) {
                    Logger2.error(TAG, "process image after destroyed!");
                    return;
                }
            }

            // acquireLatestImage drops older queued frames; with maxImages 2 this keeps the reader
            // from stalling when processing is slow. Null when nothing is queued, which
            // handleImage ignores.
            Image image = imageReader.acquireLatestImage();

            // Always passes true, so the three planes are concatenated even when the reader format
            // is NV21.
            handleImage(image, true);
        }
    };


    public CameraPreview() {
        fovHolder = new FovHolder();
        cameraState = new CameraState();
    }


    @Override
    public void setListener(ImageDataListener listener) {
        // Guarded by this; handleImage reads the listener under the same monitor.
        synchronized (this) {
            this.imageListener = listener;
        }
    }

    //选择相机的速率
    private Range<Integer> chooseFpsRange(CameraCharacteristics characteristics) {
        // Ranges are scored by distance of the lower bound from 30 fps, ties broken by the
        // narrower span. Example: [15,30] scores 15, [30,30] scores 0 and wins; between [30,30]
        // and [30,60] the width 0 wins. Throws on a null or empty array.
        Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics
                .CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        int selectRangeIndex = 0;
        int minMeasure = Integer.MAX_VALUE;
        for (int i = 0; i < fpsRanges.length; i++) {
            Range<Integer> range = fpsRanges[i];
            int measure = Math.abs(30 - range.getLower());
            if (measure < minMeasure) {
                minMeasure = measure;
                selectRangeIndex = i;
            } else if (measure == minMeasure) {
                if ((range.getUpper() - range.getLower()) < (fpsRanges[selectRangeIndex]
                        .getUpper() - fpsRanges[selectRangeIndex].getLower())) {
                    selectRangeIndex = i;
                }
            }
        }
        return fpsRanges[selectRangeIndex];
    }

    @Override
    public int startPreview(int width, int height, int arg3) {
        // Blocks while the camera is opening, polling every 10 ms as well as waking on notifyAll,
        // so the device set in onOpened is seen below. An interrupt is logged and the loop keeps
        // waiting.
        synchronized (cameraState) {
            Logger2.info(TAG, "Wait camera open: " + cameraState.getStatus() + cameraState);
            // 1: opening
            while (cameraState.getStatus() == 1) {
                try {
                    Logger2.debug(TAG, "try wait: " + cameraState.getStatus());
                    cameraState.wait(10);
                    Logger2.debug(TAG, "Wait camera open continue");
                } catch (InterruptedException | Error e) {
                    Logger2.error(TAG, "startPreviewWithTargetSize exception: " + e.getMessage());
                }
            }
        }

        synchronized (cameraLock) {
            if (cameraDevice == null) {
                return -1;
            }
            // -1 in arg3 skips session setup entirely.
            if (arg3 != -1) {
                Size best;
                try {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    // Asks for the best size at or above 1920x1080 in area; this also sets
                    // supportFormatIndex.
                    best = getBestPreviewSize(characteristics, 1920, 1080);

                    if (best == null) {
                        Logger2.error(TAG, "display size return null.");
                        return -1;
                    }

                    Logger2.info(TAG, "preview size surface: w-" + width + " h-" + height);
                    Logger2.info(TAG, "preview size preview: w-" + best.getWidth() + " h-" + best.getHeight()
                            + " , mSupportFormatIndex: " + supportFormatIndex);

                } catch (Exception | Error e) {
                    Logger2.error(TAG, "Preview Exception1:" + e.getMessage());
                    return -1;
                }

                if (supportFormatIndex >= 0) {
                    if (captureSession != null) {
                        captureSession.close();
                        captureSession = null;
                    }
                    if (imageReader != null) {
                        imageReader.close();
                    }
                    // Two buffers: one being filled by the camera, one held by handleImage.
                    imageReader = ImageReader.newInstance(best.getWidth(), best.getHeight(), supportedFormats[supportFormatIndex], 2);
                }

                // If supportFormatIndex were still negative, imageReader would be null or left
                // from an earlier call.
                imageReader.setOnImageAvailableListener(imageAvailableListener, cameraHandler);
                try {

                    requestBuilder = cameraDevice
                            .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

                    requestBuilder.addTarget(imageReader.getSurface());

                    // The repeating request's only target is the reader surface, so the session
                    // has a single output.
                    List<Surface> surfaceList = Collections.singletonList(imageReader.getSurface());
                    cameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // destroy may have run while configuration was pending.
                            if (cameraDevice == null) {
                                Logger2.error(TAG, "Preview configured device = null");
                                return;
                            }
                            captureSession = session;
                            // This one model gets macro autofocus; all others have AF off with
                            // focus distance 0.0, which in Camera2 means focus at infinity.
                            if (Build.MODEL.contentEquals("Redmi Note 7")) {
                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_MACRO);
                            } else {
                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                            }
                            // Stays null if characteristics fail; the request then keeps the
                            // template's fps range.
                            Range<Integer> range = null;
                            try {
                                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                                range = chooseFpsRange(characteristics);
                            } catch (Exception | Error e) {
                                Logger2.error(TAG, "Preview Exception2:" + e.getMessage());
                            }
                            CaptureRequest request;
                            requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0.0F);

                            // Stabilization is requested only when the chosen format is
                            // YUV_420_888.
                            if (supportFormatIndex >= 0 &&
                                    supportFormatIndex < supportedFormats.length &&
                                    supportedFormats[supportFormatIndex] == ImageFormat.YUV_420_888) {
                                requestBuilder.set(
                                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                                        CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
                            }
                            if (range != null) {
                                requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
                            }
                            request = requestBuilder.build();

                            try {
                                // Null capture callback: frames arrive only through the
                                // ImageReader listener.
                                captureSession.setRepeatingRequest(request, null, cameraHandler);
                            } catch (Exception | Error e) {
                                Logger2.error(TAG, "Preview Exception3:" + e.getMessage());
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Logger2.error(TAG, "CameraCaptureSession onConfigureFailed:");
                        }
                    }, cameraHandler);
                } catch (CameraAccessException | Error e) {
                    Logger2.error(TAG, "Preview Exception4:" + e.getMessage());
                    return -1;
                }
            }
            // Returns -1 on every path, including after a session is requested; callers cannot use
            // the result to detect success.
            return -1;
        }
    }

    @Override
    public CameraState getState() {
        return cameraState;
    }


    @Override
    public void setCallback(CameraCallback callback) {
        this.previewCallback = callback;
    }


    @Override
    public void destroy() {
        // Only an opened camera is torn down; a second call, or a callback firing after destroy
        // already started, returns here. Status 3 stops onImageAvailable from processing further
        // frames.
        synchronized (cameraState) {
            // 2: opened
            if (cameraState.getStatus() != 2) {
                return;
            }
            // 3: closing
            cameraState.setStatus(3);
            cameraState.notifyAll();
        }

        synchronized (cameraLock) {
            Logger2.info(TAG, "destroy");
            if (captureSession != null) {
                try {
                    //停止控制器
                    captureSession.abortCaptures();

                    //停止采集详情
                    captureSession.stopRepeating();

                    //关闭对象，会话结束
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
                // Closing the device can later deliver onClosed, which calls destroy again; the
                // status check at the top makes that a no-op.
                cameraDevice.close();
                cameraDevice = null;
            }

            cameraThread.quit();
            try {
                // join is skipped when destroy runs on the camera thread itself, from device
                // callbacks, since a thread cannot join itself. In that case cameraThread keeps
                // its reference.
                if (cameraThread.getId() != Thread.currentThread().getId()) {
                    cameraThread.join();
                    cameraThread = null;
                }
            } catch (InterruptedException e) {
                Logger2.error(TAG, "CameraHandlerThread:" + e.getMessage());
            }
            synchronized (cameraState) {
                // 0: closed
                cameraState.setStatus(0);
                cameraState.notifyAll();
            }

            if (previewCallback != null) {
                previewCallback.onDisconnected();
            }
        }
    }


    /**
     * destroy only tears down an opened camera, so a device that fails while still opening is
     * closed here; returns whether it was.
     */
    private boolean closeIfOpening(CameraDevice device) {
        synchronized (cameraState) {
            // 1: opening
            if (cameraState.getStatus() != 1) {
                return false;
            }
            // 0: closed
            cameraState.setStatus(0);
            cameraState.notifyAll();
        }
        device.close();
        cameraThread.quit();
        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void open(Context context) {
        contextRef = new WeakReference<>(context);
        synchronized (cameraLock) {
            Logger2.info(TAG, "open");
            // Without CAMERA permission the state stays unchanged and callbacks get onError(-1).
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Logger2.info(TAG, "open camera fail:camera permission denied");
                if (previewCallback != null) {
                    previewCallback.onError(-1);
                }
                return;
            }

            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                selectCamera();

                //启动handler
                if (TextUtils.isEmpty(cameraId)) {
                    return;
                }
                cameraThread = new HandlerThread("Camera_2");
                cameraThread.start();
                cameraHandler = new Handler(cameraThread.getLooper());
                synchronized (cameraState) {
                    // 1: opening
                    cameraState.setStatus(1);
                    cameraState.notifyAll();
                }

                cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(@NotNull CameraDevice device) {
                        // Published before status 2, so anyone woken by notifyAll sees a non-null
                        // device.
                        cameraDevice = device;
                        synchronized (cameraState) {
                            // 2: opened
                            cameraState.setStatus(2);
                            cameraState.notifyAll();
                            Logger2.info(TAG, "open success: " + cameraState.getStatus());
                        }
                        lastTimestamp = 0;
                        pendingFrames = 0;

                        if (previewCallback != null) {
                            previewCallback.onOpened();
                        }
                    }

                    @Override
                    public void onDisconnected(@NotNull CameraDevice cameraDevice) {
                        Logger2.info(TAG, "disconnect");
                        // destroy invokes onDisconnected itself once the camera was opened; the
                        // callback here covers a camera still opening.
                        if (!closeIfOpening(cameraDevice)) {
                            CameraPreview.this.destroy();
                        } else if (previewCallback != null) {
                            previewCallback.onDisconnected();
                        }
                    }

                    @Override
                    public void onError(@NotNull CameraDevice cameraDevice, int i) {
                        Logger2.error(TAG, "onError: " + i);
                        if (!closeIfOpening(cameraDevice)) {
                            CameraPreview.this.destroy();
                        }
                        if (previewCallback != null) {
                            previewCallback.onError(i);
                        }
                    }

                    @Override
                    public void onClosed(@NonNull CameraDevice cameraDevice) {
                        Logger2.error(TAG, "onClosed");
                        CameraPreview.this.destroy();
                        if (previewCallback != null) {
                            previewCallback.onDisconnected();
                        }
                    }
                    //打开
                }, cameraHandler);

            } catch (Exception | Error e) {
                // Any failure while opening resets status to 0 so startPreview waiters are
                // released.
                Logger2.error(TAG, "open exception: " + e.getMessage());
                synchronized (cameraState) {
                    if (cameraState.getStatus() == 1 && cameraThread != null) {
                        cameraThread.quit();
                    }
                    // 0: closed
                    cameraState.setStatus(0);
                    cameraState.notifyAll();
                }
                if (previewCallback != null) {
                    previewCallback.onError(-1);
                }
            }
        }
    }

    /**
     * A single camera is taken as is. Otherwise non-front lenses are skipped; a front logical
     * multi-camera wins at once; else the front sensor with the largest height/width physical
     * ratio is kept. Cameras with unknown facing are also considered.
     */
    private void selectCamera() throws Exception {
        String[] cameraIdList = cameraManager.getCameraIdList();
        if (cameraIdList == null || cameraIdList.length <= 0) {
            Logger2.error(TAG, "select camera list is empty.");
            return;
        }
        if (cameraIdList.length == 1) {
            cameraId = cameraIdList[0];
            Logger2.debug(TAG, "select alone camera. " + cameraId);
            return;
        }

        float max = 0.0f;
        // The list is queried a second time rather than reusing cameraIdList.
        String[] ids = cameraManager.getCameraIdList();
        for (String id : ids) {
            try {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer cameraType = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (cameraType != null && cameraType != CameraMetadata.LENS_FACING_FRONT) {
                    continue;
                }
                int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

                for (int capability : capabilities) {
                    if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA) {
                        cameraId = id;
                        return;
                    }
                }

                SizeF sizeF = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);

                float cur = sizeF.getHeight() / sizeF.getWidth();

                if (cur > max) {
                    max = cur;
                    cameraId = id;
                }
            } catch (Error e) {
                Logger2.warn(TAG, "select camera error: " + id + " " + e.getMessage());
            }
        }

        Logger2.debug(TAG, "select camera id = " + cameraId);
    }

    @Override
    public void setDebugSave(String imgPath, boolean imgDebug) {
        Logger2.info(TAG, "setSavaImageDebug imagePath: " + imgPath + " isDebug: " + imgDebug);
        saveImageDebug = imgDebug;
        savePath = imgPath;
    }


    private Size getBestPreviewSize(CameraCharacteristics characteristics, int limitWidth, int limitHeight) {
        StreamConfigurationMap streamConfigurationMap = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        Size[] previewSizeList = null;

        // 仅支持NV21和YUV420_888
        for (int t = 0; t < supportedFormats.length; t++) {
            previewSizeList = streamConfigurationMap.getOutputSizes(supportedFormats[t]);
            if (previewSizeList != null) {
                supportFormatIndex = t;
                break;
            }
        }

        if (supportFormatIndex < 0) {
            Logger2.debug(TAG, "getBestPreviewSizeForDisplay mSupportFormatIndex = " + supportFormatIndex);
            return null;
        }

        int selectIndex = 0;
        int minSizeMeasure = Integer.MAX_VALUE;//最小的尺寸测量

        float minRatioMeasureF = Float.MAX_VALUE;//最小的比例测量（浮点）

        SizeF sizeF = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);

        // 1920*1080 gives a target area of 2,073,600. Only sizes of at least that area qualify;
        // among them the aspect ratio closest to the sensor's physical width/height wins, ties
        // going to the area closest to the target. If none qualify, index 0 is returned.
        int targetSize = limitWidth * limitHeight;
        float targetRatio = sizeF.getWidth() / sizeF.getHeight();

        Logger2.info(TAG, "sensor ratio: " + targetRatio);

        for (int i = 0; i < previewSizeList.length; i++) {
            Size size = previewSizeList[i];

            int valueWidth = size.getWidth();
            int valueHeight = size.getHeight();
            float ratio = (float) valueWidth / valueHeight;

            Logger2.info(TAG, "possible display size: " + valueWidth + " " + valueHeight + " ratio: " + ratio);

            int sizeMeasure = Math.abs(valueWidth * valueHeight - targetSize);
            if (valueWidth * valueHeight >= targetSize) {
                float ratioMeasureF = Math.abs(targetRatio - ratio);
                if (ratioMeasureF < minRatioMeasureF) {
                    selectIndex = i;
                    minSizeMeasure = sizeMeasure;
                    minRatioMeasureF = ratioMeasureF;
                } else if (ratioMeasureF == minRatioMeasureF) {
                    if (sizeMeasure < minSizeMeasure) {
                        selectIndex = i;
                        minSizeMeasure = sizeMeasure;
                    }
                }
            }
        }

        return previewSizeList[selectIndex];
    }


    @RequiresApi(api = Build.VERSION_CODES.P)
    private void handleImage(Image image, boolean isYuv420) {
        // The rest of the frame is handled here, and the image is closed on the success path
        // below or on failure.
        if (null == image) return;
        try {
            if (isYuv420) {
                ByteBuffer y = image.getPlanes()[0].getBuffer();
                ByteBuffer u = image.getPlanes()[1].getBuffer();
                ByteBuffer v = image.getPlanes()[2].getBuffer();
                int yLen = y.remaining();
                int uLen = u.remaining();
                int vLen = v.remaining();
                int len = yLen + uLen + vLen;

                byte[] src = new byte[len];
                y.get(src, 0, yLen);
                // Planes are copied as Y, V, U. On common devices the chroma planes of a
                // semi-planar YUV_420_888 image overlap, so Y followed by V gives NV21-ordered
                // bytes; the trailing U copy adds redundant data.
                v.get(src, yLen, vLen);
                u.get(src, yLen + vLen, uLen);

                // Allocated once from the first frame's size; a later larger frame overflows it
                // and is lost through the catch.
                if (previewBuffer == null) {
                    previewBuffer = ByteBuffer.allocateDirect(len);
                }
                previewBuffer.clear();
                previewBuffer.put(src);
                previewBuffer.rewind();
            } else {

                if (previewBuffer == null) {
                    previewBuffer = ByteBuffer.allocateDirect(image.getPlanes()[0].getBuffer().remaining());
                }

                previewBuffer.clear();
                previewBuffer.put(image.getPlanes()[0].getBuffer());
                previewBuffer.rewind();
            }
            long timestamp = image.getTimestamp();

            // width is the row stride of the first plane
            Size size = new Size(image.getPlanes()[0].getRowStride(), image.getHeight());
            // getInt(0) reads without moving the buffer position.
            Logger2.debug(TAG, "image process: " + timestamp + " " + size.getWidth() + " h-" + size.getHeight() + ",PreviewBuffer:" + previewBuffer.getInt(0));

            image.close();
            if (saveImageDebug) {
                saveNv21ToPng(size);
            }

            if (lastTimestamp == 0) {
                lastTimestamp = timestamp;
            } else if (timestamp - lastTimestamp >= 100000000) {
                lastTimestamp = timestamp;
                synchronized (CameraPreview.this) {
                    if (imageListener != null) {
                        ImageSignal signal = new ImageSignal();
                        signal.setTimeStamp(SystemClock.elapsedRealtime());
                        signal.setUtcTime(System.currentTimeMillis());
                        signal.setExposureTime(0.0);
                        signal.setFormat(7);
                        signal.setHeight(size.getHeight());
                        signal.setWidth(size.getWidth());
                        // The same direct buffer is reused for every frame; listeners must copy it
                        // before the next frame overwrites it.
                        signal.setByteBuffer(previewBuffer);
                        imageListener.onImageDataChanged(signal);
                    }
                }
            }
        } catch (Exception | Error e) {
            Logger2.error(TAG, "image process exception: " + e.getMessage());
            image.close();
        }
    }

    private void saveNv21ToPng(Size outputSize) {
        int width = outputSize.getWidth();
        int height = outputSize.getHeight();
        Logger2.error(TAG, "saveNv21ToPng  PreviewBuffer.remaining = " + previewBuffer.remaining() + " ; " + width + "，" + height);
        // Reserves at least width*height*3/2 bytes. Example: 1920x1080 needs 3,110,400; any
        // shorter tail stays zero.
        int nv21Size = Math.max(previewBuffer.remaining(), width * height * 3 / 2);
        byte[] nv21Buffer = new byte[nv21Size];
        previewBuffer.duplicate().get(nv21Buffer, 0, previewBuffer.remaining());
        Logger2.error(TAG, "saveNv21ToPng dataSize: " + nv21Size);
        savedFrameCount++;
        // Only every 60th saved frame is written as PNG; the file name is that frame count.
        if (savedFrameCount % 60 == 0) {
            // Bitmap.createBitmap reads one int per pixel, so width*height entries are used and
            // the rest of this array is unused.
            int[] rgb = new int[width * height * 3];

            YuvConverter.convertYuvToArgb(rgb, nv21Buffer, width, height);
            Bitmap bitmap = Bitmap.createBitmap(rgb, 0, width, width, height, Bitmap.Config.ARGB_8888);

            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                // An empty path falls back to a Camera folder in external cache; the choice then
                // sticks for later frames.
                if (savePath.isEmpty() && contextRef != null && contextRef.get() != null) {
                    File cachePath = new File(contextRef.get().getExternalCacheDir(), "Camera");
                    savePath = cachePath.getPath();
                }
                boolean isCreateDir = FileUtil.createDirectory(savePath);
                if (!isCreateDir) {
                    Logger2.error(TAG, "saveNv21ToPng create dir error. mSaveImgPath: " + savePath);
                    return;
                }

                Logger2.info(TAG, "saveNv21ToPng mSaveImgPath: " + savePath);
                File newFile = new File(savePath, savedFrameCount + ".png");

                fos = new FileOutputStream(newFile);
                bos = new BufferedOutputStream(fos);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } catch (Exception e) {
                Logger2.error(TAG, "saveNv21ToPng Exception: " + e);
            } finally {
                // Closing fos before bos skips the buffered stream's own flush; the explicit flush
                // above has already written the data.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Logger2.errorWithThrowable(TAG, "saveNv21ToPng Exception: ", e);
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        Logger2.errorWithThrowable(TAG, "saveNv21ToPng Exception: ", e);
                    }
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }
}
