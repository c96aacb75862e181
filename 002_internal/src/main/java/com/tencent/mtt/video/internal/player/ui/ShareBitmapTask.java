/*
 * Background job that saves a prepared bitmap to a snapshot file through the popup view, logs the
 * file size, passes the file, which may be null, to the popup's image share and then recycles the
 * bitmap, so nothing may use the bitmap after start.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.graphics.Bitmap;

import com.tencent.common.utils.LogUtils;

import java.io.File;

class ShareBitmapTask implements Runnable {
  final ShareHandler owner;
  final Bitmap bitmap;
  final String url;
  final String title;
  ShareBitmapTask(ShareHandler owner, Bitmap bitmap, String url, String title) {
    super();
    this.owner = owner;
    this.bitmap = bitmap;
    this.url = url;
    this.title = title;
  }
  @Override
  public void run() {
    File tmp = owner.owner.saveBitmapToFile(bitmap);
    LogUtils.d("Bubble",
        "VideoShareController MSG_CHECK_SHARING url = " + url + "  title " + title + " fileSize "
            + (tmp != null ? tmp.length() : 0));
    owner.owner.shareImage(owner.owner.context, url, title, tmp);
    bitmap.recycle();
  }
}
