/*
 * Holds the EGL state of a map drawn into a SurfaceTexture: initialize builds display, config,
 * context and window surface in that order on the render thread and makes them current, the
 * getters expose them to that thread, and release undoes them in reverse. The config chooser and
 * context factory are shared with the surface-view path, while the pause flag and render listener
 * are only stored here for other code to read.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL setup of the map: the config chooser and context factory of MapSurfaceView, and, for a
 * texture view, the display, context and window surface that it makes on the render thread.
 */
public class EglHelper implements GLHelper {
    public static final String TAG = "EglHelper";

    public final boolean forceGles2;
    public final Context context;
    public final GLSurfaceView.EGLConfigChooser configChooser = new MapSurfaceView.ConfigChooser();
    public final GLSurfaceView.EGLContextFactory contextFactory = new MapSurfaceView.ContextFactory();
    public MapEngineManager renderListener;
    /**
     * Volatile because onPause and onResume may run on another thread than the one reading the
     * flag.
     */
    public volatile boolean paused;

    public EGL10 egl;
    public EGLDisplay display;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface surface;

    public EglHelper(boolean forceGles2, Context context) {
        this.forceGles2 = forceGles2;
        this.context = context;
    }

    public int getGlVersion() {
        // forceGles2 caps the version at 2; otherwise 3 is reported.
        return forceGles2 ? 2 : 3;
    }

    public GLSurfaceView.EGLConfigChooser getConfigChooser() {
        return configChooser;
    }

    public GLSurfaceView.EGLContextFactory getContextFactory() {
        return contextFactory;
    }

    /**
     * Runs on the render thread: makes the context and a window surface on the texture, current.
     */
    public void initialize(SurfaceTexture surfaceTexture) {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        eglConfig = configChooser.chooseConfig(egl, display);
        eglContext = contextFactory.createContext(egl, display, eglConfig);
        surface = egl.eglCreateWindowSurface(display, eglConfig, surfaceTexture, null);
        // A failure is only logged; the fields keep the created objects, so release can still
        // destroy them.
        if (!egl.eglMakeCurrent(display, surface, surface, eglContext)) {
            TXLogUtil.logErrorWithTag(TAG, "eglMakeCurrent failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
    }

    public void release() {
        // A null egl means initialize never ran or release already ran, so a second call does
        // nothing.
        if (egl == null) {
            return;
        }
        // Unbinding first keeps the surface and context from being current while they are
        // destroyed.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (surface != null) {
            egl.eglDestroySurface(display, surface);
            surface = null;
        }
        if (eglContext != null) {
            contextFactory.destroyContext(egl, display, eglContext);
            eglContext = null;
        }
        egl.eglTerminate(display);
        // Clearing egl is what turns the next release into a no-op; display and config stay set
        // until initialize replaces them.
        egl = null;
    }

    public EGL10 getEgl() {
        return egl;
    }

    public EGLDisplay getDisplay() {
        return display;
    }

    public EGLSurface getSurface() {
        return surface;
    }

    public EGLConfig getEglConfig() {
        return eglConfig;
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void setRenderListener(MapEngineManager renderListener) {
        this.renderListener = renderListener;
    }
}
