/*
 * Receives callbacks for an image pipeline request: its start, its success or failure, and its
 * timing. Between start and end, it also receives each producer step's start, events and finish by
 * success, failure or cancellation. The requestId ties the producer callbacks to the request they
 * serve.
 */
package imagelistener;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

/**
 * Hears a request's start and end and each producer step of the image pipeline that serves it.
 */
public interface ProducerListener {

    void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch);

    void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch);

    void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch);

    void onRequestEventTime(String requestId);

    void onProducerStart(String requestId, String producerName);

    void onProducerEvent(String requestId, String producerName, String eventName);

    void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap);

    void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map<String, String> extraMap);

    void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap);

    void onUltimateProducerReached(String requestId, String producerName, boolean successful);

    boolean requiresExtraMap(String requestId);
}
