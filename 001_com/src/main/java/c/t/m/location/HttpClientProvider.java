/*
 * Builds HTTP transports either through a globally installed provider or with the built-in
 * DefaultHttpClient.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Bundle;

public abstract class HttpClientProvider {

    // When set, clients are created through this provider instead of the built-in client.
    public static HttpClientProvider defaultProvider;

    public static HttpClientProvider createDefault() {
        return new HttpClientProvider() {
            @Override
            public Bundle getBundle() {
                return null;
            }
        };
    }

    abstract public Bundle getBundle();

    public HttpTransport createClient(Context context, Bundle bundle) {
        // The bundle argument is not used here. When defaultProvider is set, the call goes to it
        // with its own getBundle() and the result is passed through Results.checkNotNull;
        // otherwise a new DefaultHttpClient is returned.
        return defaultProvider != null ?
                Results.checkNotNull(defaultProvider.createClient(context, defaultProvider.getBundle()),
                        "http client should NOT be null")
                : new DefaultHttpClient();
    }

}
