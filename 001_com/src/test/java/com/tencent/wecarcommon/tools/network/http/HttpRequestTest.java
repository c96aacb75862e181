/*
 * Starts a local HttpServer on a free port with a /car/bind handler that stores the raw query and
 * answers 200 with no body. It then sends a GET built by HttpRequest whose URL already has a query
 * and has one parameter appended. The server is stopped in finally.
 */
package com.tencent.wecarcommon.tools.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.InetSocketAddress;

/**
 * A request to a URL that already carries a query, with a parameter appended, reaches the server
 * with both parameters in one query.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HttpRequestTest {

    @Test
    public void appendedParamJoinsTheUrlsQuery() throws Exception {
        // A one-element array lets the handler lambda, which runs on the server's thread, hand the
        // query back to the test.
        final String[] query = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/car/bind", exchange -> {
            // The raw query keeps the text exactly as it was sent, so the comparison sees any
            // stray or doubled separators.
            query[0] = exchange.getRequestURI().getRawQuery();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpRequest request = HttpRequest.createGetRequest(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/car/bind?wecar_id=car1");
            request.appendParam("open_id", "user1");
            assertTrue(request.execute2().isSucceeded());
            // The appended pair must follow the existing one with a single ampersand:
            // wecar_id=car1&open_id=user1.
            assertEquals("wecar_id=car1&open_id=user1", query[0]);
        } finally {
            server.stop(0);
        }
    }
}
