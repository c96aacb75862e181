/*
 * Rules for when a preload is accepted and how a failed one ends. The local server answers every
 * request with 404. A preload of a missing playlist is accepted at first, then must end with no
 * task left in either manager and no cache folder. A null url is refused, and so is a url whose
 * cache folder already holds a segment.
 */
package com.tencent.mtt.video.internal.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.engine.VideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PreloadRulesTest {
  private HttpServer server;
  private String base;

  @Before
  public void setUp() throws Exception {
    VideoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
    VideoManager.getInstance().setVideoHost(null);
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Length -1 sends a 404 with no body.
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  @Test
  public void missingPlaylistEndsThePreloadWithoutCache() throws Exception {
    String url = base + "missing.m3u8";
    PreloadTask preload = PreloadManager.getInstance().preloadVideo(url, new HashMap<>());
    // The preload is accepted before the playlist is fetched, so the 404 shows up only later.
    assertNotNull(preload);
    String dir = preload.getCachePath();

    long deadline = System.currentTimeMillis() + 10000;
    // Waits for the preload manager to drop the task, idling the main looper so posted work runs;
    // the loop gives up after 10 seconds.
    while (PreloadManager.getInstance().getTask(url) != null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertNull(PreloadManager.getInstance().getTask(url));
    assertNull(VideoManager.getInstance().getWonderCacheManager().getTask(url));
    // The failed preload must leave no cache folder behind.
    assertFalse(new File(dir).exists());
  }

  @Test
  public void preloadIsRefusedWithoutUrlOrWhenAlreadyCached() throws Exception {
    assertNull(PreloadManager.getInstance().preloadVideo(null, new HashMap<>()));

    String url = base + "cached.m3u8";
    // Builds the cache folder where the test expects the cache for this url: a hidden folder,
    // named by the url's MD5, under the cache root.
    File dir = new File(VideoManager.getInstance().getWonderCacheManager().getCacheRoot(), "." + Md5Utils.getMD5(url));
    dir.mkdirs();
    // One empty segment file is enough for the url to count as already cached.
    new File(dir, "0.ts").createNewFile();
    assertNull(PreloadManager.getInstance().preloadVideo(url, new HashMap<>()));
  }
}
