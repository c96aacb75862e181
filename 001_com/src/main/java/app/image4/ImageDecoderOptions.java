/*
 * Collects load-time measurements for image pipeline requests by acting as a producer-context
 * listener that keeps one ImagePerfListener per request id in prefetchTasks. onRequestStart stamps
 * the start time and, subject to the sampling config, creates and registers the listener.
 * Network-fetch and decode producer start and finish events are then forwarded to it, and
 * onRequestSuccess or onRequestFailure reports the outcome and removes the entry. Requests without
 * an id, or with no registered listener because sampling skipped them, are ignored by every later
 * callback, and the set from getListeners starts with this instance itself.
 */
package app.image4;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.tencent.qqlive.modules.vb.image.impl.ImageManagerImpl;

import imagelistener.ProducerContextListener;
import imagerequest.RequestListener;
import imagesdk.LoadTimeSampler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ImageDecoderOptions implements ProducerContextListener {
    public Set<ProducerContextListener> listeners;
    /**
     * Keyed by the id from getRequestId; an entry exists from onRequestStart until
     * onRequestSuccess or onRequestFailure removes it.
     */
    public ConcurrentHashMap<String, ImagePerfListener> prefetchTasks = new ConcurrentHashMap<>();

    public ImageDecoderOptions() {
        this.listeners = new HashSet<>();
        this.listeners.add(this);
    }

    @Override
    public void onUltimateProducerReached(@NonNull ProducerContext context, @NonNull String producerName, boolean interrupted) {

    }

    @Override
    public void onProducerStart(@NonNull ProducerContext context, @NonNull String producerName) {
        String requestId = getRequestId(context);

        // Only these two producer names are timed; any other producer returns before the id is
        // used.
        boolean isNwProducer = TextUtils.equals(producerName, "NetworkFetchProducer");
        boolean isDcProducer = TextUtils.equals(producerName, "DecodeProducer");

        if (!isNwProducer && !isDcProducer) {
            return;
        }

        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        ImagePerfListener perfListener = prefetchTasks.get(requestId);
        if (perfListener == null) {
            return;
        }

        if (isNwProducer) {
            perfListener.onNetworkFetchStart(requestId);

        } else if (isDcProducer) {
            perfListener.onDecodeStart(requestId);
        }
    }

    @Override
    public void onRequestStart(@NonNull ProducerContext context) {
        String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // A repeated start for an id that already has a listener returns early, keeping the first
        // listener and its recorded request time.
        if (prefetchTasks.containsKey(requestId)) {
            return;
        }

        // Stored before the sampling check, so every new request gets a start timestamp even when
        // no listener is created for it.
        context.getExtras().put("time_start_load", SystemClock.elapsedRealtime());

        LoadTimeSampler totalLoadTimeSampler = ImageManagerImpl.getInstance().getLoadTimeSampler();

        // With sampling enabled, a listener is created only when a sampler exists and shouldSample
        // agrees; with sampling disabled, every request gets one.
        if (ImageManagerImpl.getInstance().getConfig().isSamplingEnabled()) {
            if (null != totalLoadTimeSampler && totalLoadTimeSampler.shouldSample()) {
                ImagePerfListener listener = new ImagePerfListener(false, ImageManagerImpl.getInstance().getLoadTimeSampler());
                listener.onRequestEventTime(requestId);
                prefetchTasks.put(requestId, listener);
            }
        } else {
            ImagePerfListener listener = new ImagePerfListener(false, ImageManagerImpl.getInstance().getLoadTimeSampler());
            listener.onRequestEventTime(requestId);
            prefetchTasks.put(requestId, listener);
        }
    }

    @Override
    public void onProducerFinishWithCancellation(@NonNull ProducerContext context, @NonNull String producerName, Map<String, String> extraMap) {

    }

    @Override
    public void onRequestSuccess(@NonNull ProducerContext context) {
        String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        ImagePerfListener listener = prefetchTasks.get(requestId);
        if (listener == null) {
            return;
        }

        // Marks the extras as a prefetch load before they are wrapped in the RequestContext handed
        // to the perf listener; extraInfo starts as an empty map.
        context.getExtras().put("prefetch", true);
        RequestListener.RequestContext extraMap = new RequestListener.RequestContext();
        extraMap.extras = context.getExtras();
        extraMap.extraInfo = new HashMap<>();

        listener.onLoadSuccess(requestId, null, extraMap);

        // Removed after reporting, so a later request reusing this id is treated as new by
        // onRequestStart.
        prefetchTasks.remove(requestId);
    }

    @Override
    public boolean requiresExtraMap(@NonNull ProducerContext context, @NonNull String producerName) {
        // Always asks for the extra map, which onProducerFinishWithSuccess passes on to
        // onDecodeFinish.
        return true;
    }

    @Override
    public void onRequestCancellation(@NonNull ProducerContext context) {

    }

    @Override
    public void onRequestFailure(@NonNull ProducerContext context, Throwable t) {
        String requestId = getRequestId(context);
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        ImagePerfListener listener = prefetchTasks.get(requestId);
        if (listener == null) {
            return;
        }

        context.getExtras().put("prefetch", true);
        RequestListener.RequestContext extraMap = new RequestListener.RequestContext();
        extraMap.extras = context.getExtras();
        extraMap.extraInfo = new HashMap<>();

        listener.onLoadFailure(requestId, t, extraMap);

        prefetchTasks.remove(requestId);
    }

    @Override
    public void onProducerFinishWithSuccess(@NonNull ProducerContext context, @NonNull String producerName, Map<String, String> extraMap) {
        String requestId = getRequestId(context);

        boolean isNwProducer = TextUtils.equals(producerName, "NetworkFetchProducer");
        boolean isDcProducer = TextUtils.equals(producerName, "DecodeProducer");

        if (!isNwProducer && !isDcProducer) {
            return;
        }

        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        ImagePerfListener perfListener = prefetchTasks.get(requestId);
        if (perfListener == null) {
            return;
        }

        if (isNwProducer) {
            perfListener.onNetworkFetchFinish(requestId, true);

        } else if (isDcProducer) {
            perfListener.onDecodeFinish(requestId, extraMap);
        }
    }


    @Override
    public void onProducerFinishWithFailure(@NonNull ProducerContext context, String producerName, Throwable t, Map<String, String> extraMap) {

    }

    @Override
    public void onProducerEvent(@NonNull ProducerContext context, @NonNull String producerName, @NonNull String eventName) {

    }

    /**
     * Returns the string form of the "id" extra, or an empty string when the context is null,
     * fails the m() check, has null or empty extras, or has no id; every caller treats the empty
     * result as a reason to skip.
     */
    public final String getRequestId(ProducerContext context) {
        String requestId = "";

        if (context == null || !context.m() || context.getExtras() == null || context.getExtras().size() == 0) {
            return requestId;
        }

        Object obj = context.getExtras().get("id");
        if (obj != null) {
            requestId = obj.toString();
        }

        return requestId;
    }

    public Set<ProducerContextListener> getListeners() {
        return listeners;
    }
}
