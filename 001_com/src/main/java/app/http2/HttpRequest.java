/*
 * Request side of HttpMessage, adding the target URI.
 */
package app.http2;

public interface HttpRequest extends HttpMessage{
    String getUri();
}
