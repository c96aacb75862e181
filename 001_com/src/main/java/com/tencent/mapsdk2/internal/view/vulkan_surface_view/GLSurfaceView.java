/*
 * Drives the renderer from one background thread. The UI-thread callbacks only update flags under
 * the lock and notify, while guardedRun waits for work and makes one renderer call per pass
 * outside the lock. Each pass takes the first of these that applies: exit, queued event, surface
 * create, surface destroy, size change or draw. setRenderer must be called to start the thread
 * before surface callbacks can reach the renderer. On exit the thread calls onSurfaceDestroyed if
 * the renderer still holds a surface, then destroyEngine.
 */
package com.tencent.mapsdk2.internal.view.vulkan_surface_view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * SurfaceView with a render thread for a Vulkan renderer. The renderer draws into the holder's
 * surface itself, so no EGL context is made and the GL arguments it receives are null.
 */
public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);

        void onSurfaceDestroyed();

        void destroyEngine();
    }

    /**
     * Guards every field below it and is the monitor both threads wait on; each state change ends
     * with notifyAll so the waiting side re-checks its conditions.
     */
    private final Object lock = new Object();
    private final ArrayList<Runnable> eventQueue = new ArrayList<>();
    private Renderer renderer;
    private Thread renderThread;
    private boolean exitRequested;
    private boolean paused;
    private boolean hasSurface;
    /**
     * hasSurface follows the holder, while surfaceReady follows the renderer: it is true only
     * between a finished onSurfaceCreated and the matching onSurfaceDestroyed, and only the render
     * thread writes it.
     */
    private boolean surfaceReady;
    private boolean sizeChanged;
    private boolean renderRequested = true;
    private int width;
    private int height;

    public GLSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /**
     * Starts the render thread; call once, from the constructor of the subclass.
     */
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        renderThread = new Thread(this::guardedRun, "VulkanRenderThread");
        renderThread.start();
    }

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

    public void onResume() {
        synchronized (lock) {
            paused = false;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            hasSurface = true;
            lock.notifyAll();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        synchronized (lock) {
            width = w;
            height = h;
            sizeChanged = true;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * Waits until the render thread has told the renderer, since the surface is gone once this
     * returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            hasSurface = false;
            lock.notifyAll();
            // Keeps waiting until the render thread has run onSurfaceDestroyed and cleared
            // surfaceReady, or has died; if interrupted, it restores the interrupt flag and
            // returns early.
            while (surfaceReady && renderThread != null && renderThread.isAlive()) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Ends the render thread, which destroys the engine on its way out.
     */
    @Override
    protected void onDetachedFromWindow() {
        synchronized (lock) {
            exitRequested = true;
            lock.notifyAll();
        }
        // Joining from the render thread itself would wait forever, so that case is skipped;
        // otherwise the caller blocks until destroyEngine has run.
        if (renderThread != null && renderThread != Thread.currentThread()) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        super.onDetachedFromWindow();
    }

    private void guardedRun() {
        while (true) {
            Runnable event = null;
            boolean create = false;
            boolean destroy = false;
            boolean change = false;
            boolean draw = false;
            int w;
            int h;
            synchronized (lock) {
                while (true) {
                    if (exitRequested) {
                        break;
                    }
                    // Queued events come before any surface work, so they run even without a
                    // surface, one per pass, in the order they were queued.
                    if (!eventQueue.isEmpty()) {
                        event = eventQueue.remove(0);
                        break;
                    }
                    if (hasSurface && !surfaceReady) {
                        create = true;
                        break;
                    }
                    if (!hasSurface && surfaceReady) {
                        destroy = true;
                        break;
                    }
                    // The flag is cleared under the lock, so a surfaceChanged arriving while
                    // onSurfaceChanged runs sets it again and brings another pass with the newer
                    // size.
                    if (surfaceReady && sizeChanged) {
                        change = true;
                        sizeChanged = false;
                        break;
                    }
                    // Example: on the first surface, surfaceCreated leaves width and height at 0,
                    // so only create runs; after surfaceChanged supplies a size, the next passes
                    // run change and then draw.
                    if (surfaceReady && !paused && renderRequested && width > 0 && height > 0) {
                        draw = true;
                        break;
                    }
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        exitRequested = true;
                    }
                }
                // The size is copied under the lock so onSurfaceChanged gets a matching width and
                // height even if the UI thread updates them during the call.
                w = width;
                h = height;
            }
            if (event != null) {
                event.run();
            } else if (create) {
                renderer.onSurfaceCreated(null, null);
                synchronized (lock) {
                    surfaceReady = true;
                }
            } else if (destroy) {
                renderer.onSurfaceDestroyed();
                synchronized (lock) {
                    surfaceReady = false;
                    lock.notifyAll();
                }
            } else if (change) {
                renderer.onSurfaceChanged(null, w, h);
            } else if (draw) {
                renderer.onDrawFrame(null);
            } else {
                // Reached only when exitRequested ended the wait loop, since every other way out
                // of it sets exactly one action.
                break;
            }
        }
        if (surfaceReady) {
            renderer.onSurfaceDestroyed();
        }
        renderer.destroyEngine();
        synchronized (lock) {
            surfaceReady = false;
            lock.notifyAll();
        }
    }
}
