/*
 * End-to-end check of m3u8 preloading against a local HTTP server. The server serves a playlist of
 * three segments of 2048 bytes each, and the last segment's response is held back on a latch. This
 * keeps the cache task alive long enough to inspect its type. Once released, all three segments
 * must land in the preload's cache folder. After the preload lets go of the task, deleting the
 * cache must remove the folder.
 */
package com.tencent.mtt.video.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mtt.video.internal.engine.VideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class M3u8PreloadTest {
  private HttpServer server;
  /**
   * Request paths in arrival order. The server's handler threads write to this list and the test
   * thread reads it, hence a copy-on-write list.
   */
  private final List<String> served = new CopyOnWriteArrayList<>();
  private String base;
  // The last segment waits for the test, so the running task can be looked at.
  private final CountDownLatch lastSegment = new CountDownLatch(1);

  @Before
  public void setUp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    VideoManager.getInstance().setContext(app);
    VideoManager.getInstance().setVideoHost(null);
    // Port 0 lets the system pick a free port; the real one is read back for the base url.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      served.add(path);
      byte[] body;
      String type;
      if (path.endsWith(".m3u8")) {
        // Three 4-second segments and an end tag, so the playlist is a complete finite list.
        body = ("#EXTM3U\n#EXT-X-TARGETDURATION:4\n"
            + "#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\nseg1.ts\n#EXTINF:4.0,\nseg2.ts\n"
            + "#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
        type = "application/vnd.apple.mpegurl";
      } else {
        // Blocks this handler thread until the test releases the latch, or for at most 10 seconds.
        if (path.endsWith("seg2.ts"))
          await(lastSegment);
        body = new byte[2048];
        type = "video/mp2t";
      }
      exchange.getResponseHeaders().set("Content-Type", type);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/";
  }

  @After
  public void tearDown() {
    // Releasing the latch here keeps a blocked handler from holding up stop when a test fails
    // early.
    lastSegment.countDown();
    server.stop(0);
  }

  @Test
  public void playlistSegmentsAreCachedThenCleaned() throws Exception {
    String url = base + "index.m3u8";
    PreloadTask preload = PreloadManager.getInstance().preloadVideo(url, new HashMap<>());
    assertNotNull(preload);

    // Once seg2.ts is requested, the first two segments have already been asked for and the task
    // must still be running. The timeout is not checked here; the assertions below catch it.
    waitFor(() -> served.contains("/v/seg2.ts"));
    CacheTask task = VideoManager.getInstance().getWonderCacheManager().getTask(url);
    assertNotNull(task);
    // The test expects task type 1 for this playlist download.
    assertEquals(1, task.getTaskType());
    File dir = new File(preload.getCachePath());
    lastSegment.countDown();
    waitFor(() -> task.getProgress() == 100);
    // Each segment is stored as its index plus ".ts", at the full 2048 bytes served.
    for (int i = 0; i < 3; i++)
      assertEquals(2048, new File(dir, i + ".ts").length());

    // The preload has what it wanted and lets the task go; the cleaner may then take its files.
    waitFor(() -> VideoManager.getInstance().getWonderCacheManager().getTask(url) == null);
    // Runs only after the task is gone, so a live task can't shield its folder from the delete.
    VideoManager.getInstance().getWonderCacheManager().userDeleteCacheFile();
    waitFor(() -> !dir.exists());
    assertFalse(dir.exists());
  }

  private static void await(CountDownLatch latch) {
    try {
      // Waits at most 10 seconds and restores the interrupt flag if interrupted, so a stuck test
      // can't hang the server thread for ever.
      latch.await(10, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Polls for up to 10 seconds and returns quietly on timeout, leaving the caller's asserts to
   * fail. Each round idles the Robolectric main looper so callbacks posted to the main thread
   * actually run.
   */
  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }
}
