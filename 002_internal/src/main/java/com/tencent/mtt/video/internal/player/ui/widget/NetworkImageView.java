/*
 * Image view that fetches its bitmap off the main thread. It first asks the shared image cache by
 * url. On a miss it downloads the bytes, stores them in the cache and decodes them. The result is
 * posted back to the main thread and applied only if the url is still the latest one set.
 */
package com.tencent.mtt.video.internal.player.ui.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.player.ui.widget.a.CachedImage;
import com.tencent.mtt.video.internal.player.ui.widget.a.ImageCacheManager;

import java.io.InputStream;
import java.net.URL;

/**
 * An image view that loads its picture from a url, through the image cache.
 */
public class NetworkImageView extends ImageView {
  /**
   * The latest requested url, written on the main thread and compared there, so an older, slower
   * load never replaces a newer image.
   */
  private String url;

  public NetworkImageView(Context context) {
    super(context);
  }

  public void setImageUrl(final String imageUrl) {
    url = imageUrl;
    // A null url starts no load. It also makes any pending result stale, but the current image
    // stays shown.
    if (imageUrl == null)
      return;
    BackgroundExecutor.getInstance().execute(() -> {
      CachedImage image = ImageCacheManager.getInstance().getImage(imageUrl);
      if (image == null) {
        try (InputStream in = new URL(imageUrl).openStream()) {
          byte[] data = com.tencent.mtt.video.browser.export.db.VideoFileUtils.toByteArrayOutputStream(in).toByteArray();
          ImageCacheManager.getInstance().putImage(imageUrl, data);
          image = new CachedImage(data);
        } catch (Exception e) {
          // A failed download leaves the view unchanged and does not retry.
          return;
        }
      }
      final CachedImage loaded = image;
      new Handler(Looper.getMainLooper()).post(() -> {
        // Example: if url A is set and then url B, A's late result fails this check and is
        // dropped.
        if (imageUrl.equals(url))
          setImageBitmap(loaded.getBitmap());
      });
    });
  }
}
