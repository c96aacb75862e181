/*
 * Read-only HTTP message view: header lookup by name, header name iteration and raw body bytes.
 */
package app.http2;

import java.util.Iterator;

public interface HttpMessage {

    String getHeader(String headerName);

    boolean hasHeader(String headerName);

    Iterator<String> getHeaderNames();

    byte[] getContent();

}
