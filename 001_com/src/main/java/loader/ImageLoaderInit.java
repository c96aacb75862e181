package loader;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * Sets the image pipeline up once and keeps the config it was set up with, so decoders can reach
 * its pools.
 */
public class ImageLoaderInit {
    private static ImageLoaderInit instance;

    public final ImagePipelineConfig config;

    public ImageLoaderInit(ImagePipelineConfig config) {
        this.config = config;
    }

    public static synchronized void initialize(Context context, ImagePipelineConfig config) {
        if (instance != null) {
            return;
        }
        ImagePipelineFactory.initialize(config);
        instance = new ImageLoaderInit(config);
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized ImageLoaderInit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ImageLoaderInit was not initialized");
        }
        return instance;
    }

    public ImagePipelineConfig getConfig() {
        return config;
    }
}
