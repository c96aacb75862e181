/*
 * Holds the body bytes, a timestamp and a header map for request subclasses; the setters replace
 * each field by reference, without copying.
 */
package cls.request;

import java.util.Map;

public abstract class BaseRequest {
    public byte[] body;
    public long timestamp;
    /**
     * Starts as an empty mutable map, so headers can be added through getHeaders() before any
     * setHeaders call.
     */
    public Map<String, String> headers = new java.util.HashMap<>();

    public BaseRequest() {
    }

    public byte[] getBody() {
        return this.body;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
