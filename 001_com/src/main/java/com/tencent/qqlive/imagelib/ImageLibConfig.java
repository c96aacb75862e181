/*
 * Static holder for the image library's settings and its one-time startup. Setters store the
 * network fetcher, pool factory, trim ratio, host-verifier mode and options object in static
 * fields. The initialize overloads read these through getCommonBuilder when building the pipeline
 * config, so a setting only takes effect if made before initialization. Setup runs
 * ImageLibSetup.init, then ImageLoaderInit.init with the built config and logging listener. It
 * then registers a listener with NetworkListenerHub, stores the application context and marks init
 * as finished.
 */
package com.tencent.qqlive.imagelib;

import pool.PoolFactory;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;

import app.core.NetworkListenerHub;
import app.imagefetch.SslHttpClientFactory;
import reporter.NetPipelineReporter;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.cache.BitmapCountingMemoryCacheFactory;
import com.facebook.imagepipeline.producers.NetworkFetcher;

import loader.ImageLoaderInit;
import loader.Logging;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import options.RequestOptionsBuilder;

import executor.ThreadPoolFactory;

import pipeline.ProducerListener;
import pipeline.ResultSubscriber;

import setup.ImageLibSetup;

import builder.ExecutorProvider;
import builder.ImageLoaderBuilder;

import config.ImageCacheConfig;

import common.OptionalProvider;

/**
 * 图片配置管理类
 */
@Keep
public class ImageLibConfig {

    private static final String TAG = "ImageLibConfig";

    public static final int CONNECTION_TIMEOUT_MOBILE = 15000;
    public static final int READ_TIMEOUT_MOBILE = 30000;
    public static final int CONNECTION_TIMEOUT_WIFI = 10000;
    public static final int READ_TIMEOUT_WIFI = 20000;
    private static Context sContext;
    private static int sHostVerifierMode;
    private static NetworkFetcher mOkHttpNetworkFetcher;
    private static NetPipelineReporter sNetPipelineReporter;
    private static PoolFactory mPoolFactory;
    private static boolean sBitmapCacheUseLru = true;
    private static float sTrimRatio = 1.f;
    private static int sImageFadeDuration = -1;
    /**
     * Boxed so that null means not computed yet; see isDebuggable.
     */
    private static Boolean sIsDebuggable;

    /**
     * Never null, because setConfig ignores null.
     */
    private static ImageConfigOptions sConfig = ImageConfigOptions.DEFAULT;
    /**
     * Flipped to true at the end of either initialize overload that takes headers; read by
     * hasInitFinished.
     */
    private static AtomicBoolean sHasInitFinished = new AtomicBoolean(false);
    private static final NetworkListenerHub.NetworkListener sIMemoryWarningListener = new NetworkListenerHub.NetworkListener() {};

    /**
     * Reads FLAG_DEBUGGABLE from the application info once and caches it. Before initialize has
     * stored sContext, it returns false without caching, so a later call after init still computes
     * the real value.
     */
    public static boolean isDebuggable() {
        if (sIsDebuggable == null && sContext != null) {
            sIsDebuggable = (0 != (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }

        return sIsDebuggable != null ?
                sIsDebuggable : false;
    }


    public static void setHostVerifierMode(int hostVerifierMode) {
        sHostVerifierMode = hostVerifierMode;
    }



    /**
     * Options supplied by the host through setConfig; getCommonBuilder queries
     * isNetworkFetcherEnabled and getRequestListener when building the pipeline.
     */
    public interface ImageConfigOptions {

        boolean isDebugLogging();

        /**
         * 是否使用自定义的网络请求器
         */
        boolean isNetworkFetcherEnabled();

        ExecutorProvider getRequestListener();

        /**
         * 获取加载任务的执行器
         */
        Executor getExecutor();

        ImageConfigOptions DEFAULT = new ImageConfigOptions() {
            @Override
            public boolean isDebugLogging() {
                return false;
            }

            @Override
            public boolean isNetworkFetcherEnabled() {
                return false;
            }

            @Override
            public ExecutorProvider getRequestListener() {
                return null;
            }

            @Override
            public Executor getExecutor() {
                // Each call builds a new pool with no core threads and up to 64 threads that exit
                // after 30 idle seconds. The SynchronousQueue hands each task straight to a
                // thread, so with all 64 busy a new task is rejected by the default policy.
                return new ThreadPoolExecutor(0, 64,
                        30, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        new ThreadFactory() {
                            // Per-factory counter that gives each thread a numbered name starting
                            // at 0.
                            public AtomicInteger threadCount = new AtomicInteger();
                            @Override
                            public Thread newThread(final Runnable r) {
                                return new Thread(null, r, "OkHttpNetworkFetcher-Thread-" + threadCount.getAndIncrement());
                            }
                        });
            }
        };
    }


    /**
     * Null is ignored, so sConfig keeps its previous value.
     */
    public static void setConfig(ImageConfigOptions config) {
        if (config != null) {
            sConfig = config;
        }
    }

    public static ImageConfigOptions getConfig() {
        return sConfig;
    }

    public static void setImageFadeDuration(int imageFadeDuration) {
        sImageFadeDuration = imageFadeDuration;
    }

    public static int getImageFadeDuration() {
        return sImageFadeDuration;
    }

    public static void setBitmapCacheUseLru(boolean bitmapCacheUseLru) {
        sBitmapCacheUseLru = bitmapCacheUseLru;
    }

    /**
     * 检查图片库是否已经初始化，未初始化则进行初始化
     */
    public static void checkInit(Context context) {
        if (!ImageLoaderInit.isInitialized()) {
            initialize(context);
        }
    }

    public static void initialize(Context context) {
        // Same guard as checkInit. The overloads that take headers have no such guard and run
        // setup every time they are called.
        if (ImageLoaderInit.isInitialized()) {
            return;
        }

        // Default headers ask for WebP and append a client tag to the system http.agent string.
        String userAgent = System.getProperty("http.agent");
        HashMap<String, String> heads = new HashMap<String, String>();
        heads.put("Accept", "image/webp");
        heads.put("User-Agent", userAgent + " TencentVideo_AndroidPhone ");

        initialize(context, heads);
    }

    public static void initialize(Context context, HashMap<String, String> heads) {
        // ImageLibSetup.init fills this listener builder before ImageLoaderInit.init consumes
        // b.build(), so the two calls must stay in this order.
        final Logging.ListenerBuilder b = Logging.newListenerBuilder();
        ImageLibSetup.init(context, b);
        ImageLoaderInit.init(context, getCommonBuilder(context)
            .setHeaders(heads).setConnectTimeout(CONNECTION_TIMEOUT_MOBILE)
                        .setReadTimeout(READ_TIMEOUT_MOBILE)
            .setRequestOptions(new RequestOptionsBuilder().build())
            .build(), b.build());
        NetworkListenerHub.getInstance().register(sIMemoryWarningListener);
        // The context is stored only after the loader is initialized, so isDebuggable returns
        // false for any call made during init.
        sContext = context.getApplicationContext();
        // compareAndSet only moves false to true; later calls leave the flag true.
        sHasInitFinished.compareAndSet(false, true);
    }

    /**
     * Same steps as the overload above, with the given ProducerListener added to the config.
     */
    public static void initialize(Context context, HashMap<String, String> heads, ProducerListener listener) {
        final Logging.ListenerBuilder b = Logging.newListenerBuilder();
        ImageLibSetup.init(context, b);
        ImageLoaderInit.init(context, getCommonBuilder(context)
            .setHeaders(heads).setConnectTimeout(CONNECTION_TIMEOUT_MOBILE)
            .setReadTimeout(READ_TIMEOUT_MOBILE).setProducerListener(listener)
            .setRequestOptions(new RequestOptionsBuilder().build())
            .build(), b.build());
        NetworkListenerHub.getInstance().register(sIMemoryWarningListener);
        sContext = context.getApplicationContext();
        sHasInitFinished.compareAndSet(false, true);
    }


    private static OptionalProvider<ResultSubscriber> getMemoryCacheSupplier(final ImageCacheConfig imageCacheConfig) {
        throw new NullPointerException();
    }

    private static DiskCacheConfig getMainDiskCacheConfig(final Context context, final ImageCacheConfig imageCacheConfig) {
        DiskCacheConfig.newBuilder(context);
        throw new NullPointerException();
    }

    /**
     * Reads the static settings at call time. A custom network fetcher is used only when the
     * options enable it, and one set through setNetworkFetcher is preferred over a new
     * SslHttpClientFactory fetcher. The executor supplier is replaced only when getRequestListener
     * is non-null. Downsampling is always on, the bitmap cache is counting LRU with sTrimRatio,
     * and the disk cache uses the base directory image_cache_small.
     */
    private static ImageLoaderBuilder.ImagePipelineConfigBuilder getCommonBuilder(final Context context) {
        ImageLoaderBuilder.ImagePipelineConfigBuilder builder = ImageLoaderBuilder.newBuilder(context);
        if (sConfig.isNetworkFetcherEnabled()) {
            if (mOkHttpNetworkFetcher != null) {
                builder.setNetworkFetcher(mOkHttpNetworkFetcher);
            } else {
                builder.setNetworkFetcher(SslHttpClientFactory.createFetcher());
            }
        }
        if (sConfig.getRequestListener() != null) {
            builder.setExecutorSupplier(sConfig.getRequestListener());
        }
        return builder.setDownsampleEnabled(true)
            .setImageCacheFactory(ImageLibSetup.createImageCacheFactory(context))
            .setExecutorFactory(ThreadPoolFactory.create())
                .setHostVerifierMode(sHostVerifierMode)
            .setBitmapMemoryCacheType(BitmapCountingMemoryCacheFactory.CacheType.COUNTING_LRU_WITH_TRIM_RATIO)
            .setTrimRatio(sTrimRatio)
            .setPoolFactory(mPoolFactory)
            .setDiskCacheConfig(DiskCacheConfig.newBuilder(context).setBaseDirectoryName("image_cache_small").build());
    }

    @Keep
    public static void initialize(Context context, ImageCacheConfig imageCacheConfig) {
        throw new IllegalArgumentException("imageCacheConfig must not be null");
    }

    public static NetPipelineReporter getNetPipelineReporter() {
        return sNetPipelineReporter;
    }

    public static boolean hasInitFinished() {
        return sHasInitFinished.get();
    }

    /**
     * Used only if set before initialize and only when isNetworkFetcherEnabled returns true.
     */
    public static void setNetworkFetcher(NetworkFetcher networkFetcher) {
        mOkHttpNetworkFetcher = networkFetcher;
    }

    public static void setNetPipelineReporter(NetPipelineReporter netPipelineReporter) {
        sNetPipelineReporter = netPipelineReporter;
    }

    public static void setPoolFactory(PoolFactory poolFactory) {
        mPoolFactory = poolFactory;
    }

    /**
     * Like the other setters, read only when getCommonBuilder runs; the float is passed by value,
     * so later changes do not reach an already built config.
     */
    public static void setTrimRatio(float trimRatio) {
        sTrimRatio = trimRatio;
    }

}
