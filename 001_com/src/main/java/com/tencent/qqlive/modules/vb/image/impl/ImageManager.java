/*
 * Holds one process-wide image loader setup: init builds a pipeline configuration from an
 * ImageRequest2, adds disk caches and a network fetcher, and hands it to ImageLoaderInit once. The
 * state it records (config, httpProvider, fetcherConfig, maxRetryCount) is read back through the
 * getters, which return their starting values until init has run. init and its two configure
 * helpers must run in that order, because the helpers write into the same builder before build is
 * called. Callers reach the shared instance through getInstance.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.content.Context;

import cache.CacheConfig;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.FileCache;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.cache.BitmapCountingMemoryCacheFactory;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.PriorityNetworkFetcher;

import image.codecs.ArrayListFactory;
import image.codecs.DecoderRegistry;

import image.util.OkHttpClientFactory;

import monitor.RequestHelper;
import monitor.RequestListener;

import dalnotro.VBDalnoTroManager;

import loader.ImageLoaderInit;
import loader.Logging;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import fetcher.OkHttpNetworkFetcher;
import producer.ProducerDataSource;
import producer.ProgressiveJpegConfig;

import okhttp3.OkHttpClient;

import memory.CacheFactory;

import datasource.DataSource2;
import datasource.ProducerListener;
import datasource.ResultSubscriber;

import pipeline.DataSourceSupplierFactory;
import pipeline.ImageLoaderBuilder;
import pipeline.ImagePipelineFactory;

import provider.DefaultListener;
import provider.HttpProvider;

import viewListener.RequestInfo;
import viewListener.RequestListenerSet;

import app.image.request.ImageRequest2;
import app.image.request.ImageRequestBuilder2;
import app.image.request.OperationChain;

import imageload.BaseImageHandler;

import core.ContextHolder;
import core.DefaultHttpProvider;
import core.ImageDecoderOptions;
import core.MemoryTrimCallback;
import core.ThreadPoolFactory;

import supplier.OptionalProvider;

public class ImageManager {

    /**
     * Copied from config.getPriority() at the end of the first init; zero until then.
     */
    public int maxRetryCount;
    /**
     * Head of an operation chain that is built only when the config has a color matrix; otherwise
     * it stays null, and getRequestListener passes it on as null.
     */
    public OperationChain fetcherConfig;
    /**
     * Rebuilt from the config's fetch options on every init call, including calls made after the
     * pipeline already exists.
     */
    public HttpProvider httpProvider;
    public final int connectTimeout = 20000;
    /**
     * Guards the one-time setup in init; it is set last, after the pipeline and fetcher state are
     * in place.
     */
    public boolean initialized = false;
    /**
     * Passed as the last argument to ImageLoaderInit.initialize; nothing shown changes it from
     * true.
     */
    public boolean debugEnabled = true;
    public CacheConfig dataSource = new CacheConfig();
    /**
     * The same trimmer is registered with the Context in init and also given to the pipeline
     * builder.
     */
    public final MemoryTrimCallback memoryTrimmer = new MemoryTrimCallback();
    /**
     * Holds the first config passed to init, or the default built when that config was null; later
     * init calls do not replace it.
     */
    public ImageRequest2 config;
    public final ConcurrentHashMap<String, WeakReference<DataSource>> pendingDataSources =
            new ConcurrentHashMap<>();

    /**
     * The instance lives in a static field of this nested class, so it is created when the holder
     * is first initialized, which the JVM does once and thread-safely on the first getInstance
     * call.
     */
    public static class SingletonHolder {
        public static ImageManager getInstance() {
            return SingletonHolder.instance;
        }

        public static ImageManager instance = new ImageManager();
    }

    public static ImageManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public ImageManager() {

    }

    public ImageRequest2 getConfig() {
        return config;
    }

    public final DataSourceSupplierFactory createDataSourceSupplier() {
        // All three variants build the same ProducerDataSource from the same arguments; only the
        // disk cache the caller passes differs between default, small and extra requests.
        return new DataSourceSupplierFactory() {
            @Override
            public DataSource2 createDefault(FileCache diskCache, RequestInfo requestInfo, RequestListenerSet listenerSet, Executor readExecutor, Executor writeExecutor, ProducerListener producerListener) {
                return new ProducerDataSource(diskCache, requestInfo, listenerSet, readExecutor, writeExecutor, producerListener);
            }

            @Override
            public DataSource2 createSmall(FileCache diskCache, RequestInfo requestInfo, RequestListenerSet listenerSet, Executor readExecutor, Executor writeExecutor, ProducerListener producerListener) {
                return new ProducerDataSource(diskCache, requestInfo, listenerSet, readExecutor, writeExecutor, producerListener);
            }

            @Override
            public DataSource2 createExtra(FileCache diskCache, RequestInfo requestInfo, RequestListenerSet listenerSet, Executor readExecutor, Executor writeExecutor, ProducerListener producerListener) {
                return new ProducerDataSource(diskCache, requestInfo, listenerSet, readExecutor, writeExecutor, producerListener);
            }
        };
    }

    public CacheFactory createBitmapCache() {
        return ImagePipelineFactory.getInstance().getBitmapCache();
    }

    /**
     * A new listener is built on each call from fetcherConfig, which is non-null only after an
     * init whose config had a color matrix.
     */
    public RequestListener getRequestListener() {
        return RequestHelper.createListener(this.fetcherConfig);
    }

    public int getMaxRetryCount() {
        return this.maxRetryCount;
    }

    public HttpProvider getHttpProvider() {
        return this.httpProvider;
    }

    public DefaultListener getDefaultListener() {
        return null;
    }

    /**
     * Null before init stores a config; after that, the decode options of the stored config.
     */
    public BaseImageHandler getMonitorConfig() {
        return this.config == null ? null : this.config.getDecodeOptions();
    }

    /**
     * Synchronized so that two threads cannot both pass the initialized check and build the
     * pipeline twice. The context holder and httpProvider are refreshed on every call, but the
     * branch below runs only on the first call, so a later config changes only the HTTP provider.
     */
    public synchronized void init(Context context, ImageRequest2 config) {
        ContextHolder.getInstance().init(context);
        // A null config is replaced by one built from ImageRequestBuilder2, so every later step
        // can dereference it.
        if (config == null) {
            config = new ImageRequestBuilder2().buildWithUserAgent("");
        }

        this.httpProvider = new DefaultHttpProvider(config.getFetchOptions());
        if (!this.initialized) {
            this.config = config;
            // Trimming is turned off for preview configs.
            this.memoryTrimmer.setTrimEnabled(!config.isPreview());
            context.registerComponentCallbacks(this.memoryTrimmer);
            VBDalnoTroManager.getInstance().setListener(config.getFetchListener());
            // Fixed settings here include a 15000 ms connect timeout, a 30000 ms read timeout and
            // downsampling always on; a debug-enabled config selects the counting LRU cache with
            // trim ratio, and any other config the plain counting LRU.
            ImageLoaderBuilder.ImagePipelineConfigBuilder builder = ImageLoaderBuilder.newBuilder(context).setAllowDegradation(config.isAllowDegradation()).setOnlyFromCache(config.isOnlyFromCache()).setProgressiveJpegConfig(new ProgressiveJpegConfig()).setMemoryTrimCallback(this.memoryTrimmer).setReadTimeout(30000).setConnectTimeout(15000).setDataSourceSupplierFactory(this.createDataSourceSupplier()).setThreadPool((new ThreadPoolFactory()).create()).setDecoderOptions((new ImageDecoderOptions()).build()).setSampleRatio(config.getSampleRatio()).setPostprocessor(config.getPostprocessor()).setDownsampleEnabled(true).setListeners(ArrayListFactory.createList()).setDecoderRegistry(DecoderRegistry.buildRegistry(context)).setCacheLevel(config.getCacheLevel()).setBitmapTransform(config.getBitmapTransform()).setMemoryCacheType(config.isDebugEnabled() ? BitmapCountingMemoryCacheFactory.CacheType.COUNTING_LRU_WITH_TRIM_RATIO : BitmapCountingMemoryCacheFactory.CacheType.COUNTING_LRU).setBitmapConfig(config.getBitmapConfig()).setImageOptions(config.getImageOptions());
            // Both helpers write into this builder, so they must run before builder.build() below.
            this.configureDiskCaches(context, config, builder);
            this.configureNetworkFetcher(config, builder);
            // Optional settings are applied only when present; otherwise the builder's own
            // defaults stay in place.
            if (config.getHeaders() != null) {
                builder.setHeaders(config.getHeaders());
            }

            if (config.getPrefetchSupplier() != null) {
                builder.setPrefetchSupplier(config.getPrefetchSupplier());
            }

            OptionalProvider<ResultSubscriber> supplier = config.getMainSupplier();
            if (supplier != null) {
                builder.setMainSupplier(supplier);
            }

            // Components are registered into the logging builder, then both builders are built and
            // passed to ImageLoaderInit together.
            Logging.Builder loggingBuilder = Logging.newBuilder();
            DecoderRegistry.registerComponents(context, loggingBuilder);
            ImageLoaderInit.initialize(context, builder.build(), loggingBuilder.build(), this.debugEnabled);
            if (config.getColorMatrix() != null) {
                this.fetcherConfig = (new OperationChain.Builder()).addColorMatrix(config.getColorMatrix()).getHead();
            }

            this.maxRetryCount = config.getPriority();
            config.getBitmapCallback();
            this.initialized = true;
        }
    }

    /**
     * Does nothing if any argument is null. Each of the three disk caches gets its own directory
     * and is configured only when its limit is positive: the main size comes from getMemoryLimit,
     * the small one from getDiskLimit and the extra one from getFileLimit. For example, a small
     * limit of 0 and an extra limit of 50 MB configure only the extra cache.
     */
    public final void configureDiskCaches(Context context, ImageRequest2 config, ImageLoaderBuilder.ImagePipelineConfigBuilder builder) {
        if (context != null && config != null && builder != null) {
            long cacheLimit = config.getMemoryLimit();
            if (cacheLimit > 0L) {
                builder.setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context).setBaseDirectoryName("image_cache_default").setMaxCacheSize(cacheLimit).build());
            }

            long cacheLimitSmall = config.getDiskLimit();
            if (cacheLimitSmall > 0L) {
                builder.setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(context).setBaseDirectoryName("image_cache_small").setMaxCacheSize(cacheLimitSmall).build());
            }

            long cacheLimitExtra = config.getFileLimit();
            if (cacheLimitExtra > 0L) {
                builder.setExtraDiskCacheConfig(DiskCacheConfig.newBuilder(context).setBaseDirectoryName("image_cache_extra").setMaxCacheSize(cacheLimitExtra).build());
            }

        }
    }

    /**
     * Whichever fetcher is chosen, it is wrapped in a PriorityNetworkFetcher before it reaches the
     * builder; isAutoRotate decides between the two built-in fallbacks.
     */
    public final void configureNetworkFetcher(ImageRequest2 config, ImageLoaderBuilder.ImagePipelineConfigBuilder builder) {
        // Without a configured fetcher, fall back to OkHttp or HttpURLConnection
        NetworkFetcher fetcher = config.getRequestListener();
        if (fetcher == null) {
            if (config.isAutoRotate()) {
                // The client is built from the config's max width and height.
                OkHttpClient client = OkHttpClientFactory.createClient(config.getMaxWidth(), config.getMaxHeight());
                Executor callbackExecutor = config.getExecutor();
                if (callbackExecutor == null) {
                    // With no core threads and a SynchronousQueue, tasks are never queued: each
                    // goes to an idle thread or a new one, up to 64, and idle threads exit after
                    // 30 seconds. A 65th concurrent task is rejected by the executor's default
                    // policy.
                    callbackExecutor = new ThreadPoolExecutor(0, 64, 30L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                        public final AtomicInteger threadCounter = new AtomicInteger();

                        @Override
                        public Thread newThread(Runnable runnable) {
                            // Numbering starts at 0, and the counter belongs to this factory, so
                            // thread names are unique within this pool.
                            return new Thread(null, runnable, "OkHttpNetworkFetcher-Thread-" + this.threadCounter.getAndIncrement());
                        }
                    });
                }

                fetcher = new OkHttpNetworkFetcher(client, callbackExecutor);
            } else {
                fetcher = new HttpUrlConnectionNetworkFetcher(15000, 30000);
            }
        }

        // The last argument is getMaxWidth() minus one, capped at 3: a max width of 10 gives 3,
        // and a max width of 2 gives 1.
        builder.setNetworkFetcher(new PriorityNetworkFetcher<>(fetcher, true, config.getMaxWidth(), Math.min(config.getMaxWidth() - 1, 3)));
    }
}
