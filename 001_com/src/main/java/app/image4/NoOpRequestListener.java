/*
 * Implements RequestListener with empty callbacks, so registering it observes no request or
 * producer event. requiresExtraMap returns false for every request id, so this listener declares
 * that it never needs an extras map. It can stand in wherever a RequestListener is required but no
 * tracking is wanted.
 */
package app.image4;

import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

public class NoOpRequestListener implements RequestListener {
    @Override
    public void onProducerStart(String requestId, String producerName) {

    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {

    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable error, Map<String, String> extras) {

    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {

    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        return false;
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extras) {

    }

    @Override
    public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extras) {

    }

    @Override
    public void onUltimateProducerReached(String requestId, String producerName, boolean successful) {

    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {

    }

    @Override
    public void onRequestCancellation(String requestId) {

    }

    @Override
    public void onProducerEvent(String requestId, String producerName, String eventName) {

    }
}
