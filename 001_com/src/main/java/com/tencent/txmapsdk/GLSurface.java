/*
 * Bridges a SurfaceHolder to a GL thread wrapper: the constructor applies EGL settings from an
 * EglHelper, attachEngine installs a frame renderer and a weak link to the engine's watchdog, and
 * surface and lifecycle events are forwarded to the thread. Selected calls are bracketed by
 * traceBegin and traceEnd so the watchdog can time them, keyed by this object's string form and
 * the calling thread id. Once the thread has handled a surface event, the renderer's state
 * controller is resumed or told the surface was lost.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.opengles.GL10;

public class GLSurface implements SurfaceHolder.Callback {

    public EglHelper config;
    public MapGLRenderer renderer;
    public EglFactory glThread;
    public String tag;
    /**
     * Starts as an empty reference, so tracing is skipped until attachEngine supplies a watchdog.
     * The reference is weak, so this surface does not keep the watchdog alive.
     */
    public WeakReference<MapEngineManager.CallbackWatchDog> listener = new WeakReference<MapEngineManager.CallbackWatchDog>(null);

    /**
     * glThread must exist before initRenderer runs, because that method configures it.
     */
    public GLSurface(Surface surface, Context context)
    {
        this.glThread = new EglFactory(surface);
        this.tag = this.toString();
        this.initRenderer(this.glThread, context);
    }

    /**
     * Returns the thread id that the matching traceEnd passes back, or 0 when no watchdog is
     * present.
     */
    public final long traceBegin(String name)
    {
        long id = 0L;
        MapEngineManager.CallbackWatchDog dog = this.listener.get();
        if (dog != null) {
            id = Thread.currentThread().getId();
            dog.startGLSurfaceMonitor(this.tag, name, id);
        }
        return id;
    }

    public GLHelper getConfig()
    {
        return this.config;
    }

    public void setSurface(Surface surface) {
        this.glThread.setSurface(surface);
    }

    /**
     * A null engine keeps the old watchdog link but still gets a renderer. The renderer is set on
     * a thread that initRenderer already configured during construction.
     */
    public void attachEngine(MapEngineManager engine)
    {
        if (engine != null) {
            this.listener = new WeakReference(engine.getCallbackMonitor());
        }
        this.renderer = new FrameRenderer(engine);

        this.glThread.setRenderer(this.renderer);
        this.glThread.setRenderMode(1);
    }

    /**
     * Context preservation on pause, GL version, config chooser and context factory all come from
     * one EglHelper, so they stay consistent with each other.
     */
    public final void initRenderer(EglFactory _glThread, Context _context) {
        _glThread.setPreserveEGLContextOnPause(true);
        this.config = new EglHelper(false, _context);
        _glThread.setEGLContextClientVersion(this.config.getGlVersion());
        _glThread.setEGLConfigChooser(this.config.getConfigChooser());
        _glThread.setEGLContextFactory(this.config.getContextFactory());
    }

    public final void traceEnd(String name, long id)
    {
        MapEngineManager.CallbackWatchDog dog = this.listener.get();
        if (dog != null)
            dog.stopGLSurfaceMonitor(this.tag, name, id);
    }

    public MapGLRenderer getRenderer()
    {
        return this.renderer;
    }

    public EglFactory getGLThread() {
        return this.glThread;
    }

    public void onAttachedToWindow() {
        TXLogUtil.logWarnWithTag("GLSurface", "onAttachedToWindow");
        glThread.onAttachedToWindow();
    }

    public void onVisibilityChanged() {
    }

    public void onDetachedFromWindow() {
        TXLogUtil.logWarnWithTag("GLSurface", "onDetachedFromWindow");
        long _id = traceBegin("onDestroy");
        glThread.onDetachedFromWindow();
        traceEnd("onDestroy", _id);
    }

    public void onPause() {
        long _id = traceBegin("onPause");
        glThread.onPause();
        traceEnd("onPause", _id);
    }

    public void onResume() {
        glThread.onResume();
    }

    public void onStop() {
        glThread.onStop();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        long _id = traceBegin("surfaceChanged");
        glThread.surfaceChanged(surfaceholder, format, width, height);
        traceEnd("surfaceChanged", _id);
        // The controller is resumed only after the thread has handled the new size.
        RenderStateController _Controller = renderer != null ? renderer.getStateController() : null;
        if (_Controller != null)
            _Controller.onResume();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        long _id = traceBegin("surfaceCreated");
        glThread.surfaceCreated(surfaceholder);
        traceEnd("surfaceCreated", _id);

        // A new surface asks the renderer to clear and then resumes its controller; before
        // attachEngine there is no renderer, so both steps are skipped.
        if (renderer != null) {
            renderer.requestClear();
            RenderStateController _Controller = renderer.getStateController();
            if (_Controller != null)
                _Controller.onResume();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        long _id = traceBegin("surfaceDestroyed");
        glThread.surfaceDestroyed(surfaceholder);
        traceEnd("surfaceDestroyed", _id);
        // The controller hears of the lost surface only after the thread has finished handling the
        // destroy.
        RenderStateController _Controller = renderer != null ? renderer.getStateController() : null;
        if(_Controller != null)
            _Controller.onSurfaceLost();
    }

    /**
     * Adds no behaviour of its own; each frame goes straight to MapGLRenderer.onDrawFrame.
     */
    public class FrameRenderer extends MapGLRenderer {

        public FrameRenderer(MapEngineManager engine) {
            super(engine);
        }

        @Override
        public boolean onDrawFrame(GL10 gl) {
            return super.onDrawFrame(gl);
        }
    }

}
