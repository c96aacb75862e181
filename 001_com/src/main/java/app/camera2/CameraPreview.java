/*
 * Drives one Camera2 device into a 3840x1080 ImageReader and hands cropped 1920x1080 NV21 frames
 * to an ImageDataListener. open checks the camera permission, picks a camera with selectCamera,
 * starts a handler thread and opens the device, and the device callbacks move cameraState through
 * 1 (opening), 2 (opened), 3 (tearing down) and back to 0. startPreview waits while the status is
 * 1, rebuilds the reader and capture session under the static cameraLock, and sets a repeating
 * preview request whose frames arrive on the camera thread. Each kept frame goes through
 * processImage, which repacks the planes, crops the right half with clipNv21, can write every 60th
 * as a PNG, and wraps the result in an ImageSignal. destroy undoes this under cameraLock and is
 * also reached from the device's error, disconnect and close callbacks.
 */
package app.camera2;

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

import app.camera.api.CameraCallback;
import app.camera.api.CameraController2;
import app.camera.api.CameraState;
import app.camera.api.FovHolder;
import app.camera.api.YuvConverter;
import app.image2.ImageDataListener;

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

public class CameraPreview implements CameraController2 {

    public static final String TAG = "a";
    /**
     * Static, so device setup in open, preview start and teardown run one at a time across every
     * instance.
     */
    public static final Object cameraLock = new Object();
    /**
     * Read and replaced only under synchronized(this), in processImage and setListener, so
     * delivery and replacement do not interleave.
     */
    public ImageDataListener imageDataListener;

    public String cameraId;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    /**
     * Volatile because onOpened sets it on the camera thread while startPreview and onConfigured
     * read it.
     */
    public volatile CameraDevice cameraDevice;
    public HandlerThread cameraThread;
    public Handler cameraHandler;
    public ImageReader imageReader;
    /**
     * Elapsed-realtime of the last processed frame; 0 means none yet, which lets the next frame
     * through, and onOpened resets it to 0.
     */
    public long lastFrameTime;
    public CameraCallback callback;
    public WeakReference<Context> contextRef;
    public CameraManager cameraManager;

    /**
     * Index into SUPPORTED_FORMATS of the first format with output sizes; -1 until
     * chooseBestPreviewSize finds one, and it is not reset afterwards.
     */
    public int supportFormatIndex = -1;
    /**
     * Staging copy of the repacked planes, allocated once at the first frame's total size and
     * reused, so every later frame must be no larger.
     */
    public ByteBuffer nv21Buffer;
    /**
     * The buffer handed to the listener: a new crop for each frame on the converting path,
     * otherwise one reused copy of the first plane.
     */
    public ByteBuffer previewBuffer;

    /**
     * Tried in this order; the first one with output sizes fixes the ImageReader format.
     */
    public static final int[] SUPPORTED_FORMATS = new int[]{ImageFormat.NV21,  ImageFormat.YUV_420_888};

    /**
     * Static count of saveNv21AsPng calls across instances; it also names the saved files.
     */
    public static int frameIndex = 0;
    /**
     * Empty means the path is resolved to a Camera folder in the external cache dir at the first
     * save.
     */
    public String savePath = "";


    /**
     * Registered with cameraHandler in startPreview, so it runs on the camera thread.
     */
    public final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @RequiresApi(api = Build.VERSION_CODES.P)
        @Override
        public void onImageAvailable(ImageReader reader) {
            synchronized (cameraState) {
                // Frames arriving while the status is not 2, for example 3 during destroy, return
                // here.
                if (cameraState.getStatus() != 2) {
                    Logger2.error(TAG, "process image after destroyed!");
                    return;
                }
            }
            long currentTimeMillis = SystemClock.elapsedRealtime();
            Logger2.info(TAG, "onImageAvailable: " + currentTimeMillis);
            // process at most one frame every 100 ms
            if (lastFrameTime == 0L || currentTimeMillis - lastFrameTime >= 100) {
                // Example: with the last frame at 5000 ms, one at 5060 ms is skipped and one at
                // 5100 ms is kept and becomes the new reference.
                lastFrameTime = currentTimeMillis;
            } else {
                // A skipped frame is still taken and closed, or the two-image reader fills and
                // frame delivery stops.
                Image skipped = reader.acquireLatestImage();
                if (skipped != null) {
                    skipped.close();
                }
                return;
            }
            // acquireLatestImage returns the newest queued frame and closes older ones; a null
            // result is ignored by processImage.
            Image image = reader.acquireLatestImage();

            // true selects the NV21 repack and crop path.
            processImage(image,true);
        }
    };

    public final FovHolder cameraHelper = new FovHolder();
    /**
     * Status shared across threads: 0 idle, 1 opening, 2 opened, 3 tearing down; every change in
     * this class is followed by notifyAll so the wait loop in startPreview wakes.
     */
    public final CameraState cameraState = new CameraState();

    /**
     * Set by setDebugSave; when true, processImage calls saveNv21AsPng for every processed frame.
     */
    public Boolean saveImageEnabled = false;

    /**
     * Only the format probe depends on the camera: once a format in SUPPORTED_FORMATS has output
     * sizes, the returned size is just the passed width and height, so the 3840x1080 from
     * startPreview becomes the reader size. Returns null when neither format lists sizes.
     */
    public final Size chooseBestPreviewSize(CameraCharacteristics characteristics, int screenWidth, int screenHeight) {
        StreamConfigurationMap streamMap = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        for (int i = 0; i < SUPPORTED_FORMATS.length; i++) {
            int format = SUPPORTED_FORMATS[i];
            Size[] sizeList = streamMap.getOutputSizes(format);
            Logger2.debug(TAG, "getBestPreviewSizeForDisplay format: " + format + " sizeList: " + sizeList);
            if (sizeList != null) {
                // Kept in a field because startPreview and onConfigured read it later to pick the
                // reader format.
                supportFormatIndex = i;
                break;
            }
        }
        if (supportFormatIndex < 0) {
            Logger2.debug(TAG, "getBestPreviewSizeForDisplay mSupportFormatIndex = " + supportFormatIndex);
            return null;
        }

        return new Size(screenWidth, screenHeight);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public final void processImage(Image image,boolean convertNv21) {
        if (image != null) {
            try {
                Logger2.debug(TAG, "imageProcess start");
                if (convertNv21){
                    // Planes 0, 1 and 2 are Y, U and V; each buffer is copied whole from its
                    // current position into one array laid end to end.
                    ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
                    ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
                    ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();

                    int ySize = yBuffer.remaining();
                    int uSize = uBuffer.remaining();
                    int vSize = vBuffer.remaining();

                    byte[] nv21Data = new byte[ySize + uSize + vSize];

                    // U and V are swapped
                    yBuffer.get(nv21Data, 0, ySize);
                    vBuffer.get(nv21Data, ySize , vSize);
                    uBuffer.get(nv21Data, ySize + vSize, uSize);

                    // Allocated once; if a later frame has more bytes than the first, put
                    // overflows and the catch below logs it.
                    if (nv21Buffer == null){
                        //分配内存
                        nv21Buffer = ByteBuffer.allocateDirect(ySize + uSize + vSize);
                    }
                    nv21Buffer.clear();
                    nv21Buffer.put(nv21Data);
                    // Crops a 1920x1080 window starting at column 1920 of the 3840x1080 frame, its
                    // right half; clipNv21 moves the position of nv21Buffer, which clear resets
                    // before the next fill.
                    previewBuffer = clipNv21(nv21Buffer,  3840, 1080, 1920, 1080,1920, 0);

                }else {
                    if (previewBuffer == null) {
                        // Sized from the first frame's Y plane and reused; rewind puts the
                        // position back at 0 so the listener reads from the start.
                        previewBuffer = ByteBuffer.allocateDirect(image.getPlanes()[0].getBuffer().remaining());
                    }

                    previewBuffer.clear();
                    previewBuffer.put(image.getPlanes()[0].getBuffer());
                    previewBuffer.rewind();
                }

                // Fixed size matching the crop, used both for the saved PNG and for the
                // ImageSignal.
                Size displaySize = new Size(1920, 1080);



                // getInt(0) reads the first 4 bytes without moving the buffer position, so the save
                // step and the listener still see the whole buffer.
                Logger2.debug(TAG, "image process: " + displaySize.getWidth() + " h-" + displaySize.getHeight() + ",PreviewBuffer:" + previewBuffer.getInt(0));


                if (saveImageEnabled){
                    saveNv21AsPng(displaySize);
                }
                // Same monitor as setListener, so the listener cannot be swapped in the middle of
                // a delivery.
                synchronized (this) {
                    if (imageDataListener != null) {
                        // The listener receives previewBuffer itself; on the non-converting path
                        // that same object is refilled by the next frame.
                        ImageSignal imageSignal = new ImageSignal();
                        imageSignal.setTimeStamp(SystemClock.elapsedRealtime());
                        imageSignal.setUtcTime(System.currentTimeMillis());
                        imageSignal.setExposureTime(0);
                        imageSignal.setFormat(7);
                        imageSignal.setHeight(displaySize.getHeight());
                        imageSignal.setWidth(displaySize.getWidth());
                        imageSignal.setByteBuffer(previewBuffer);
                        imageDataListener.onImageDataChanged(imageSignal);
                    }
                }
            } catch (Exception | Error exception) {
                Logger2.error(TAG, "image process exception: " + exception.getMessage());
            } finally {
                if (image != null) {
                    image.close();
                }
            }
        }
    }

    /**
     * Called on every processed frame while saving is on, but only every 60th call converts and
     * writes: frameIndex 60 becomes 60.png, 120 becomes 120.png. File errors inside the try are
     * logged rather than thrown.
     */
    public final void saveNv21AsPng(Size displaySize) {
        int width = displaySize.getWidth();
        int height = displaySize.getHeight();

        Logger2.error(TAG, "saveNv21ToPng  PreviewBuffer.remaining = " + previewBuffer.remaining()
                + " ; " + width + "，" + height);

        // 读取 previewBuffer 的剩余字节数 remaining
        int remaining = previewBuffer.remaining();

        // 确定需要的 NV21 格式数据项大小 dataSize
        int dataSize = Math.max(remaining, width * height * 3 / 2);

        // At least one full NV21 frame of width*height*3/2 bytes, 3,110,400 for the 1920x1080
        // crop, so a shorter buffer is padded with zeros; the copy reads through duplicate(),
        // which leaves the position of previewBuffer at 0 for the listener.
        byte[] nv21Data = new byte[dataSize];

        // 获取 previewBuffer 数据项
        previewBuffer.duplicate().get(nv21Data, 0, previewBuffer.remaining());


        Logger2.error(TAG, "saveNv21ToPng dataSize: " + dataSize);

        Bitmap bitmap = null;
        // Incremented before the check, so the first save happens at call 60.
        frameIndex++;
        // save only every 60th frame
        if (frameIndex % 60 == 0) {
            final int[] rgb = new int[width * height * 3];

            // 调用转换函数进行转换
            YuvConverter.convertYuvToArgb(rgb, nv21Data, width, height);
            bitmap = Bitmap.createBitmap(rgb, 0, width, width, height, Bitmap.Config.ARGB_8888);


            FileOutputStream fos = null;
            BufferedOutputStream bos = null;


            try{
                // A path given to setDebugSave is used as it is; only an empty one is resolved
                // from the context, which the WeakReference may already have lost.
                if (savePath.isEmpty()){
                    if (contextRef != null && contextRef.get() != null){
                        savePath = new File(contextRef.get().getExternalCacheDir(), "Camera").getPath();
                    }
                }

                // Returning here still runs finally, which closes the streams and recycles the
                // bitmap.
                if (!FileUtil.createDirectory(savePath)) {
                    Logger2.error(TAG, "saveNv21ToPng create dir error. mSaveImgPath: " + savePath);
                    return;
                }
                Logger2.info(TAG, "saveNv21ToPng mSaveImgPath: " + savePath);

                // Named by the counter, which restarts at 0 in a new process, so files from an
                // earlier run are overwritten.
                File file = new File(savePath,frameIndex + ".png");
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100,bos);

                bos.flush();

            } catch (Exception e) {
                Logger2.error(TAG, "saveNv21ToPng Exception: " + e);
            } finally {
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
                // Frees the pixel memory at once; the bitmap is not used after this.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

        }
    }


    /**
     * Leaves cameraId as it was when the list is empty. With several cameras it skips any whose
     * facing is known and not front, takes the first logical multi-camera at once, and otherwise
     * keeps the one with the largest sensor height-to-width ratio, the first winning ties. Only
     * Errors are caught per camera; other exceptions reach the catch in open.
     */
    public final void selectCamera() throws Exception {
        String[] ids = cameraManager.getCameraIdList();

        if (ids == null || ids.length == 0) {
            Logger2.error(TAG, "select camera list is empty.");
            return;
        }

        // A single camera is used whatever its facing.
        if (ids.length == 1) {
            cameraId = ids[0];
            Logger2.debug(TAG, "select alone camera. " + cameraId);
            return;
        }

        float frameArea = 0;
        String[] cameraIds = cameraManager.getCameraIdList();
        for (String id : cameraIds) {
            try {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);

                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing != CameraMetadata.LENS_FACING_FRONT) {
                    continue;
                }

                int[] availableCapabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

                for (int availableCapability : availableCapabilities) {
                    if (availableCapability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA) {
                        cameraId = id;
                        return;
                    }
                }

                SizeF physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                // Holds the height-to-width ratio, e.g. 4.8 / 6.4 = 0.75 for a 6.4 x 4.8 mm
                // sensor.
                float area = physicalSize.getHeight() / physicalSize.getWidth();

                // frameArea starts at 0, so the first candidate with a positive ratio is taken and
                // later ones need a strictly larger ratio.
                if (area > frameArea) {
                    cameraId = id;
                    frameArea = area;
                }
            } catch (Error error) {
                Logger2.warn(TAG, "select camera error: " + id + " " + error.getMessage());
            }
        }

        Logger2.debug(TAG, "select camera id = " + cameraId);
    }
    @Override
    public void setListener(ImageDataListener recognizerListener) {
        synchronized (this) {
            this.imageDataListener = recognizerListener;
        }
    }

    @Override
    public int startPreview(int targetSurfaceWidth, int targetSurfaceHeight, int imgFormat) {
        synchronized (cameraState) {
            Logger2.info(TAG, "Wait camera open: " + cameraState.getStatus() + cameraState);
            // wait(10) releases the cameraState monitor so onOpened or destroy can change the
            // status, and the 10 ms timeout rechecks it even without a notify; an interrupt is
            // logged and the loop keeps waiting.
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
            // Null when opening failed or destroy has already run.
            if (cameraDevice == null) {
                return -1;
            }
            if (imgFormat == -1) {
                return -1;
            }

            Size previewDisplaySize;
            try {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                // Yields a 3840x1080 reader, the frame size that the clipNv21 call in processImage
                // expects.
                previewDisplaySize = chooseBestPreviewSize(cameraCharacteristics, 3840, 1080);
                if (previewDisplaySize == null) {
                    Logger2.error(TAG, "display size return null.");
                    return -1;
                }
                Logger2.info(TAG, "preview size target surface: w-" + targetSurfaceWidth + " h-" + targetSurfaceHeight);
                Logger2.info(TAG, "preview size preview: w-" + previewDisplaySize.getWidth() + " h-" + previewDisplaySize.getHeight() +
                        " , mSupportFormatIndex: " + supportFormatIndex);
            } catch (Exception | Error e) {
                Logger2.error(TAG, "Preview Exception1:" + e.getMessage());
                return -1;
            }

            // Always true at this point, because chooseBestPreviewSize returns non-null only once
            // an index is set.
            if (supportFormatIndex >= 0) {
                // The earlier session and reader are closed before the new reader replaces them,
                // so each call leaves one reader and one session.
                if (captureSession != null) {
                    captureSession.close();
                    captureSession = null;
                }
                if (imageReader != null) {
                    imageReader.close();
                }
                // Holds at most two images, so each acquired frame must be closed promptly, as the
                // listener and processImage do.
                imageReader = ImageReader.newInstance(previewDisplaySize.getWidth(), previewDisplaySize.getHeight(),
                        SUPPORTED_FORMATS[supportFormatIndex], 2);
            }
            imageReader.setOnImageAvailableListener(imageAvailableListener, cameraHandler);
            try {
                requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                requestBuilder.addTarget(imageReader.getSurface());

                List<Surface> surfaceList = Collections.singletonList(imageReader.getSurface());

                cameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        // destroy may have run between the session request and this callback; the
                        // new session is then left unused.
                        if (CameraPreview.this.cameraDevice == null) {
                            Logger2.error(TAG, "Preview configured device = null");
                            return;
                        }

                        // Stored so destroy can abort and close it.
                        captureSession = session;

                        // One specific device model gets macro autofocus; every other model turns
                        // autofocus off.
                        if (Build.MODEL.contentEquals("Redmi Note 7")) {
                            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_MACRO);
                        } else {
                            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                        }


                        Range<Integer> fpsRange = null;
                        try {
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                            fpsRange = chooseFpsRange(characteristics);
                        } catch (Exception | Error e) {
                            Logger2.error(TAG, "Preview Exception2:" + e.getMessage());
                        }

                        // Focus distance is in diopters, so 0 focuses at infinity, which takes
                        // effect with autofocus off.
                        requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0F);
                        int format;
                        if (supportFormatIndex >= 0 && supportFormatIndex < SUPPORTED_FORMATS.length) {
                            format = SUPPORTED_FORMATS[supportFormatIndex];
                        }

                        // When no range could be read, the template's default frame rate range
                        // stays.
                        if (fpsRange != null) {
                            Logger2.debug(TAG, "fps: " + fpsRange);
                            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                        }
                        final CaptureRequest request = requestBuilder.build();
                        try {
                            // No capture listener is given, so frames reach the app only through
                            // the ImageReader listener.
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
                return -1;
            } catch (CameraAccessException | Error e) {
                Logger2.error(TAG, "Preview Exception4:" + e.getMessage());
                return -1;
            }
        }

    }

    @Override
    public CameraState getState() {
        return this.cameraState;
    }

    @Override
    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }


    @Override
    public void destroy() {
        // Only an opened camera (status 2), or one whose opening failed in a device callback on
        // the camera thread (status 1), is torn down. Moving to status 3 first makes frame
        // callbacks return early and stops a second destroy from callbacks like onClosed.
        synchronized (cameraState) {
            if (cameraState.getStatus() != 2
                    && (cameraState.getStatus() != 1 || Thread.currentThread() != cameraThread)) {
                return;
            }
            cameraState.setStatus(3);
            cameraState.notifyAll();
        }

        // Captures are stopped and the session closed before the reader and device, so no request
        // still targets the surface as it goes away.
        synchronized (cameraLock) {
            Logger2.info(TAG, "destroy");
            if (captureSession != null) {
                try {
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
                cameraDevice = null;
            }

            // Stops the looper, so messages posted to cameraHandler after this are dropped.
            cameraThread.quit();
            try {
                // A thread joining itself would wait forever, so a destroy called from a device
                // callback skips the join and leaves cameraThread set.
                if (cameraThread.getId() != Thread.currentThread().getId()) {
                    cameraThread.join();
                    cameraThread = null;
                }
            } catch (InterruptedException e) {
                Logger2.error(TAG, "CameraHandlerThread:" + e.getMessage());
            }

            synchronized (cameraState) {
                cameraState.setStatus(0);
                cameraState.notifyAll();
            }
            // Device callbacks that call destroy leave this notification to it.
            if (callback != null) {
                callback.onDisconnected();
            }
        }

    }

    public int previewFlag;

    @Override
    @SuppressLint("MissingPermission")
    public void open(Context context) {
        // Held weakly; it is only needed later to resolve an empty save path.
        contextRef = new WeakReference<>(context);
        synchronized (cameraLock) {
            Logger2.info(TAG, "open");
            // Without the permission, the error callback gets -1 and the status is left unchanged.
            int permissionStatus = context.checkSelfPermission(Manifest.permission.CAMERA);

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                Logger2.info(TAG, "open camera fail:camera permission denied");
                if (callback != null) {
                    callback.onError(-1);
                }
                return;
            }

            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                selectCamera();
                // No camera was chosen: returns with the status unchanged and no callback.
                if (TextUtils.isEmpty(cameraId)) {
                    return;
                }
                // Device and session callbacks and the image listener all run on this thread
                // through cameraHandler.
                cameraThread = new HandlerThread("Camera_2");
                cameraThread.start();
                cameraHandler = new Handler(cameraThread.getLooper());
                synchronized (cameraState) {
                    // Set before openCamera so a startPreview on another thread waits for the
                    // outcome instead of finding no device.
                    cameraState.setStatus(1);
                    cameraState.notifyAll();
                }
                cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onClosed(@NonNull CameraDevice camera) {
                        Logger2.error(TAG, "onClosed");
                        destroy();
                        // After a full teardown the status is 0 and destroy has already sent
                        // onDisconnected, so this sends it only when the status is still something
                        // else.
                        if (callback != null && cameraState.getStatus() != 0) {
                            callback.onDisconnected();
                        }
                    }

                    @Override
                    public void onOpened(@NotNull CameraDevice camera) {
                        // Set before status 2 so startPreview, woken by the notify, finds the
                        // device.
                        cameraDevice = camera;
                        synchronized (cameraState) {
                            cameraState.setStatus(2);
                            cameraState.notifyAll();
                            Logger2.info(TAG, "open success: " + cameraState.getStatus());
                        }
                        // Lets the first frame of the new session pass the 100 ms throttle.
                        lastFrameTime = 0;
                        previewFlag = 0;
                        if (callback != null) {
                            callback.onOpened();
                        }
                    }

                    @Override
                    public void onDisconnected(@NotNull CameraDevice camera) {
                        Logger2.info(TAG, "disconnect");
                        destroy();
                        if (callback != null && cameraState.getStatus() != 0) {
                            callback.onDisconnected();
                        }
                    }

                    @Override
                    public void onError(@NotNull CameraDevice camera, int error) {
                        Logger2.error(TAG, "onError: " + error);
                        // Runs on the camera thread, so teardown happens even while the status is
                        // still 1; the error code is then passed on in every case.
                        destroy();
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                }, cameraHandler);
            } catch (Exception | Error e) {
                Logger2.error(TAG, "open exception: " + e.getMessage());
                synchronized (cameraState) {
                    // The thread is quit only if status 1 was already set, meaning the failure
                    // came from openCamera after the thread started.
                    if (cameraState.getStatus() == 1 && cameraThread != null) {
                        cameraThread.quit();
                    }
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
    public void setDebugSave(String savePath, boolean saveImg) {

        Logger2.info(TAG, "setSavaImageDebug imagePath: " + savePath + " isDebug: " + saveImg);
        saveImageEnabled = saveImg;
        this.savePath = savePath;

    }

    /**
     * Copies a cutWidth x cutHeight window whose top-left corner is at column scaleWidth and row
     * scaleHeight, out of an NV21 frame previewWidth x previewHeight whose rows are previewWidth
     * bytes apart, into a new direct buffer. Y rows come first, then cutHeight/2 rows of
     * interleaved chroma read from after the Y plane. The input's position is left where the last
     * read ended.
     */
    public final ByteBuffer clipNv21(ByteBuffer byteBuffer, int previewWidth, int previewHeight, int cutWidth,
                                int cutHeight, int scaleWidth, int scaleHeight) {
        // Rejects windows that run past the right or bottom edge; the call in processImage, 1920 +
        // 1920 = 3840 and 1080 + 0 = 1080, sits exactly at the limit.
        if (cutWidth + scaleWidth > previewWidth || cutHeight + scaleHeight > previewHeight) {
            throw new IllegalArgumentException("clip param error");
        }

        // 1920 * 1080 * 3 / 2 = 3,110,400 bytes for the crop in processImage.
        ByteBuffer dest = ByteBuffer.allocateDirect(cutWidth * cutHeight * 3 / 2);
        byteBuffer.position(0);
        for (int row = 0; row < cutHeight; row++) {
            byte[] rowBytes = new byte[cutWidth];
            // With a 3840-wide frame and scaleWidth 1920, row 0 starts at byte 1920 and row 1 at
            // 5760.
            int offset = previewWidth * (row + scaleHeight) + scaleWidth;
            byteBuffer.position(offset);
            byteBuffer.get(rowBytes, 0, cutWidth);
            dest.put(rowBytes);
        }
        // Chroma starts after previewWidth * previewHeight Y bytes, and each chroma row covers two
        // Y rows, hence scaleHeight / 2; the column is rounded down to even so every copied row
        // starts on a whole chroma pair. For the call in processImage this is 3840 * 1080 + 1920 =
        // 4,149,120.
        int startUV = previewWidth * previewHeight + previewWidth * (scaleHeight / 2) + (scaleWidth & ~1);
        for (int row = 0; row < cutHeight / 2; row++) {
            // cutWidth bytes per chroma row hold cutWidth / 2 interleaved pairs, covering the
            // window's width.
            byte[] rowBytes = new byte[cutWidth];
            int offset = startUV + row * previewWidth;
            byteBuffer.position(offset);
            byteBuffer.get(rowBytes, 0, cutWidth);
            dest.put(rowBytes);
        }
        dest.flip(); // 必须要转为读
        return dest;
    }

    /**
     * Picks the range whose lower bound is closest to 30 fps, breaking ties by the narrower span
     * and then by list order. E.g. [15,30], [30,30], [30,60] give diffs 15, 0, 0, and [30,30]
     * beats [30,60] with span 0 against 30. A null or empty array throws, which onConfigured
     * catches, leaving the rate unset.
     */
    public final Range<Integer> chooseFpsRange(CameraCharacteristics cameraCharacteristics) {
        Range<Integer>[] fpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        int target = 30;

        int min_diff = Integer.MAX_VALUE;

        int selectedFpsRang = 0;

        for (int i = 0; i < fpsRanges.length; i++) {
            Range<Integer> fpsRange = fpsRanges[i];
            Logger2.debug(TAG, "support fps: " + fpsRange);
            int diff = Math.abs(target - fpsRange.getLower());
            if (diff < min_diff) {
                selectedFpsRang = i;
                min_diff = diff;
            } else if (diff == min_diff) {
                if (fpsRange.getUpper() - fpsRange.getLower() < fpsRanges[selectedFpsRang].getUpper() - fpsRanges[selectedFpsRang].getLower()) {
                    selectedFpsRang = i;
                }
            }
        }

        return fpsRanges[selectedFpsRang];
    }
}
