/*
 * Adds header writing to the read-only HttpMessage view.
 */
package app.http2;

public interface HeaderWritable extends HttpMessage {
    void put(String headerName, String headerValue);
}
