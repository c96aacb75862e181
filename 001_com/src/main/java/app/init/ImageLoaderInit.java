/*
 * Reports whether the Fresco image pipeline factory has been initialized and offers a singleton
 * whose ThreadPool wraps the BackgroundExecutor's executor. The holder class defers creating the
 * singleton, and with it the call to BackgroundExecutor.getInstance(), until the first
 * getInstance().
 */
package app.init;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.util.concurrent.Executor;

import app.image4.BackgroundExecutor;

/**
 * Whether the image pipeline has been set up, and the threads its background work runs on.
 */
public class ImageLoaderInit {

    public static class SingletonHolder {
        public static ImageLoaderInit instance = new ImageLoaderInit();
    }

    public final ThreadPool threadPool = new ThreadPool(BackgroundExecutor.getInstance().getExecutor());

    public static boolean isInitialized() {
        // This reflects the pipeline factory's state, not whether getInstance() was ever called.
        return ImagePipelineFactory.hasBeenInitialized();
    }

    public static ImageLoaderInit getInstance() {
        return SingletonHolder.instance;
    }

    public ThreadPool getThreadPool() {
        return threadPool;
    }

    public static class ThreadPool {
        public final Executor backgroundExecutor;

        public ThreadPool(Executor backgroundExecutor) {
            this.backgroundExecutor = backgroundExecutor;
        }

        public Executor getBackgroundExecutor() {
            return backgroundExecutor;
        }
    }
}
