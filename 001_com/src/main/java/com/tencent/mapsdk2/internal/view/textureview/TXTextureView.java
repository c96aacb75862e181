/*
 * Hosts the map on a TextureView. When the texture becomes available, it starts a
 * TextureViewRenderThread with that texture, the renderer and the EGL helper, then passes it the
 * size. Later size changes, pause, resume, render requests and queued events go to that thread
 * while it exists. renderThread is volatile, and each method reads it once into a local, so a
 * concurrent release cannot null it between the check and the call. setRenderListener has to run
 * before the texture becomes available, because the renderer is captured when the thread is built.
 */
package com.tencent.mapsdk2.internal.view.textureview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.EglHelper;
import com.tencent.txmapsdk.GLHelper;
import com.tencent.txmapsdk.GLSurface;
import com.tencent.txmapsdk.MapEngineManager;
import com.tencent.txmapsdk.MapGLRenderer;
import com.tencent.txmapsdk.MapViewHost;
import com.tencent.txmapsdk.TextureViewRenderThread;

/**
 * Map host on a TextureView: a TextureViewRenderThread draws into the view's texture while it is
 * available.
 */
public class TXTextureView extends TextureView implements TextureView.SurfaceTextureListener, MapViewHost {
    public static final String TAG = "TXTextureView";

    public final EglHelper eglHelper;
    public MapGLRenderer renderer;
    public volatile TextureViewRenderThread renderThread;

    public TXTextureView(Context context) {
        super(context);
        eglHelper = new EglHelper(false, context);
        // Marks the view non-opaque so transparent parts of the rendered map let the views behind
        // it show through.
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        TXLogUtil.logInfoWithTag(TAG, "onSurfaceTextureAvailable " + width + "x" + height);
        TextureViewRenderThread thread = new TextureViewRenderThread(surface, renderer, eglHelper);
        thread.start();
        // The thread is started and sized before it is published in renderThread, so the other
        // callbacks never reach a thread that has not started.
        thread.onSurfaceChanged2(width, height);
        renderThread = thread;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        TextureViewRenderThread thread = renderThread;
        if (thread != null) {
            thread.onSurfaceChanged2(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        TXLogUtil.logInfoWithTag(TAG, "onSurfaceTextureDestroyed");
        release();
        // Returning true lets TextureView release the SurfaceTexture itself once this returns,
        // after release has stopped the render thread.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void release() {
        TextureViewRenderThread thread = renderThread;
        // The field is cleared before the thread is stopped, so callbacks racing with release read
        // null and do nothing instead of reaching a stopping thread.
        renderThread = null;
        if (thread != null) {
            thread.quit();
            thread.finish();
        }
    }

    @Override
    public void setRenderListener(MapEngineManager renderListener) {
        renderer = new MapGLRenderer(renderListener);
    }

    @Override
    public void onStart() {
    }

    @Override
    public GLHelper getGLHelper() {
        return eglHelper;
    }

    @Override
    public MapGLRenderer getRenderer() {
        return renderer;
    }

    @Override
    public GLSurface getSurface() {
        // No GLSurface exists for this host, so callers get null here.
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPause() {
        TextureViewRenderThread thread = renderThread;
        if (thread != null) {
            thread.pause();
        }
    }

    @Override
    public void onResume() {
        TextureViewRenderThread thread = renderThread;
        if (thread != null) {
            thread.resume();
        }
    }

    @Override
    public String onSendMessageToUnity(int t) {
        return null;
    }

    /**
     * Without a render thread the runnable runs at once on the caller's thread.
     */
    @Override
    public void queueEvent(Runnable runnable) {
        TextureViewRenderThread thread = renderThread;
        if (thread == null) {
            runnable.run();
        } else {
            thread.queueEvent(runnable);
        }
    }

    @Override
    public void requestRender() {
        TextureViewRenderThread thread = renderThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    @Override
    public void setMaskImageView(ImageView imageView) {
    }
}
