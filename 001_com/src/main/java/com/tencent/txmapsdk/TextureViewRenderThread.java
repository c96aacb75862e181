/*
 * Render thread for a SurfaceTexture: it sets up EGL on start, and each frame runs queued tasks,
 * updates pause state, draws through MapGLRenderer and swaps buffers. Other threads reach it only
 * through flags and FrameTask objects on a RenderTaskQueue, so pause, resume and surface-size
 * changes happen on the render thread between frames. On quit, tasks still queued run before EGL
 * is released.
 */
package com.tencent.txmapsdk;

import android.graphics.SurfaceTexture;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import javax.microedition.khronos.opengles.GL10;

public class TextureViewRenderThread extends LooperThread {
    public volatile boolean paused = false;
    public volatile boolean surfaceDetached = false;
    /**
     * Volatile because quit and cancelQuit write it from the calling thread while the render loop
     * reads it.
     */
    public volatile boolean quitRequested = false;
    public MapGLRenderer surfaceListener;
    public EglHelper eglHolder;
    public SurfaceTexture surfaceTexture;
    public RenderTaskQueue eventQueue;

    public TextureViewRenderThread(SurfaceTexture surfaceTexture, MapGLRenderer surfaceListener, EglHelper eglHandler) {
        super("TextureViewRenderThread");
        setLooperPriority(-1);
        this.surfaceTexture = surfaceTexture;
        this.surfaceListener = surfaceListener;
        this.eglHolder = eglHandler;
        eventQueue = new RenderTaskQueue();
    }


    @Override
    public boolean renderFrame() {
        // Queued tasks run before the state check, so a pause or resume queued since the last
        // frame already applies to this one.
        eventQueue.runFrame(null);

        if (quitRequested) {
            return false;
        }
        updateRenderState();
        if (surfaceDetached) {
            return false;
        }

        // Draw errors are logged and swallowed so one bad frame does not end the thread; buffers
        // swap only when onDrawFrame returns true.
        try {
            boolean swap = surfaceListener.onDrawFrame(getGLContext());
            if (swap) {
                eglHolder.getEgl().eglSwapBuffers(eglHolder.getDisplay(), eglHolder.getSurface());
            }
        } catch (Throwable e) {
            TXLogUtil.logInfoWithTag("TXTexturView", "onDrawFrame error" + e.getMessage());
        }

        return false;
    }

    @Override
    public void onThreadQuit() {
        TXLogUtil.logWarn("[TXTextureView TXGLRenderer] onThreadQuit " + (surfaceListener == null));

        // Tasks still queued run before the EGL teardown, while the context is still valid.
        if (eventQueue != null) {
            eventQueue.runFrame(null);
        }
        eglHolder.release();
    }

    @Override
    public void onThreadStart() {
        TXLogUtil.logWarn("[TXTextureView TXGLRenderer] onThreadStart " + (surfaceListener == null));

        // EGL must be set up first, since getGLContext reads the context from the helper.
        eglHolder.initialize(surfaceTexture);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated(getGLContext(), eglHolder.getEglConfig());
        }

    }

    public void onSurfaceChanged2(final int width, final int height) {
        if (eventQueue != null) {
            // Deferred to the render thread; unlike queueEvent this does not wake an idle thread,
            // so it runs with the next frame.
            FrameTask task = new FrameTask(new Runnable() {
                @Override
                public void run() {
                    if (surfaceListener != null) {
                        surfaceListener.onSurfaceChanged(getGLContext(), width, height);
                    }
                }
            });
            task.setType("TXMap-onSurfaceChanged");
            eventQueue.enqueue(task);
        }
    }

    public final GL10 getGLContext() {
        return (GL10) eglHolder.getEglContext().getGL();
    }

    public final void renderIfNeeded() {
        if (idle) {
            wakeUp();
        }
    }

    /**
     * Compares paused with surfaceDetached: pausing detaches and idles the thread, unpausing
     * reattaches it and clears idle, and a still-detached thread whose idle flag was cleared is
     * idled again.
     */
    public final void updateRenderState() {

        if (paused && !surfaceDetached) {
            surfaceDetached = true;
            idle = true;
        } else if (!paused && surfaceDetached) {
            surfaceDetached = false;
            idle = false;
        } else if (surfaceDetached && !idle) {
            idle = true;
        }
    }

    /**
     * Waking an idle thread lets the next renderFrame see the flag and return before drawing.
     */
    public void quit() {
        quitRequested = true;
        renderIfNeeded();
    }

    public void cancelQuit() {
        quitRequested = false;
    }

    public void queueEvent(final Runnable runnable) {
        if (runnable != null && eventQueue != null) {
            FrameTask task = new FrameTask(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
            task.setType("ITXMapHolder-queueEvent");
            eventQueue.enqueue(task);
            renderIfNeeded();
        }
    }

    public void requestRender() {
        wakeUp();
    }

    public void pause() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (!surfaceDetached && !paused) {
                    paused = true;
                }
            }
        });
    }

    public void resume() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (surfaceDetached || paused) {
                    paused = false;
                }
            }
        });
    }
}
