/*
 * Checks when a preloaded page's download bridge accepts a task. preloadedBridge builds a player
 * and a reflective IVideoWebViewProxy whose getUrl returns the given page URL. It also builds a
 * bridge over the player's uiController2 with an AdvController whose getAdvType returns a fixed
 * URL. Each test calls addDownloadTask and reads mIsClick to see whether the task was taken.
 */
package com.tencent.mtt.video.internal.player.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * The page's download bridge takes a task only from a page on the recommendation's host.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProductDownloadObjectTest {

  @After
  public void tearDown() {
    VideoManager.getInstance().destroyPlayers();
  }

  private static VideoProductDownloadObject preloadedBridge(String pageUrl) {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    VideoManager.getInstance().setContext(activity);
    H5VideoPlayer player = (H5VideoPlayer) VideoManager.getInstance().createVideoPlayer(
        activity, new VideoProxyDefault(), null, null, null);
    // Only getUrl is answered; every other method of the interface returns null.
    IVideoWebViewProxy page = (IVideoWebViewProxy) Proxy.newProxyInstance(
        IVideoWebViewProxy.class.getClassLoader(), new Class<?>[] {IVideoWebViewProxy.class},
        (proxy, method, args) -> "getUrl".equals(method.getName()) ? pageUrl : null);
    VideoProductDownloadObject bridge = new VideoProductDownloadObject(player.uiController2, page, true);
    // The event hooks do nothing; only getAdvType matters, supplying the URL whose host the page's
    // host is compared with.
    bridge.setVideoOpController(new AdvController(player.uiController2) {
      @Override
      public void onJsEvent(String event, int value, Bundle bundle) {
      }

      @Override
      public void onPlayerEvent() {
      }

      @Override
      public String getAdvType() {
        return "http://vp.portal.example/#p=preco";
      }

      @Override
      public int getPriority() {
        return 0;
      }
    });
    return bridge;
  }

  @Test
  public void preloadedPageOnRecommendationHostAddsTask() {
    // The page URL has the same host as the advert type and differs only after the fragment's
    // start, so the task is expected to be accepted.
    VideoProductDownloadObject bridge = preloadedBridge("http://vp.portal.example/#p=preco&param=x");
    bridge.addDownloadTask("app.apk", "http://vp.portal.example/app.apk");
    assertTrue(bridge.mIsClick);
  }

  @Test
  public void preloadedPageOnOtherHostAddsNoTask() {
    // A different host, so mIsClick is expected to stay false.
    VideoProductDownloadObject bridge = preloadedBridge("http://other.example/page");
    bridge.addDownloadTask("app.apk", "http://other.example/app.apk");
    assertFalse(bridge.mIsClick);
  }
}
