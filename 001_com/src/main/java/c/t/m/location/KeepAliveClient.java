/*
 * Repeats HttpClient.post until it succeeds or the retries run out. It relies on HttpClient
 * calling back before post returns, so the flags are set by the time the loop checks them.
 */
package c.t.m.location;

/**
 * Posts uploads over HTTP, retrying a failed request the given number of times.
 */
public class KeepAliveClient {

    public void post(String url, byte[] body, int retries, final HttpClient.ResponseCallback callback) {
        final int[] left = {retries};
        final boolean[] done = {false};
        while (!done[0]) {
            HttpClient.post(url, body, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccessed(String response) {
                    done[0] = true;
                    callback.onSuccessed(response);
                }

                @Override
                public void onFailed(String reason) {
                    // Compares the count before decrementing, so retries = 2 makes up to three
                    // attempts, and 0 or a negative value makes one.
                    if (left[0]-- <= 0) {
                        done[0] = true;
                        callback.onFailed(reason);
                    }
                }
            });
        }
    }
}
