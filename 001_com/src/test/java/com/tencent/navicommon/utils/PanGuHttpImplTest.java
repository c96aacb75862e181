/*
 * Starts the app, serves a fixed body from a local JDK HttpServer with no Content-Length, and
 * downloads it through PanGuHttpImpl with a callback that records how the download ends. The
 * completion and error callbacks push a string onto a blocking queue. The test thread waits up to
 * ten seconds for the first string and compares it to "complete", so an error shows up in the
 * failure as "error" plus its code. The server is stopped in a finally block whatever the outcome.
 */
package com.tencent.navicommon.utils;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.tencent.pangu.mapbase.DownloadCallback;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The engine's downloads: a body the server sends without a length (chunked) completes once it
 * has been read to its end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PanGuHttpImplTest {

    @Test
    public void bodyWithoutLengthCompletes() throws Exception {
        StartApp.launch();
        final byte[] data = "engine-data".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked, no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        try {
            final BlockingQueue<String> ends = new LinkedBlockingQueue<>();
            DownloadCallback callback = new DownloadCallback() {
                @Override
                public boolean onDownloadProgress(int requestId, int statusCode, byte[] bytes, int size) {
                    return true;
                }

                @Override
                public boolean onDownloadComplete(int requestId) {
                    ends.add("complete");
                    return true;
                }

                @Override
                public boolean onDownloadError(int requestId, int errorCode) {
                    ends.add("error " + errorCode);
                    return true;
                }
            };
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/data";
            // The outcome is read from the queue rather than from this call, so it may arrive on
            // another thread.
            new PanGuHttpImpl("test").download(1, url, new HashMap<>(), callback, null, 5000);
            // poll returns null if neither callback fires within ten seconds, which fails the
            // comparison.
            assertEquals("complete", ends.poll(10, TimeUnit.SECONDS));
        } finally {
            // stop(0) closes the server without waiting for open exchanges to finish.
            server.stop(0);
        }
    }
}
