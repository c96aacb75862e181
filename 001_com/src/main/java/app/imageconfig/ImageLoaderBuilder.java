/*
 * Gathers disk-cache, request header, decoder and executor settings through chained setters and
 * turns them into a Fresco ImagePipelineConfig in build(). Each setter only stores its argument
 * and returns the builder, so settings can be given in any order before build(). build() always
 * installs an HttpUrlConnectionNetworkFetcher that carries the stored headers and the default
 * timeout. It adds the decoder config and an executor supplier only when they were set. The nested
 * ProviderExecutorSupplier routes each kind of pipeline work to one of the ExecutorProvider's
 * executors.
 */
package app.imageconfig;

import android.content.Context;

import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Collects the loader settings and turns them into the pipeline config.
 */
public class ImageLoaderBuilder {
    private final Context context;
    /**
     * Defaults to false, so build() turns the disk cache off unless setCacheEnabled(true) was
     * called.
     */
    private boolean cacheEnabled;
    private Map<String, String> headers;
    private ImageDecoderConfig svgConfig;
    private ExecutorProvider executorProvider;

    private ImageLoaderBuilder(Context context) {
        this.context = context;
    }

    public static ImageLoaderBuilder create(Context context) {
        return new ImageLoaderBuilder(context);
    }

    public ImageLoaderBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ImageLoaderBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public ImageLoaderBuilder setSvgConfig(ImageDecoderConfig svgConfig) {
        this.svgConfig = svgConfig;
        return this;
    }

    public ImageLoaderBuilder setExecutorProvider(ExecutorProvider executorProvider) {
        this.executorProvider = executorProvider;
        return this;
    }

    public ImagePipelineConfig build() {
        // The headers map is handed to the fetcher as stored, so it is null when setHeaders was
        // never called.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                .setDiskCacheEnabled(cacheEnabled)
                .setNetworkFetcher(new HttpUrlConnectionNetworkFetcher(null, headers,
                        HttpUrlConnectionNetworkFetcher.HTTP_DEFAULT_TIMEOUT));
        // When no decoder config was set, the pipeline keeps its own.
        if (svgConfig != null) {
            builder.setImageDecoderConfig(svgConfig);
        }
        if (executorProvider != null) {
            builder.setExecutorSupplier(new ProviderExecutorSupplier(executorProvider));
        }
        return builder.build();
    }

    /**
     * Hands the pipeline's work to the provider's executors.
     */
    static class ProviderExecutorSupplier implements ExecutorSupplier {
        private final ExecutorProvider provider;
        /**
         * This executor does not come from the provider: each supplier starts its own
         * single-thread scheduled executor, so there is one per build() call that has a provider.
         */
        private final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();

        ProviderExecutorSupplier(ExecutorProvider provider) {
            this.provider = provider;
        }

        @Override
        public Executor forLocalStorageRead() {
            return provider.getDiskExecutor();
        }

        @Override
        public Executor forLocalStorageWrite() {
            return provider.getCacheExecutor();
        }

        @Override
        public Executor forDecode() {
            return provider.getDecodeExecutor();
        }

        @Override
        public Executor forBackgroundTasks() {
            // General background tasks run on the provider's network executor.
            return provider.getNetworkExecutor();
        }

        @Override
        public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
            return scheduled;
        }

        @Override
        public Executor forLightweightBackgroundTasks() {
            // Lightweight background tasks and thumbnail production both run on the file executor.
            return provider.getFileExecutor();
        }

        @Override
        public Executor forThumbnailProducer() {
            return provider.getFileExecutor();
        }
    }
}
