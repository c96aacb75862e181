/**
 * Stand-in for the native map renderer's frames (its GL thread, which draws only on a GL surface
 * that the host does not have) and its pixel read-back, as Robolectric shadows on 001_com's test
 * class path.
 */
package com.tencent.wecarnavi;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.tencent.mapsdk2.jni.TXMapJni;
import com.tencent.txmapsdk.FrameTask;
import com.tencent.txmapsdk.MapEngineController;
import com.tencent.txmapsdk.RenderTaskQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The renderer's frames and snapshot: a task queued for the GL thread (a map snapshot) is run by
 * the engine's frames on a render thread of its own, as the GL thread does on a car, frame after
 * frame until the queue holds no task; the native snapshot reads back a blank frame (the map's
 * clear colour, nothing being drawn) of the asked size.
 */
public final class EngineRenderShadows {

    private EngineRenderShadows() {
    }

    /** The GL thread: frames are drawn at 60 per second while tasks wait in an engine's queue. */
    static final ExecutorService RENDER_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TXGLThread");
        thread.setDaemon(true);
        return thread;
    });

    /** The map's clear colour (#f0f3f7, opaque), as the native read-back's R, G, B, A bytes. */
    static final byte[] CLEAR_RGBA = {(byte) 0xF0, (byte) 0xF3, (byte) 0xF7, (byte) 0xFF};

    /** Replaces the GL thread's frames for a queued task: they run as soon as it is queued. */
    @Implements(value = MapEngineController.class, isInAndroidSdk = false)
    public static class ShadowMapEngineController {
        @RealObject
        MapEngineController engine;

        @Implementation
        protected void addGLRunnable(FrameTask task) {
            reflector(EngineReflector.class, engine).addGLRunnable(task);
            RENDER_THREAD.execute(() -> drawFrames(engine));
        }

        static void drawFrames(MapEngineController engine) {
            for (RenderTaskQueue queue = engine.glRunnableQueue; queue != null && hasTasks(queue);
                    queue = engine.glRunnableQueue) {
                engine.runFrame(null);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        static boolean hasTasks(RenderTaskQueue queue) {
            for (int i = 0; i < queue.priorityQueues.size(); i++) {
                if (!queue.priorityQueues.get(i).isEmpty()) {
                    return true;
                }
            }
            return false;
        }
    }

    @ForType(MapEngineController.class)
    interface EngineReflector {
        @Direct
        void addGLRunnable(FrameTask task);
    }

    /** Replaces the renderer's pixel read-back: the frame is blank, in the clear colour. */
    @Implements(value = TXMapJni.class, isInAndroidSdk = false)
    public static class ShadowTXMapJni {
        @Implementation
        protected static boolean nativeSnapshot(long nativeHandler, int x, int y, int width, int height, byte[] buffer) {
            if (nativeHandler == 0 || buffer == null || buffer.length < width * height * 4) {
                return false;
            }
            for (int i = 0; i < width * height * 4; i += 4) {
                System.arraycopy(CLEAR_RGBA, 0, buffer, i, 4);
            }
            return true;
        }
    }
}
