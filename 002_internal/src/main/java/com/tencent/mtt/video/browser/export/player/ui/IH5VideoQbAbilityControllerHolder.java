/*
 * Groups the ability types the browser lends the player: cache and Dlna controllers, each a
 * VideoMediaAbilityControllerBase with one extra hook, and an error callback.
 */
package com.tencent.mtt.video.browser.export.player.ui;

/**
 * The abilities the browser lends the player.
 */
public interface IH5VideoQbAbilityControllerHolder {
  abstract class VideoMediaCacheAbilityController extends VideoMediaAbilityControllerBase {
    public abstract void showDownloadController();
  }

  abstract class VideoMediaDlnaAbilityController extends VideoMediaAbilityControllerBase {
    public abstract void onVideoStartShowing();
  }

  interface IH5VideoErrorController {
    /**
     * Called with the page url when no video url is found there, and when storage runs out.
     */
    void onNotFoundVideoUrl(String webUrl);

    void onSdcardNoSpace(boolean cached);
  }
}
