/*
 * Response side of HttpMessage, exposing the status text.
 */
package app.http2;

public interface HttpResponse extends HttpMessage {
    String getStatusText();
}
