package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL surface that delegates rendering to a MapGLRenderer set later by setRenderListener. Touch
 * input is not consumed here.
 */
public class MapSurfaceView extends GLSurfaceView implements MapViewHost {

    public static String logTag = "OpenGLSurfaceView";

    public static void logEglError(String op, EGL10 egl) {
        checkEglError(op, egl);
    }

    public static void checkEglError(String op, EGL10 egl) {
        int error;
        // Drains every pending error, since eglGetError reports one at a time.
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e(logTag, String.format("%s: EGL error: 0x%x", op, error));
        }
    }

    public static class ConfigChooser implements EGLConfigChooser {
        /**
         * Requests RGBA8888 with 16-bit depth, 8-bit stencil, 2x multisampling and GLES2 window
         * surfaces.
         */
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

            int[] conf = new int[]{
                EGL10.EGL_BUFFER_SIZE, 32,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_STENCIL_SIZE, 8,
                EGL10.EGL_SAMPLE_BUFFERS, 1,
                EGL10.EGL_SAMPLES, 2,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE
            };
            int[] num_config = new int[1];
            // The first call only counts matches, so the second call can fetch one.
            egl.eglChooseConfig(display, conf, null, 0, num_config);
            // No match throws rather than returning a null config.
            if (num_config[0] <= 0) {
                throw new IllegalArgumentException("Couldn't find an appropriate EGL config");
            }
            else {
                EGLConfig[] configs = new EGLConfig[1];
                egl.eglChooseConfig(display, conf, configs, 1, num_config);
                return configs[0];
            }
        }
    }

    public static class ContextFactory implements GLSurfaceView.EGLContextFactory {

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {

            int[] attrs = new int[3];
            // Attribute list requesting client version 3, ended by the terminator.
            attrs[0] = 12440;
            attrs[1] = 3;
            attrs[2] = 12344;
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrs);
            // Errors are logged only; the context is returned even when creation failed.
            logEglError("Error creating EGL context", egl);
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * Holds only the view and looks up its renderer on every callback, so a renderer set after
     * construction is used and frames before that are skipped.
     */
    public static class DelegatingRenderer implements GLSurfaceView.Renderer {
        public final Context context;
        public MapSurfaceView surfaceView;

        public DelegatingRenderer(Context context, MapSurfaceView surfaceView) {
            super();
            this.context = context;
            this.surfaceView = surfaceView;
        }

        public void onDrawFrame(GL10 gl) {
            if (surfaceView.getRenderer() != null)
                surfaceView.getRenderer().onDrawFrame(gl);
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (surfaceView.getRenderer() != null)
                surfaceView.getRenderer().onSurfaceChanged(gl, width, height);
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
            if (surfaceView.getRenderer() != null)
                surfaceView.getRenderer().onSurfaceCreated(gl, eglConfig);
        }
    }

    public MapGLRenderer renderer;

    public MapSurfaceView(Context context) {
        super(context);
        setEGLContextFactory(new MapSurfaceView.ContextFactory());
        // Translucent surface, matching the alpha channel requested in ConfigChooser.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setEGLConfigChooser(new MapSurfaceView.ConfigChooser());
        // Context factory and config chooser are set before setRenderer, as GLSurfaceView
        // requires.
        setRenderer(new MapSurfaceView.DelegatingRenderer(context, this));
    }

    @Override
    public void setMaskImageView(ImageView imageView) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves every touch event unhandled by this view.
        return false;
    }

    @Override
    public void setRenderListener(MapEngineManager manager) {
        renderer = new MapGLRenderer(manager);
    }

    @Override
    public GLHelper getGLHelper() {
        return null;
    }

    @Override
    public GLSurface getSurface() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public MapGLRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void release() {

    }

    @Override
    public String onSendMessageToUnity(int msgType) {

        return null;
    }
}
