package app.imageloader;

import com.facebook.drawee.backends.pipeline.DraweeConfig;

/**
 * Drawee-side settings of the image loader: drawable factories and listeners.
 */
public class Logging {
    public static ListenerBuilder newListenerBuilder() {
        return new ListenerBuilder();
    }

    public static class ListenerBuilder extends DraweeConfig.Builder {
    }
}
