/*
 * Builds an OkHttp client with a 15-second connect timeout, 30-second read and write timeouts, and
 * a dispatcher that caps concurrent requests on request.
 */
package image.util;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * okhttp生成类
 */
public class OkHttpClientFactory {

    public static OkHttpClient createHttpClient(int maxRequests, int maxRequestsPerHost) {
        Dispatcher dispatcher = new Dispatcher();
        // Both limits must be positive to take effect; otherwise the dispatcher keeps OkHttp's own
        // defaults.
        if (maxRequests > 0 && maxRequestsPerHost > 0) {
            dispatcher.setMaxRequests(maxRequests);
            dispatcher.setMaxRequestsPerHost(maxRequestsPerHost);
        }
        return new OkHttpClient.Builder()
                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .dispatcher(dispatcher)
                .build();
    }
}
