/*
 * Posts a byte body to a URL and returns the response as a Bundle, optionally with extra request
 * headers.
 */
package c.t.m.location;

import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;

public interface HttpTransport {
   Bundle request(String url, byte[] body) throws IOException;

   Bundle requestWithHeaders(String url, byte[] body, HashMap<String, String> headers) throws IOException;
}
