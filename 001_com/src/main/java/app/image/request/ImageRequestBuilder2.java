/*
 * Collects image-load settings in public fields and turns them into an ImageRequest2 through
 * build, which copies every field across and passes null to each callback setter. The constructor
 * seeds defaults, two of them worked out from the device's processor count. buildWithUserAgent
 * first replaces the builder's headers with a fresh map and then calls build, so its headers also
 * stay on the builder for later builds.
 */
package app.image.request;

import processing.Postprocessor;

import com.facebook.imagepipeline.producers.i0_2;

import imageload.BaseImageHandler;

import java.util.HashMap;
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

import com.tencent.qqlive.modules.vb.image.export.IVBImageRetryListener;

import provider.OptionalProvider;

public class ImageRequestBuilder2 {
   /**
    * Read once, when the class is initialized, and not updated if the processor count later
    * changes.
    */
   public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
   /**
    * Twice the processor count, guarded so a result below 1 falls back to 1; for example 4
    * processors give 8.
    */
   public static final int DEFAULT_POOL_SIZE = CPU_COUNT >= 1?CPU_COUNT * 2:1;
   /**
    * Caps the pool size at 5; for example 8 becomes 5, while 2 processors give 4.
    */
   public static final int MAX_CONCURRENT_REQUESTS = Math.min(DEFAULT_POOL_SIZE, 5);
   public OptionalProvider<ResultSubscriber> mainSupplier;
   public OptionalProvider<ResultSubscriber> prefetchSupplier;
   public boolean onlyFromCache;
   public boolean preview;
   public BitmapConfig bitmapConfig;
   public CacheFactory imageOptions;
   public boolean debugEnabled;
   public Vector3F colorMatrix;
   public Map<String, String> headers;
   public int maxWidth;
   public int maxHeight;
   public Executor executor;
   public float sampleRatio;
   public boolean autoRotate;
   public Postprocessor postprocessor;
   public int priority;
   public i0_2 requestListener;

   public long memoryLimit;
   public long diskLimit;
   public long fileLimit;
   public int cacheLevel;
   public HttpProvider fetchOptions;
   public ExecutorProvider bitmapTransform;
   public boolean progressive;
   public BaseImageHandler decodeOptions;
   public boolean pinned;
   public boolean allowDegradation;
   public boolean bigImage;

   public ImageRequestBuilder2() {
      // Both size defaults come from the processor-based constants, so an unchanged builder gives
      // different values on different devices.
      this.maxWidth = DEFAULT_POOL_SIZE;
      this.maxHeight = MAX_CONCURRENT_REQUESTS;
      this.autoRotate = false;
      this.sampleRatio = 1.0F;
      this.progressive = true;
      this.priority = -1;
      // 40 MB each
      this.memoryLimit = 41943040L;
      this.diskLimit = 41943040L;
      this.fileLimit = 41943040L;
   }

   /**
    * Each call creates a new request, but reference fields such as headers and the suppliers are
    * shared with the builder, not copied.
    */
   public ImageRequest2 build() {
      ImageRequest2 request = new ImageRequest2();
      request.setProgressive(this.progressive);
      request.setColorMatrix(this.colorMatrix);
      request.setHeaders(this.headers);
      request.setFetchListenerCallback((FetchListener)null);
      request.setMaxWidth(this.maxWidth);
      request.setMaxHeight(this.maxHeight);
      request.setExecutor(this.executor);
      request.setSampleRatio(this.sampleRatio);
      request.setAutoRotate(this.autoRotate);
      request.setPostprocessor(this.postprocessor);
      request.setPriority(this.priority);
      request.setCacheLevel(this.cacheLevel);
      request.setRequestListener(this.requestListener);
      request.setFetchOptions(this.fetchOptions);
      request.setBitmapTransform(this.bitmapTransform);
      request.setBitmapCallback((DefaultListener.Callback)null);
      request.setDecodeOptions(this.decodeOptions);
      request.setPinned(this.pinned);
      request.setResizeCallback((MapView2)null);
      request.setDiscardCallback((ScreenShotPresenter)null);
      request.setMemoryLimit(this.memoryLimit);
      request.setDiskLimit(this.diskLimit);
      request.setFileLimit(this.fileLimit);
      request.setAllowDegradation(this.allowDegradation);
      request.setBigImage(this.bigImage);
      request.setRetryListener((IVBImageRetryListener)null);
      request.setOnlyFromCache(this.onlyFromCache);
      request.setPrefetchSupplier(this.prefetchSupplier);
      request.setMainSupplier(this.mainSupplier);
      request.setBitmapConfig(this.bitmapConfig);
      request.setImageOptions(this.imageOptions);
      request.setDebugEnabled(this.debugEnabled);
      request.setRequestCallback((RouteShareApi)null);
      request.setDecodeCallback((BinderProvider)null);
      request.setPreview(this.preview);
      return request;
   }

   public ImageRequest2 buildWithUserAgent(String suffix) {
      // If the property is unset, string concatenation below writes the text "null" at the start
      // of the agent.
      String agent = System.getProperty("http.agent");
      // A new map replaces any headers set earlier on this builder, so those headers are dropped.
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Accept", "image/webp");
      headers.put("User-Agent", agent + " ExampleApp_AndroidPhone " + suffix);
      // Stored on the builder, so any later build call without new headers sends these same two
      // headers.
      this.setHeaders(headers);
      return this.build();
   }

   public ImageRequestBuilder2 setHeaders(Map<String, String> headers) {
      this.headers = headers;
      // Returns the builder itself so calls can be chained.
      return this;
   }
}
