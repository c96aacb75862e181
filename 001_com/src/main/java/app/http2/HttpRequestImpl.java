/*
 * Request whose URI starts as "*". setUri rejects null with IllegalArgumentException before
 * storing it.
 */
package app.http2;

public class HttpRequestImpl extends HttpMessageImpl implements MutableHttpRequest{
    public String uri = "*";

    @Override
    public void setUri(String uri) {
        if(uri==null)
            throw new IllegalArgumentException("http resource descriptor must not be null");
        this.uri = uri;
    }

    @Override
    public String getUri() {
        return uri;
    }
}
