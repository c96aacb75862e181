/*
 * Runs a local HttpServer on a free port for each test and points PagCacheController at it. Each
 * handler counts its requests, and the first test also switches the reply status through an
 * AtomicInteger, so every request fails until the test lets them succeed. Results arrive from
 * callbacks on other threads, so they are put into BlockingQueues and polled with timeouts.
 * Request counts then show whether the controller retried, or served a file from the cache instead
 * of downloading it. The tests cover a failing download followed by recovery, a chunked reply with
 * no length, and a Lottie zip unpacked into a folder.
 */
package com.tencent.map.extraordinarymap.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loading a PAG animation of the special-map layer by its URL: the file is downloaded into the
 * cache and its path handed to the caller. A download that keeps failing (the first try and three
 * retries) reaches nobody and leaves nothing in the cache, so the next load downloads the file
 * instead of serving an empty one. A Lottie animation comes as a zip, which is unpacked into the
 * caller's folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagCacheControllerTest {

    @Test
    public void failedDownloadLeavesNoCacheAndNextLoadFetchesTheFile() throws Exception {
        final byte[] pag = "PAG-animation-bytes".getBytes(StandardCharsets.UTF_8);
        // Counts every request, retries included, so the test can tell the first try from the
        // three retries.
        final AtomicInteger hits = new AtomicInteger();
        // Starts at 500 so that every attempt fails until the test sets it to 200.
        final AtomicInteger status = new AtomicInteger(500);
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/car.pag", exchange -> {
            hits.incrementAndGet();
            if (status.get() == 200) {
                exchange.sendResponseHeaders(200, pag.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(pag);
                }
            } else {
                // A length of -1 sends no body, and close ends the exchange.
                exchange.sendResponseHeaders(status.get(), -1);
                exchange.close();
            }
        });
        server.start();
        try {
            // Each test sets the app context before calling the controller, whatever order the
            // tests run in.
            ContextHolder.Companion.setAppContext(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/car.pag";
            final BlockingQueue<String> loaded = new LinkedBlockingQueue<>();

            // The server fails every try.
            PagCacheController.getInstance().getPAGByUrl(url, loaded::add);
            // Waits at most 100 × 50 ms = 5 s for four requests, one try plus three retries, and
            // stops early once they arrive.
            for (int i = 0; i < 100 && hits.get() < 4; i++) {
                Thread.sleep(50);
            }
            // A further 500 ms with nothing in the queue shows that a failed download calls no
            // one.
            assertNull(loaded.poll(500, TimeUnit.MILLISECONDS));
            // Exactly four requests means no fifth attempt happened during that wait.
            assertEquals(4, hits.get());

            // The server is back: the next load downloads the file.
            status.set(200);
            PagCacheController.getInstance().getPAGByUrl(url, loaded::add);
            String path = loaded.poll(5, TimeUnit.SECONDS);
            assertNotNull(path);
            // A fifth request shows the file came from the server rather than from a cache entry
            // left by the failure.
            assertEquals(5, hits.get());
            // The cached file must hold exactly the bytes the server sent.
            assertArrayEquals(pag, Files.readAllBytes(new File(path).toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fileSentWithoutLengthIsDownloadedOnce() throws Exception {
        final byte[] pag = "PAG-chunked-bytes".getBytes(StandardCharsets.UTF_8);
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chunked.pag", exchange -> {
            hits.incrementAndGet();
            // A length of 0 makes HttpServer send the body chunked.
            exchange.sendResponseHeaders(200, 0); // chunked, no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pag);
            }
        });
        server.start();
        try {
            ContextHolder.Companion.setAppContext(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/chunked.pag";
            final BlockingQueue<String> loaded = new LinkedBlockingQueue<>();
            PagCacheController.getInstance().getPAGByUrl(url, loaded::add);
            String path = loaded.poll(5, TimeUnit.SECONDS);
            assertNotNull(path);
            // One request means a reply without a length is accepted as is and not downloaded
            // again.
            assertEquals(1, hits.get());
            assertArrayEquals(pag, Files.readAllBytes(new File(path).toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void lottieZipIsDownloadedAndUnpackedIntoTheFolder() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // putNextEntry closes the entry before it, so the directory entry and both files need
            // no closeEntry calls.
            zip.putNextEntry(new ZipEntry("images/"));
            zip.putNextEntry(new ZipEntry("images/img_0.png"));
            zip.write(new byte[]{1, 2, 3});
            zip.putNextEntry(new ZipEntry("data.json"));
            zip.write("{\"v\":\"5.5\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The bytes are taken after the try block has closed the zip stream, which writes the
        // zip's central directory.
        final byte[] body = bytes.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/turn.zip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ContextHolder.Companion.setAppContext(RuntimeEnvironment.getApplication());
            // The controller is asked to unpack into this folder, which the assertions then read
            // from.
            File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lottie/turn");
            final BlockingQueue<String> loaded = new LinkedBlockingQueue<>();
            PagCacheController.getInstance().getLottieByUrl(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/turn.zip", folder.getPath(),
                    new PagCacheController.LoadLottieFileListener() {
                        @Override public void onLoaded(String path) { loaded.add(path); }
                        @Override public void onLoadedFail(String msg) { loaded.add("fail " + msg); }
                    });
            // The callback reports the folder itself, not a file inside it.
            assertEquals(folder.getPath(), loaded.poll(5, TimeUnit.SECONDS));
            assertEquals("{\"v\":\"5.5\"}", new String(Files.readAllBytes(new File(folder, "data.json").toPath()),
                    StandardCharsets.UTF_8));
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder, "images/img_0.png").toPath()));
            // Checks that no file named lottie.zip is left in the folder after unpacking.
            assertFalse(new File(folder, "lottie.zip").exists());
        } finally {
            server.stop(0);
        }
    }
}
