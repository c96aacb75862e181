/*
 * Stores the Fresco pipeline and drawee configs in a process-wide instance, so that init() can
 * keep them early and start() can initialize Fresco with them later. init() must run before
 * getInstance(), which throws otherwise. A later init() replaces the stored instance. start()
 * initializes Fresco only if that has not happened yet, so repeated calls do nothing more.
 */
package app.imageloader;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Keeps the loader's pipeline and drawee settings from init until start sets the loader up.
 */
public class ImageLoaderInit {
    private static volatile ImageLoaderInit instance;

    private final Context context;
    private final ImagePipelineConfig config;
    private final DraweeConfig draweeConfig;

    private ImageLoaderInit(Context context, ImagePipelineConfig config, DraweeConfig draweeConfig) {
        this.context = context;
        this.config = config;
        this.draweeConfig = draweeConfig;
    }

    public static synchronized void init(Context context, ImagePipelineConfig config, DraweeConfig draweeConfig) {
        // Only the application context is kept, so the long-lived instance does not hold on to the
        // caller's context.
        instance = new ImageLoaderInit(context.getApplicationContext(), config, draweeConfig);
    }

    public static ImageLoaderInit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ImageLoaderInit was not initialized");
        }
        return instance;
    }

    public synchronized void start() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, config, draweeConfig);
        }
    }
}
