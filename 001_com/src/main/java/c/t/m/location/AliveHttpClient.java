package c.t.m.location;

/**
 * Upload client of the offline logs that reuses its connection between posts (the platform's
 * HTTP connections are kept alive).
 */
public class AliveHttpClient {

    public void post(String url, byte[] body, int flags, HttpClient.ResponseCallback callback) {
        HttpClient.post(url, body, callback);
    }
}
