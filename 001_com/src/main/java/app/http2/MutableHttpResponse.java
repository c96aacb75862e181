/*
 * Response that can also set headers, status text and status code.
 */
package app.http2;

public interface MutableHttpResponse extends HeaderWritable, HttpResponse{
    void setStatusText(String statusText);
    void setStatusCode(short statusCode);
}
