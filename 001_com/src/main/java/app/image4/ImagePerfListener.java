/*
 * Collects timing and metadata for one image request at a time and turns them into an
 * ImageRequest2 report. Pipeline callbacks (g, j, b, a, f, h) read SystemClock.elapsedRealtime on
 * the calling thread. They then post the matching handle method to BackgroundExecutor's executor,
 * whose record methods write the shared per-request fields. A load is finished either at once or,
 * when deferFinish is set, by recordDisplay after notifyDisplayed; a failure is finished by
 * recordFailure. Finishing notifies the registered handlers, passes the report to the consumer
 * through reportIfValid, and calls reset so the fields are clear for the next request.
 */
package app.image4;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imagepipeline.image.EncodedImage;
import com.tencent.qqlive.modules.vb.image.impl.ImageManager;

import app.core.WeakListenerRegistry;
import app.http.HttpProvider;
import app.imagepipeline.PipelineContext;
import app.imagepipeline.ValueHolder;
import app.metrics.MetricsListener;
import app.request.ImageRequest2;
import imageload.BaseImageHandler;

import java.lang.ref.WeakReference;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ImagePerfListener implements i2.b, MetricsListener {
    /**
     * Upper bound reportIfValid applies to the total and callback times of loaded reports (300000
     * ms is five minutes). It is static, so it is shared by every instance.
     */
    public static int maxCostMs = 300000;

    /**
     * Merged extras of the current request, set by recordFailure or recordImageLoaded, copied into
     * the report and cleared by reset.
     */
    public Map<String, Object> extras;
    public String uriSource;
    public String origin;
    public String originSub;
    public String imageFormat;
    public long encodedSize;
    public int encodedWidth;
    public int encodedHeight;
    /**
     * Elapsed time at which the load result arrived; recordDisplay subtracts it from the display
     * time to get fetchTime.
     */
    public long requestStartTime;
    // start load delay
    public long startLoadDelay;
    /**
     * Set from the time g fired; recordByteCount subtracts it from the success time to get
     * waitTime.
     */
    public long queueTime;
    /**
     * Written directly on the thread that calls g, not through the executor; only reset clears it.
     */
    public long callbackTime;
    // waitTime = success time - queueTime
    public long waitTime;
    /**
     * Set by j and zeroed by recordImageLoaded; recordSource subtracts it to get
     * elapsedSinceEvent.
     */
    public long eventTime;
    public long elapsedSinceEvent;
    // fetch time
    public long fetchTime;
    /**
     * When true, a loaded report waits for recordDisplay before final handlers, the consumer and
     * reset run.
     */
    public boolean deferFinish;
    /**
     * Stays 0 until recordSource runs, which sets 1 for a cache hit and 2 otherwise.
     */
    public int sourceType = 0;
    public long byteCount;
    public ImageRequest2 currentInfo;
    public int errorCode;
    /**
     * Set only by recordImageLoaded and cleared by reset; recordDisplay does nothing while it is
     * false.
     */
    public boolean started;
    /**
     * When set, h reads the referenced view's measured size; a null or cleared reference gives 0 x
     * 0.
     */
    public WeakReference<View> viewRef;
    public int viewWidth, viewHeight;

    public int manualWidth;

    public boolean cacheHit;

    public boolean prefetch;

    public int retryTimes;

    public String originUrl;

    /**
     * Handlers notified by notifyListeners; which of them hear each stage depends on shouldHandle.
     */
    public final WeakListenerRegistry<BaseImageHandler> listeners = new WeakListenerRegistry<>();

    /**
     * Receives reports that pass reportIfValid; while it is null, nothing is reported, though
     * handlers are still notified.
     */
    public HttpProvider consumer;

    /**
     * The handle methods are the bodies that the callbacks post to the background executor; each
     * one just forwards to the matching record method.
     */
    private void handleSuccess(final long elapsedTime, final String requestId, final Map map) {
        recordByteCount(elapsedTime, requestId, map);
    }

    private void handleSubmit(final String requestId, final long elapsedTime) {
        setQueueTime(requestId, elapsedTime);
    }

    private void handleSource(final long elapsedTime, final String requestId, final boolean cacheHit) {
        recordSource(elapsedTime, requestId, cacheHit);
    }

    private void handleEventTime(final long elapsedTime, final String requestId) {
        setEventTime(elapsedTime, requestId);
    }

    private void handleFailure(String requestId, final Throwable throwable, final Map<String, Object> requestExtras, final Map<String, Object> commonExtras) {
        recordFailure(requestId, throwable, requestExtras, commonExtras);
    }

    private void handleImageLoaded(long elapsedTime, final String requestId, final Object result, final Map<String, Object> requestExtras,
                                  final Map<String, Object> commonExtras, int viewWidth, int viewHeight) {
        recordImageLoaded(elapsedTime, requestId, result, requestExtras, commonExtras, viewWidth, viewHeight);
    }

    private void handleDisplay(long elapsedTime) {
        recordDisplay(elapsedTime);
    }

    private void handleReset() {
        reset();
    }

    /**
     * Without a consumer, reportIfValid drops every report.
     */
    public ImagePerfListener(boolean deferFinish) {
        this.deferFinish = deferFinish;
    }

    public ImagePerfListener(boolean deferFinish, HttpProvider consumer) {
        this.deferFinish = deferFinish;
        this.consumer = consumer;
    }

    public final void setQueueTime(String requestId, long elapsedTime) {
        queueTime = elapsedTime;
    }

    /**
     * Example: if j set eventTime to 1000 and the source is known at 1250, elapsedSinceEvent is
     * 250. If j never ran, eventTime is 0 and the result is the raw clock reading.
     */
    public final void recordSource(long elapsedTime, String requestId, boolean fromCache) {
        cacheHit = fromCache;
        if (fromCache) {
            sourceType = 1;
        } else {
            sourceType = 2;
        }
        elapsedSinceEvent = elapsedTime - eventTime;
    }

    public final void setEventTime(long elapsedTime, String requestId) {
        eventTime = elapsedTime;
    }

    /**
     * Null handlers are ignored.
     */
    public void addListener(BaseImageHandler listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Returns a new HashMap, so neither input is modified. commonExtras is copied second and wins
     * on a duplicate key: {a:1} and {a:2} give {a:2}. A null map is skipped.
     */
    public final Map<String, Object> mergeMaps(Map<String, Object> requestExtras, Map<String, Object> commonExtras) {
        Map<String, Object> extras = new HashMap<>();
        if (requestExtras != null) {
            extras.putAll(requestExtras);
        }
        if (commonExtras != null) {
            extras.putAll(commonExtras);
        }
        return extras;
    }

    /**
     * A null map or a missing key gives an empty string; any other value is turned into text with
     * toString.
     */
    public final String getString(String key, Map<String, Object> requestExtras) {
        if (requestExtras == null) {
            return "";
        }
        Object val = requestExtras.get(key);
        return val == null ? "" : val.toString();
    }

    /**
     * Only a boxed Boolean counts; for example, the string "true" yields false.
     */
    public final boolean getBoolean(String key, Map<String, Object> requestExtras) {
        if (requestExtras == null) {
            return false;
        }
        Object val = requestExtras.get(key);
        return val instanceof Boolean ? (Boolean) val : false;
    }

    /**
     * Only a boxed Integer counts; a Long value yields 0.
     */
    public final int getInt(String key, Map<String, Object> requestExtras) {
        if (requestExtras == null) {
            return 0;
        }
        Object val = requestExtras.get(key);
        return val instanceof Integer ? (int) val : 0;
    }

    /**
     * Finishes a failed request. With null extras, it returns without notifying, reporting or
     * resetting.
     */
    public final void recordFailure(String requestId, Throwable throwable, Map<String, Object> extras, final Map<String, Object> commonExtras) {
        if (extras == null) {
            return;
        }

        // If caller_context holds a map, common extras are pushed into that map's extra_info
        // entry, then the context map is merged over the request extras so that its entries win on
        // duplicates.
        ValueHolder pipelineContext = (PipelineContext) extras.get("caller_context");
        if (pipelineContext != null && (pipelineContext.getValue() instanceof Map)) {
            Map ctxMap = (Map<String, Object>) pipelineContext.getValue();
            try {
                mergeExtraInfo(ctxMap, commonExtras);
                extras = mergeMaps(extras, ctxMap);
            }catch (ConcurrentModificationException e) {
                reset();
                return;
            }
        }

        uriSource = getString("uri_source", extras);
        origin = getString("origin", extras);
        originSub = getString("origin_sub", extras);
        imageFormat = getString("image_format", extras);
        // This is -1 unless the throwable is a decode failure for an unknown image format that
        // carries its encoded image.
        errorCode = getDecodeErrorCode(throwable);
        prefetch = getBoolean("prefetch", extras);
        encodedSize = getInt("encoded_size", extras);
        // An encoded size of -1 is stored as 0.
        if (encodedSize == -1) encodedSize = 0L;
        this.extras = extras;
        // The next three values are taken only when their type matches; otherwise the earlier
        // values stay, which are the zeros or nulls left by reset.
        Object urlObj = this.extras.get("origin_url");
        if (urlObj instanceof String) {
            originUrl = String.valueOf(urlObj);
        }
        Object retryTimesObj = this.extras.get("image_load_retry_times");
        if (retryTimesObj instanceof Integer) {
            retryTimes = (int) retryTimesObj;
        }
        Object manualWidthObj = this.extras.get("image_width_manual");
        if (manualWidthObj instanceof Integer) {
            manualWidth = (int) manualWidthObj;
        }

        // Builds the report from the fields just filled, marked as not loaded and carrying the
        // throwable.
        currentInfo = createInfo(false, throwable);

        this.currentInfo.setRequestId(requestId);
        // force is true, so every handler hears of the failure whatever its shouldHandle. The
        // failure report then skips the timing checks in reportIfValid and state is cleared.
        this.notifyListeners(currentInfo, true, false);
        reportIfValid(currentInfo);
        reset();
    }

    /**
     * Records a successful load. With null extras, nothing is recorded and started stays false, so
     * a later recordDisplay does nothing.
     */
    public final void recordImageLoaded(long elapsedTime, String requestId, Object result, Map<String, Object> extras, final Map<String, Object> commonExtras,
                                        int viewW, int viewH) {
        if (extras == null) {
            return;
        }
        // elapsedTime is when h fired; it is kept so that recordDisplay can measure fetchTime up
        // to display.
        this.requestStartTime = elapsedTime;
        this.started = true;

        // Same context merge as in recordFailure. On a concurrent change, state is reset and the
        // load is dropped.
        ValueHolder pipelineContext = (PipelineContext) extras.get("caller_context");
        if (pipelineContext != null && (pipelineContext.getValue() instanceof Map)) {
            Map ctxMap = (Map<String, Object>) pipelineContext.getValue();
            try {
                mergeExtraInfo(ctxMap, commonExtras);
                extras = mergeMaps(extras, ctxMap);
            }catch (ConcurrentModificationException e) {
                reset();
                return;
            }
        }

        uriSource = getString("uri_source", extras);
        origin = getString("origin", extras);
        originSub = getString("origin_sub", extras);
        imageFormat = getString("image_format", extras);
        prefetch = getBoolean("prefetch", extras);
        encodedSize = getInt("encoded_size", extras);
        encodedWidth = getInt("encoded_width", extras);
        encodedHeight = getInt("encoded_height", extras);
        viewWidth = viewW;
        viewHeight = viewH;
        this.extras = extras;
        // Example: time_start_load 5000 with the load at 5400 gives startLoadDelay 400. A missing
        // or non-Long value leaves startLoadDelay unchanged.
        Object startLoadTime = this.extras.get("time_start_load");
        if (startLoadTime instanceof Long) {
            startLoadDelay = elapsedTime - (long) startLoadTime;
        }
        Object urlObj = this.extras.get("origin_url");
        if (urlObj instanceof String) {
            originUrl = String.valueOf(urlObj);
        }
        Object retryTimesObj = this.extras.get("image_load_retry_times");
        if (retryTimesObj instanceof Integer) {
            retryTimes = (int) retryTimesObj;
        }
        Object manualWidthObj = this.extras.get("image_width_manual");
        if (manualWidthObj instanceof Integer) {
            manualWidth = (int) manualWidthObj;
        }
        // elapsedSinceEvent was already computed by recordSource, so clearing eventTime here does
        // not change the report.
        eventTime = 0L;
        // fetchTime is still 0 in this report; recordDisplay writes it later when finishing is
        // deferred.
        currentInfo = createInfo(true, null);

        // Only handlers whose shouldHandle is false hear about it here; the others wait for
        // recordDisplay, or hear below when not deferred.
        this.notifyListeners(currentInfo, false, false);

        // When not deferring, the final-stage handlers, the consumer and reset all run now, so a
        // later recordDisplay finds started false and does nothing.
        if (!deferFinish) {
            this.notifyListeners(currentInfo, false, true);
            reportIfValid(currentInfo);
            reset();
        }
    }

    /**
     * Acts only between a recorded load and the next reset, so a repeated display call is ignored.
     * Example: loaded at 2000 and displayed at 2150 gives fetchTime 150, set on the report already
     * built.
     */
    public final void recordDisplay(long elapsedTime) {
        if (started && currentInfo != null) {
            fetchTime = elapsedTime - requestStartTime;
            currentInfo.setFetchTime(fetchTime);

            this.notifyListeners(currentInfo, false, true);

            reportIfValid(currentInfo);
            reset();
        }
    }

    /**
     * Clears the per-request state. listeners, consumer, deferFinish and viewRef are kept across
     * requests.
     */
    public final void reset() {
        this.uriSource = null;
        this.imageFormat = null;
        this.origin = null;
        this.originSub = null;
        this.originUrl = null;
        this.manualWidth = 0;
        this.retryTimes = 0;
        this.errorCode = 0;
        this.encodedSize = 0;
        this.encodedWidth = 0;
        this.encodedHeight = 0;
        this.requestStartTime = 0;
        this.startLoadDelay = 0;
        this.byteCount = 0;
        this.queueTime = 0;
        this.callbackTime = 0;
        this.waitTime = 0;
        this.eventTime = 0;
        this.elapsedSinceEvent = 0;
        this.fetchTime = 0;
        this.extras = null;
        this.started = false;
        this.prefetch = false;
        this.sourceType = 0;
        this.cacheHit = false;
        this.currentInfo = null;
        this.viewWidth = 0;
        this.viewHeight = 0;
    }

    /**
     * Returns false for every input, so f never skips a failure.
     */
    public final boolean shouldIgnoreError(Map<String, Object> extras, Throwable throwable) {
        return false;
    }

    /**
     * There are three modes. force notifies every handler. finalOnly notifies handlers whose
     * shouldHandle is true. Otherwise, only handlers whose shouldHandle is false are notified. A
     * load therefore reaches each handler once, at the stage that handler asked for.
     */
    public final void notifyListeners(final ImageRequest2 info, final boolean force, final boolean finalOnly) {
        listeners.dispatch(new WeakListenerRegistry.ItemCallback<BaseImageHandler>() {
            @Override
            public void accept(BaseImageHandler listener) {
                if (force) {
                    listener.handle(info);
                } else {
                    if (finalOnly) {
                        if (listener.shouldHandle()) {
                            listener.handle(info);
                        }
                    } else {
                        if (!listener.shouldHandle()) {
                            listener.handle(info);
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the current field values into a new report; the caller supplies the loaded flag and
     * the error.
     */
    public final ImageRequest2 createInfo(boolean loaded, Throwable err) {
        ImageRequest2 requestInfo = new ImageRequest2();
        requestInfo.setLoaded(loaded);
        requestInfo.setUriSource(uriSource);
        requestInfo.setPrefetch(prefetch);
        requestInfo.setOrigin(origin);
        requestInfo.setOriginSub(originSub);
        requestInfo.setImageFormat(imageFormat);
        requestInfo.setEncodedSize(encodedSize);
        requestInfo.setEncodedWidth(encodedWidth);
        requestInfo.setEncodedHeight(encodedHeight);

        requestInfo.setByteCount(byteCount);
        requestInfo.setStartLoadDelay(startLoadDelay);
        requestInfo.setFetchTime(fetchTime);
        requestInfo.setWaitTime(waitTime);
        requestInfo.setElapsedSinceEvent(elapsedSinceEvent);
        requestInfo.setError(err);
        requestInfo.setExtras(extras);
        requestInfo.setManualWidth(manualWidth);
        requestInfo.setOriginUrl(originUrl);
        requestInfo.setSourceType(sourceType);
        requestInfo.setViewWidth(viewWidth);
        requestInfo.setViewHeight(viewHeight);
        requestInfo.setErrorCode(errorCode);
        requestInfo.setRetryTimes(retryTimes);

        requestInfo.setCacheHit(cacheHit);

        return requestInfo;
    }

    /**
     * Changes the context's own extra_info map in place. It does nothing unless both maps are
     * present and extra_info holds a Map. A concurrent change here surfaces as the
     * ConcurrentModificationException that its callers catch.
     */
    public final void mergeExtraInfo(Map<String, Object> ctxExtras, final Map<String, Object> commonExtras) {
        if (commonExtras == null || ctxExtras == null || !ctxExtras.containsKey("extra_info")) {
            return;
        }
        final Object obj = ctxExtras.get("extra_info");
        if (obj instanceof Map) {
            ((Map) obj).putAll(commonExtras);
        }
    }

    public void notifyDisplayed() {
        try {
            // The display time is read on the calling thread, so a delay in the executor does not
            // inflate fetchTime.
            final long elapsedTime = SystemClock.elapsedRealtime();
            // Any NullPointerException while getting the executor or posting is printed and
            // swallowed, so the caller never sees it.
            BackgroundExecutor.getInstance().getExecutor().execute(() -> ImagePerfListener.this.handleDisplay(elapsedTime));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // loaded reports with out-of-range timings are dropped
    public final void reportIfValid(ImageRequest2 requestInfo) {
        // A null report is ignored.
        if (requestInfo == null) return;
        // Without a consumer, nothing is reported.
        if (consumer != null) {
            if (requestInfo.isLoaded()) {
                // A loaded report is dropped if its total or callback time is negative or above
                // maxCostMs, if its queue or wait time is negative, or if queue plus wait exceeds
                // total. For example, queue 100 and wait 250 against a total of 300 is dropped.
                // Failure reports skip all these checks.
                if (requestInfo.getTotalTime() < 0 ||
                    requestInfo.getTotalTime() > maxCostMs) return;
                if (requestInfo.getQueueTime() < 0) return;
                if (requestInfo.getWaitTime() < 0) return;
                if (requestInfo.getCallbackTime() < 0 ||
                    requestInfo.getCallbackTime() > maxCostMs) return;
                if (requestInfo.getQueueTime() + requestInfo.getWaitTime() > requestInfo.getTotalTime()) return;
            }

            // after events check, report to consumer
            consumer.onImageInfo(requestInfo);
        }
    }

    public void requestReset() {
        try {
            // Runs reset through the same background executor as the handlers, not on the calling
            // thread.
            BackgroundExecutor.getInstance().getExecutor().execute(() -> ImagePerfListener.this.handleReset());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a code taken from the encoded image only for a DecodeException whose message
     * contains "unknown image format" and that carries an encoded image. A closed buffer, or any
     * other throwable including null, gives -1.
     */
    public final int getDecodeErrorCode(final Throwable throwable) {
        try {
            if (throwable instanceof DecodeException) {
                final String msg = throwable.getMessage();
                if (!TextUtils.isEmpty(msg) && msg.contains("unknown image format")) {
                    EncodedImage img = ((DecodeException) throwable).getEncodedImage();
                    if (img != null) return img.H();
                }
            }
        } catch (PooledByteBuffer.ClosedException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final Map<String, Object> getCommonExtras() {
        ImageManager.getInstance().getConfig().getCommonExtrasProvider();
        return null;
    }

    @Override
    public void g(final String requestId) {
        final long elapsedTime = SystemClock.elapsedRealtime();
        try {
            // callbackTime is stored at once on this thread, while the queue time is recorded
            // later through the executor.
            this.callbackTime = elapsedTime;
            BackgroundExecutor.getInstance().getExecutor().execute(() -> ImagePerfListener.this.handleSubmit(requestId, elapsedTime));
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void j(final String requestId) {
        final long elapsedTime = SystemClock.elapsedRealtime();
        try {
            // Posts recordSource's reference point, eventTime.
            BackgroundExecutor.getInstance().getExecutor().execute(() -> ImagePerfListener.this.handleEventTime(elapsedTime, requestId));
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void d(String requestId, Object callerContext, i2.b.a_2 requestContext) {

    }

    @Override
    public void i(String requestId, i2.b.a_2 requestContext) {

    }

    @Override
    public void e(String requestId) {

    }

    @Override
    public void b(final String requestId, final boolean fromCache) {
        // A negative clock reading is clamped to 0 before posting; fromCache decides sourceType in
        // recordSource.
        final long elapsedTime0 = SystemClock.elapsedRealtime();
        final long elapsedTime = elapsedTime0 < 0 ? 0 : elapsedTime0;
        try {
            BackgroundExecutor.getInstance().getExecutor().execute(() -> ImagePerfListener.this.handleSource(elapsedTime, requestId, fromCache));
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(final String requestId, final Map<String, String> metricsMap) {
        final long elapsedTime = SystemClock.elapsedRealtime();
        try {
            // Leads to recordByteCount, which computes waitTime and parses byteCount.
            BackgroundExecutor.getInstance().getExecutor().execute(() -> ImagePerfListener.this.handleSuccess(elapsedTime, requestId, metricsMap));
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void f(String requestId, final Throwable throwable, i2.b.a_2 requestContext) {
        try {
            // Entries of requestContext.a override those of requestContext.b. A null context gives
            // null extras, and recordFailure then returns early.
            final Map<String, Object> requestExtras = requestContext != null ? mergeMaps(requestContext.b, requestContext.a) : null;
            if (shouldIgnoreError(requestExtras, throwable)) {
                return;
            }

            // Common extras are looked up on this thread and passed along with the request extras
            // to the background handler.
            final Map<String, Object> commonExtras = getCommonExtras();
            BackgroundExecutor.getInstance().getExecutor().execute(() -> ImagePerfListener.this.handleFailure(requestId, throwable, requestExtras, commonExtras));
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void h(String requestId, final Object result, final i2.b.a_2 requestContext) {
        try {
            // Merged the same way as in f; null extras make recordImageLoaded return early.
            final Map<String, Object> requestExtras = requestContext != null ? mergeMaps(requestContext.b, requestContext.a) : null;
            final long elapsedTime = SystemClock.elapsedRealtime();
            final Map<String, Object> commonExtras = getCommonExtras();
            Executor executor = BackgroundExecutor.getInstance().getExecutor();
            // The view size is read here, before posting; a null reference or a collected view
            // gives 0 x 0.
            int viewW = 0, viewH = 0;
            if (viewRef != null) {
                View view = viewRef.get();
                viewW = view != null ? view.getMeasuredWidth() : 0;
                viewH = view != null ? view.getMeasuredHeight() : 0;
            }
            final int viewWidth = viewW;
            final int viewHeight = viewH;
            // The measured values are copied into final locals so the lambda can capture them.
            executor.execute(() -> ImagePerfListener.this.handleImageLoaded(elapsedTime, requestId, result, requestExtras,
                                                                             commonExtras, viewWidth, viewHeight));
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c(String requestId, Object result) {

    }

    /**
     * Example: queueTime 1000 and success at 1300 give waitTime 300. An empty byteCount string
     * sets 0. If the key is absent or the text cannot be parsed, the previous value stays, which
     * is 0 after reset.
     */
    public final void recordByteCount(long elapsedTime, String requestId, Map<String, String> map) {
        waitTime = elapsedTime - queueTime;
        if (map != null && map.containsKey("byteCount")) {
            final String countStr = map.get("byteCount");
            if (TextUtils.isEmpty(countStr)) {
                byteCount = 0L;
                return;
            }
            try {
                byteCount = Long.parseLong(countStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
