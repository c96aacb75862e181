package app.image4;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

/**
 * Every callback does nothing and keeps no state; the only method with a result, e, always returns
 * false for any request id.
 */
public class NoOpRequestListener implements z2.e_2 {
    @Override
    public void a(String requestId, String producerName) {

    }

    @Override
    public void b(ImageRequest request, String requestId, boolean isPrefetch) {

    }

    @Override
    public void c(String requestId, String producerName, Throwable error, Map<String, String> extras) {

    }

    @Override
    public void d(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {

    }

    @Override
    public boolean e(String requestId) {
        return false;
    }

    @Override
    public void f(String requestId, String producerName, Map<String, String> extras) {

    }

    @Override
    public void g(String requestId, String producerName, Map<String, String> extras) {

    }

    @Override
    public void h(String requestId, String producerName, boolean successful) {

    }

    @Override
    public void i(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {

    }

    @Override
    public void j(String requestId) {

    }

    @Override
    public void onProducerEvent(String requestId, String producerName, String eventName) {

    }
}
