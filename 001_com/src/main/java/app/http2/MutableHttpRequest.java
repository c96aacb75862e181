/*
 * Request that can also set its headers and URI.
 */
package app.http2;

public interface MutableHttpRequest extends HeaderWritable, HttpRequest{
    void setUri(final String uri);
}
