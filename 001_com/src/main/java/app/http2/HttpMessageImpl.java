/*
 * Base class for requests and responses, holding headers in a case-insensitive TreeMap and the
 * body in a public byte array.
 */
package app.http2;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class HttpMessageImpl implements HeaderWritable{
    public byte[] body;
    /**
     * Because of CASE_INSENSITIVE_ORDER, "Content-Type" and "content-type" are one key, so a later
     * put replaces the earlier value.
     */
    public TreeMap<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public HttpMessageImpl(){}

    @Override
    public String getHeader(String headerName) {
        String result = headers.get(headerName);
        // A missing header reads as "", never null; use hasHeader to tell missing from empty.
        return result != null ? result : "";
    }

    @Override
    public boolean hasHeader(String headerName) {
        return headers.containsKey(headerName);
    }

    @Override
    public Iterator<String> getHeaderNames() {
        // The iterator cannot remove entries through this view.
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    @Override
    public byte[] getContent() {
        return body;
    }

    @Override
    public void put(String headerName, String headerValue) {
        headers.put(headerName, headerValue);
    }
}
