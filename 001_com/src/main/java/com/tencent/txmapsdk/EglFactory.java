/*
 * Runs a dedicated render thread over a raw Surface. Callers on other threads only change flags
 * under one lock and notify, and the thread loop reads those flags to decide, in priority order,
 * whether to quit, run a queued event, drop the window surface or context, create them, report a
 * size change or draw a frame. EGL objects are created and destroyed only on that thread, inside
 * the lock. setRenderer must come after the config chooser and context factory are set, because it
 * starts the thread at once and the first surface creation calls both of them.
 */
package com.tencent.txmapsdk;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL thread for a raw Surface, in the manner of GLSurfaceView's: it owns the EGL display,
 * context and window surface, and drives the Renderer once the surface is there.
 */
public class EglFactory {
    public static final String TAG = "EglFactory";
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * When on, window surfaces keep their content after a swap, so a frame can be read back.
     */
    private static volatile boolean screenCaptureEnabled = false;

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        /**
         * Returns true when the frame was drawn and should be swapped to the screen.
         */
        boolean onDrawFrame(GL10 gl);

        /**
         * The GL thread is ending; called on it before the context goes.
         */
        void onDestroy();
    }

    /**
     * Guards every flag below and the event queue; each writer notifies on it so the render thread
     * re-checks its wait loop.
     */
    private final Object lock = new Object();
    private final ArrayList<Runnable> eventQueue = new ArrayList<>();
    private Surface surface;
    private Renderer renderer;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private boolean preserveContext;
    private int clientVersion = 2;
    private GLSurfaceView.EGLConfigChooser configChooser;
    private GLSurfaceView.EGLContextFactory contextFactory;

    private Thread thread;
    private boolean exitRequested;
    private boolean paused;
    private boolean stopped;
    private boolean hasSurface;
    private boolean sizeChanged;
    /**
     * Starts true so the first frame is drawn as soon as a sized surface exists, without any
     * requestRender call.
     */
    private boolean renderRequested = true;
    private int width;
    private int height;

    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface eglSurface;

    public EglFactory(Surface surface) {
        this.surface = surface;
        this.hasSurface = surface != null;
    }

    public static void enableScreenCapture(boolean enable) {
        screenCaptureEnabled = enable;
    }

    /**
     * Setting sizeChanged makes the render thread call onSurfaceChanged again for the new surface;
     * a null surface marks it gone, so the loop destroys the EGL surface on its next pass.
     */
    public void setSurface(Surface surface) {
        synchronized (lock) {
            this.surface = surface;
            hasSurface = surface != null;
            sizeChanged = true;
            lock.notifyAll();
        }
    }

    /**
     * Starts the GL thread; the EGL settings must be given before.
     */
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        startThread();
    }

    public void setRenderMode(int mode) {
        synchronized (lock) {
            renderMode = mode;
            lock.notifyAll();
        }
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        preserveContext = preserve;
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
        configChooser = chooser;
    }

    public void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory) {
        contextFactory = factory;
    }

    /**
     * Events run on the render thread ahead of any pending size change or draw, one per loop pass,
     * in queue order, and outside the lock.
     */
    public void queueEvent(Runnable runnable) {
        synchronized (lock) {
            eventQueue.add(runnable);
            lock.notifyAll();
        }
    }

    public void requestRender() {
        synchronized (lock) {
            renderRequested = true;
            lock.notifyAll();
        }
    }

    public void onPause() {
        synchronized (lock) {
            paused = true;
            lock.notifyAll();
        }
    }

    /**
     * Clearing stopped lets a context dropped by onStop be rebuilt on the next surface creation;
     * setting renderRequested forces one frame even in when-dirty mode.
     */
    public void onResume() {
        synchronized (lock) {
            paused = false;
            stopped = false;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * Like onPause, but the EGL context is let go even when it is to be preserved.
     */
    public void onStop() {
        synchronized (lock) {
            paused = true;
            stopped = true;
            lock.notifyAll();
        }
    }

    /**
     * Only a thread that has ended, for example after onDetachedFromWindow, is restarted; a live
     * thread is left alone.
     */
    public void onAttachedToWindow() {
        if (renderer != null && (thread == null || !thread.isAlive())) {
            startThread();
        }
    }

    /**
     * Asks the loop to quit and waits for it, so onDestroy and the EGL teardown have run when this
     * returns; the join is skipped on the render thread itself, which would otherwise wait on
     * itself forever.
     */
    public void onDetachedFromWindow() {
        synchronized (lock) {
            exitRequested = true;
            lock.notifyAll();
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        setSurface(holder.getSurface());
    }

    /**
     * The size is only recorded here; the render thread picks it up and calls onSurfaceChanged
     * with it before the next draw.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        synchronized (lock) {
            width = w;
            height = h;
            sizeChanged = true;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        setSurface(null);
    }

    /**
     * exitRequested is cleared so a thread started after a detach does not quit at once.
     */
    private void startThread() {
        synchronized (lock) {
            exitRequested = false;
        }
        thread = new Thread(this::guardedRun, "TXGLThread");
        thread.start();
    }

    private void guardedRun() {
        try {
            while (true) {
                Runnable event = null;
                boolean draw = false;
                boolean change = false;
                int w;
                int h;
                synchronized (lock) {
                    // Each pass checks the conditions in priority order and leaves with at most
                    // one job; when none applies it waits until some setter notifies.
                    while (true) {
                        if (exitRequested) {
                            return;
                        }
                        if (!eventQueue.isEmpty()) {
                            event = eventQueue.remove(0);
                            break;
                        }
                        // The window surface goes when the Surface is lost or on pause; the
                        // context goes only when stopped, or when paused without context
                        // preservation.
                        if ((!hasSurface || paused) && eglSurface != null) {
                            destroySurface();
                        }
                        if (context != null && (stopped || (paused && !preserveContext))) {
                            destroyContext();
                        }
                        // Nothing is created or drawn until surfaceChanged has given a positive
                        // size, so a Surface passed to the constructor stays idle until then.
                        if (hasSurface && !paused && width > 0 && height > 0) {
                            // A failed creation ends the thread; the finally block still calls
                            // onDestroy and tears EGL down.
                            if (eglSurface == null && !createSurface()) {
                                return;
                            }
                            if (sizeChanged) {
                                sizeChanged = false;
                                change = true;
                                break;
                            }
                            if (renderRequested) {
                                // In continuous mode the request stays set, so the next pass draws
                                // again; in when-dirty mode it clears, and the thread waits until
                                // requestRender, onResume or surfaceChanged sets it.
                                renderRequested = renderMode == RENDERMODE_CONTINUOUSLY;
                                draw = true;
                                break;
                            }
                        }
                        lock.wait();
                    }
                    // The size is copied under the lock so onSurfaceChanged gets a matching pair
                    // even if surfaceChanged runs meanwhile.
                    w = width;
                    h = height;
                }
                if (event != null) {
                    event.run();
                } else if (change) {
                    renderer.onSurfaceChanged((GL10) context.getGL(), w, h);
                } else if (draw && renderer.onDrawFrame((GL10) context.getGL())) {
                    egl.eglSwapBuffers(display, eglSurface);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // onDestroy runs before the surface and context are destroyed, so the renderer can
            // still release GL objects.
            renderer.onDestroy();
            synchronized (lock) {
                destroySurface();
                destroyContext();
            }
        }
    }

    /**
     * Makes the context on first use, then the window surface, and makes both current.
     */
    private boolean createSurface() {
        boolean newContext = false;
        // Display, config and context are built only when no context exists, so a surface
        // recreated after a pause with a preserved context reuses them.
        if (context == null) {
            egl = (EGL10) EGLContext.getEGL();
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            config = configChooser.chooseConfig(egl, display);
            context = contextFactory.createContext(egl, display, config);
            newContext = true;
        }
        eglSurface = egl.eglCreateWindowSurface(display, config, surface, null);
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE
                || !egl.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
            TXLogUtil.logErrorWithTag(TAG, "createSurface failed: 0x" + Integer.toHexString(egl.eglGetError())
                    + " client version " + clientVersion);
            // Cleared so the failed surface is not used or destroyed later.
            eglSurface = null;
            return false;
        }
        // Applied to the surface just made current, so the setting covers each newly created
        // window surface.
        if (screenCaptureEnabled) {
            EGL14.eglSurfaceAttrib(EGL14.eglGetCurrentDisplay(), EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW),
                    EGL14.EGL_SWAP_BEHAVIOR, EGL14.EGL_BUFFER_PRESERVED);
        }
        // onSurfaceCreated fires only for a fresh context; with a kept context the renderer's GL
        // objects are still valid.
        if (newContext) {
            renderer.onSurfaceCreated((GL10) context.getGL(), config);
        }
        // Forces an onSurfaceChanged call before the first draw on this surface.
        sizeChanged = true;
        return true;
    }

    private void destroySurface() {
        if (eglSurface != null) {
            // Unbinds first so the surface is no longer current when it is destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, eglSurface);
            eglSurface = null;
        }
    }

    private void destroyContext() {
        if (context != null) {
            contextFactory.destroyContext(egl, display, context);
            // The display is terminated along with the context, so the next createSurface
            // initializes EGL again from scratch.
            egl.eglTerminate(display);
            context = null;
        }
    }
}
