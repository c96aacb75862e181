/*
 * Shows a map engine's output in an Android view. The view registers itself as its own renderer,
 * and its render callbacks forward to a MapGLRenderer that setRenderListener builds. That
 * renderer's engine manager reaches the main engine and, when one exists, the overview engine.
 * Surface creation hands the holder's Surface to the engines, a size change packs width and height
 * into one integer property, and surface loss sets a destroyed property and notifies the render
 * state controller. A white background covers the view until the first frame is drawn.
 * setRenderListener must run before any render callback, because those callbacks dereference
 * getRenderer() without a null check.
 */
package com.tencent.mapsdk2.internal.view.vulkan_surface_view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mapsdk2.api.models.enums.MapEnum;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.GLHelper;
import com.tencent.txmapsdk.GLSurface;
import com.tencent.txmapsdk.MapEngineManager;
import com.tencent.txmapsdk.MapGLRenderer;
import com.tencent.txmapsdk.MapViewHost;
import com.tencent.txmapsdk.RenderStateController;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VulkanSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, MapViewHost {
    public static String TAG = "VulkanView";

    /**
     * This field is static, so one factor applies to every instance; onSizeChanged multiplies the
     * view size by it to choose the buffer size, and 1.0 keeps the buffer at the view's size.
     */
    public static float surfaceScale = 1.0f;
    /**
     * Each instance has its own flag; the first onDrawFrame sets it to false, so the background
     * reset is posted only once.
     */
    public boolean firstFrame = true;
    /**
     * Stays null until setRenderListener runs, and each call there replaces it with a new
     * MapGLRenderer.
     */
    public MapGLRenderer renderer;

    public VulkanSurfaceView(Context context) {
        super(context);
        Log.i(TAG, "[MainThread]VulkanView Construct");
        setBackgroundColor(Color.WHITE);

        // Registers this object as its own Renderer, so the view's render callbacks come back to
        // the Renderer methods of this class.
        setRenderer(this);
    }

    @Override
    public void setMaskImageView(ImageView v) {

    }

    @Override
    public View getView() {
        // The host view and the drawing view are the same object.
        return this;
    }

    @Override
    public GLSurface getSurface() {
        return null;
    }

    @Override
    public GLHelper getGLHelper() {
        return null;
    }

    @Override
    public MapGLRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void setRenderListener(MapEngineManager sharedEngineManager) {
        renderer = new MapGLRenderer(sharedEngineManager);
    }

    @Override
    public void release() {
        Log.i(TAG, "[VulkanView]onDestroy start");

        super.onDetachedFromWindow();
        Log.i(TAG, "[VulkanView]onDestroy finish");
    }

    @Override
    public void onStart() {
        Log.i(TAG, "[VulkanView]onStop");
    }

    public void onStart2() {
        TXLogUtil.logInfoWithTag(TAG, "[VulkanView]onStart");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        getRenderer().onDrawFrame(null);

        // Drop the white placeholder background once the first frame has been drawn
        if (firstFrame) {
            // The flag is cleared before posting so later frames skip this block; View.post runs
            // the Runnable later on the view's UI thread, not on the thread drawing the frame.
            firstFrame = false;
            post(new Runnable() {
                @Override
                public void run() {
                    // Color value 0 is fully transparent, so the surface's content is no longer
                    // covered.
                    VulkanSurfaceView.this.setBackgroundColor(0);
                }
            });
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "[VulkanView]onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "[VulkanView]onResume");
        super.onResume();
    }

    @Override
    public String onSendMessageToUnity(int type) {
        return null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "[MainThread]onSizeChanged:width:" + w + ", height:" + h + ", oldWidth:" + oldw + ", oldHeight:" + oldh);
        // Example: w=1081, h=2340 with surfaceScale 0.5 gives a 540x1170 buffer, because the int
        // cast truncates 540.5; the view itself stays 1081x2340.
        getHolder().setFixedSize((int) (w * surfaceScale), (int) (h * surfaceScale));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.i(TAG, "[RenderThread]surfaceChanged, width:" + width + ", height:" + height);

        getRenderer().returnOnFirstFrame = false;
        Surface surface = getHolder().getSurface();
        // Order matters here: the main engine gets the current Surface first, then the renderer
        // sees the new size, then each engine gets the packed size.
        getRenderer().getEngineManager().getEngine().getEngine().onSurfaceCreated(surface);

        // Width in the high 16 bits, height in the low 16 bits
        int param = (width << 16) | height;
        getRenderer().onSurfaceChanged(null, width, height);
        // Example: 1080x2340 packs to 1080*65536+2340 = 70781220. The halves separate cleanly only
        // while height stays below 65536, and the int stays non-negative only while width stays
        // below 32768.
        getRenderer().getEngineManager().getEngine().getMapSettings().setIntProperty(MapEnum.MapIntProperty.Private_SurfaceChange, param);
        // The overview engine is optional; every access to it in this class is guarded by a null
        // check.
        if (getRenderer().getEngineManager().getOverviewEngine() != null) {
            getRenderer().getEngineManager().getOverviewEngine().getMapSettings().setIntProperty(MapEnum.MapIntProperty.Private_SurfaceChange, param);
        }

        RenderStateController stateController = getRenderer().getStateController();
        // The state controller can be null; when present, it is resumed only after both engines
        // know the new size.
        if (stateController != null) {
            stateController.onResume();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i(TAG, "[RenderThread]surfaceCreated");

        Surface surface = getHolder().getSurface();
        getRenderer().returnOnFirstFrame = false;
        getRenderer().getEngineManager().getEngine().getEngine().onSurfaceCreated(surface);
        if (getRenderer().getEngineManager().getOverviewEngine() != null) {
            getRenderer().getEngineManager().getOverviewEngine().getEngine().onSurfaceCreated(surface);
        }
        // The renderer is told last, after each engine already holds the Surface.
        getRenderer().onSurfaceCreated(null, null);
    }

    @Override
    public void destroyEngine() {
        Log.i(TAG, "[RenderThead]Destroy engine start");
        getRenderer().getEngineManager().destroy();
        Log.i(TAG, "[RenderThead]Destroy engine finish");
    }

    @Override
    public void onSurfaceDestroyed() {
        Log.i(TAG, "[RenderThread]surfaceDestroyed");
        // Both engines get the destroyed property before the state controller is told that the
        // surface is lost.
        getRenderer().getEngineManager().getEngine().getMapSettings().setIntProperty(MapEnum.MapIntProperty.Private_SurfaceDestroyed, 0);
        if (getRenderer().getEngineManager().getOverviewEngine() != null) {
            getRenderer().getEngineManager().getOverviewEngine().getMapSettings().setIntProperty(MapEnum.MapIntProperty.Private_SurfaceDestroyed, 0);
        }

        RenderStateController stateController = getRenderer().getStateController();
        if (stateController != null) {
            stateController.onSurfaceLost();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so Android passes the event on to the
        // parent view's handling.
        return false;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "[MainThread]surfaceChanged, width:" + width + ", height:" + height + ", begin");

        // Each SurfaceHolder callback wraps the base-class handling between begin and finish log
        // lines, so the log shows where that handling starts and ends.
        super.surfaceChanged(holder, format, width, height);

        Log.i(TAG, "[MainThread]surfaceChanged, width:" + width + ", height:" + height + ", finish");

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "[MainThread]surfaceCreated begin");

        super.surfaceCreated(holder);

        Log.i(TAG, "[MainThread]surfaceCreated finish");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "[MainThread]surfaceDestroyed begin");

        super.surfaceDestroyed(holder);

        Log.i(TAG, "[MainThread]surfaceDestroyed finish");
    }
}
