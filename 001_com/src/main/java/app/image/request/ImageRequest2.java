/*
 * Carries the settings for one image load as public fields with matching getters and setters, and
 * does no loading itself. ImageRequestBuilder2.build makes a new instance and copies each builder
 * field in through the setters. Its starting values are therefore the builder's defaults
 * (progressive on, priority -1, sample ratio 1.0, 40 MB limits), not Java's zero defaults. Because
 * every field is public, callers can read or overwrite any value without the accessors, and
 * nothing here checks ranges or nulls.
 */
package app.image.request;

import processing.Postprocessor;

import com.facebook.imagepipeline.producers.i0_2;
import com.tencent.qqlive.modules.vb.image.export.IVBImageRetryListener;

import imageload.BaseImageHandler;

import java.util.Map;
import java.util.concurrent.Executor;

import config.BitmapConfig;
import config.CacheFactory;

import result.ResultSubscriber;

import threading.ExecutorProvider;

import callbacks.BinderProvider;
import callbacks.DefaultListener;
import callbacks.HttpProvider;
import callbacks.MapView2;
import callbacks.RouteShareApi;
import callbacks.ScreenShotPresenter;

import provider.OptionalProvider;

public class ImageRequest2 {
   /**
    * Stays false unless the builder's preview flag was set before build.
    */
   public boolean preview;
   public boolean onlyFromCache;
   /**
    * The main and prefetch suppliers are kept as two separate references; build copies each from
    * the builder unchanged, and either may be null.
    */
   public OptionalProvider<ResultSubscriber> mainSupplier;
   public OptionalProvider<ResultSubscriber> prefetchSupplier;
   public CacheFactory imageOptions;
   public BitmapConfig bitmapConfig;
   public boolean debugEnabled;
   /**
    * Compared by value through Vector3F.equals, so two requests built with equal component values
    * hold equal matrices even when the objects differ.
    */
   public Vector3F colorMatrix;
   /**
    * Holds whatever map the caller passed, by reference; with buildWithUserAgent this is a fresh
    * map holding only Accept and User-Agent.
    */
   public Map<String, String> headers;
   /**
    * When built with builder defaults, this equals ImageRequestBuilder2.DEFAULT_POOL_SIZE, for
    * example 8 on a four-processor device.
    */
   public int maxWidth;
   /**
    * When built with builder defaults, this equals ImageRequestBuilder2.MAX_CONCURRENT_REQUESTS,
    * which never exceeds 5.
    */
   public int maxHeight;
   public Executor executor;
   /**
    * Builder default is 1.0F; plain construction here would leave 0.0F.
    */
   public float sampleRatio;
   public Postprocessor postprocessor;
   public boolean autoRotate;
   /**
    * Builder default is -1, so a request from an untouched builder carries -1 rather than 0.
    */
   public int priority;
   public i0_2 requestListener;
   /**
    * The memory, disk and file limits are byte counts, each 41943040 (40 × 1024 × 1024) when the
    * builder's defaults are kept.
    */
   public long memoryLimit;
   public long diskLimit;
   public long fileLimit;
   /**
    * No builder default is set, so this is 0 unless the caller changes it.
    */
   public int cacheLevel;
   public HttpProvider fetchOptions;
   public ExecutorProvider bitmapTransform;
   /**
    * Defaults to true through the builder, unlike the other boolean flags, which start false.
    */
   public boolean progressive;
   public BaseImageHandler decodeOptions;
   public boolean pinned;
   public boolean allowDegradation;
   public boolean bigImage;

   public boolean isProgressive() {
      return this.progressive;
   }

   public boolean isOnlyFromCache() {
      return this.onlyFromCache;
   }

   public boolean isPreview() {
      return this.preview;
   }

   public boolean isAllowDegradation() {
      return this.allowDegradation;
   }

   public void setMainSupplier(OptionalProvider<ResultSubscriber> mainSupplier) {
      this.mainSupplier = mainSupplier;
   }

   public void setProgressive(boolean progressive) {
      this.progressive = progressive;
   }

   public void setPrefetchSupplier(OptionalProvider<ResultSubscriber> prefetchSupplier) {
      this.prefetchSupplier = prefetchSupplier;
   }

   public void setOnlyFromCache(boolean onlyFromCache) {
      this.onlyFromCache = onlyFromCache;
   }

   public void setColorMatrix(Vector3F colorMatrix) {
      this.colorMatrix = colorMatrix;
   }

   public void setRequestCallback(RouteShareApi callback) {
   }

   public void setPreview(boolean preview) {
      this.preview = preview;
   }

   public void setBitmapTransform(ExecutorProvider bitmapTransform) {
      this.bitmapTransform = bitmapTransform;
   }

   public void setFileLimit(long fileLimit) {
      this.fileLimit = fileLimit;
   }

   public void setResizeCallback(MapView2 callback) {
   }

   public void setDebugEnabled(boolean debugEnabled) {
      this.debugEnabled = debugEnabled;
   }

   public void setImageOptions(CacheFactory imageOptions) {
      this.imageOptions = imageOptions;
   }

   public void setCacheLevel(int cacheLevel) {
      this.cacheLevel = cacheLevel;
   }

   /**
    * Stores the reference itself, so later changes the caller makes to the same map show up in
    * this request.
    */
   public void setHeaders(Map<String, String> headers) {
      this.headers = headers;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   public void setDecodeCallback(BinderProvider callback) {
   }

   public void setFetchOptions(HttpProvider fetchOptions) {
      this.fetchOptions = fetchOptions;
   }

   public void setRetryListener(IVBImageRetryListener listener) {
   }

   public void setFetchListenerCallback(FetchListener listener) {
   }

   public void setMemoryLimit(long memoryLimit) {
      this.memoryLimit = memoryLimit;
   }

   public void setMaxWidth(int maxWidth) {
      this.maxWidth = maxWidth;
   }

   public void setMaxHeight(int maxHeight) {
      this.maxHeight = maxHeight;
   }

   public OptionalProvider<ResultSubscriber> getMainSupplier() {
      return this.mainSupplier;
   }

   public void setExecutor(Executor executor) {
      this.executor = executor;
   }

   public OptionalProvider<ResultSubscriber> getPrefetchSupplier() {
      return this.prefetchSupplier;
   }

   public void setRequestListener(i0_2 requestListener) {
      this.requestListener = requestListener;
   }

   public Vector3F getColorMatrix() {
      return this.colorMatrix;
   }

   public void setPinned(boolean pinned) {
      this.pinned = pinned;
   }

   public ExecutorProvider getBitmapTransform() {
      return this.bitmapTransform;
   }

   public void setDiscardCallback(ScreenShotPresenter callback) {
   }

   public long getFileLimit() {
      return this.fileLimit;
   }

   public void setPostprocessor(Postprocessor postprocessor) {
      this.postprocessor = postprocessor;
   }

   /**
    * The name argument is not consulted; every name gets the same debugEnabled value.
    */
   public boolean isDebugEnabledFor(String name) {
      return this.debugEnabled;
   }

   public void setBitmapConfig(BitmapConfig bitmapConfig) {
      this.bitmapConfig = bitmapConfig;
   }

   public CacheFactory getImageOptions() {
      return this.imageOptions;
   }

   public void setDiskLimit(long diskLimit) {
      this.diskLimit = diskLimit;
   }

   public void setSampleRatio(float sampleRatio) {
      this.sampleRatio = sampleRatio;
   }

   public int getCacheLevel() {
      return this.cacheLevel;
   }

   public Map<String, String> getHeaders() {
      return this.headers;
   }

   public void setBitmapCallback(DefaultListener.Callback callback) {
   }

   public int getPriority() {
      return this.priority;
   }

   public void setAllowDegradation(boolean allowDegradation) {
      this.allowDegradation = allowDegradation;
   }

   public HttpProvider getFetchOptions() {
      return this.fetchOptions;
   }

   public void setAutoRotate(boolean autoRotate) {
      this.autoRotate = autoRotate;
   }

   public FetchListener getFetchListener() {
      return null;
   }

   public void setDecodeOptions(BaseImageHandler decodeOptions) {
      this.decodeOptions = decodeOptions;
   }

   public long getMemoryLimit() {
      return this.memoryLimit;
   }

   public void setBigImage(boolean bigImage) {
      this.bigImage = bigImage;
   }

   public int getMaxWidth() {
      return this.maxWidth;
   }

   public int getMaxHeight() {
      return this.maxHeight;
   }

   public Executor getExecutor() {
      return this.executor;
   }

   public i0_2 getRequestListener() {
      return this.requestListener;
   }

   public boolean isPinned() {
      return this.pinned;
   }

   public ScreenShotPresenter getDecodeCallback() {
      return null;
   }

   public Postprocessor getPostprocessor() {
      return this.postprocessor;
   }

   public BitmapConfig getBitmapConfig() {
      return this.bitmapConfig;
   }

   public long getDiskLimit() {
      return this.diskLimit;
   }

   public float getSampleRatio() {
      return this.sampleRatio;
   }

   public DefaultListener.Callback getBitmapCallback() {
      return null;
   }

   public boolean isAutoRotate() {
      return this.autoRotate;
   }

   public BaseImageHandler getDecodeOptions() {
      return this.decodeOptions;
   }
}
