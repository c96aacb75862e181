/*
 * Background job that extracts the video frame at the given position, falls back to a blank
 * bitmap, saves a same-size copy as a JPEG snapshot and posts SnapshotDoneTask to the popup's
 * handler, where the result competes with the three-second timeout.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.bitmap.BitmapUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.media.VideoFrameExtractor;

import java.io.File;

class SnapshotTask implements Runnable {
  final SharePopupView owner;
  final String videoUrl;
  final int positionMs;
  final String shareUrl;
  final String shareTitle;
  final Context context;

  SnapshotTask(SharePopupView owner, String videoUrl, int positionMs, String shareUrl,
      String shareTitle, Context ctx) {
    super();
    this.owner = owner;
    this.videoUrl = videoUrl;
    this.positionMs = positionMs;
    this.shareUrl = shareUrl;
    this.shareTitle = shareTitle;
    this.context = ctx;
  }

  @Override
  public void run() {
    Bitmap bp = null;
    if (!TextUtils.isEmpty(videoUrl))
    {
      try {
        bp = VideoFrameExtractor.getFrameAtTime2(VideoManager.getInstance().getApplicationContext(),
            videoUrl, positionMs, null);
      }
      catch (Throwable e) {
        e.printStackTrace();
      }
    }
    // When the URL is empty or extraction throws or returns null, a blank RGB_565 bitmap of
    // snapshotWidth by snapshotHeight (110 by 150 by default) is used, so a file can still be
    // produced.
    if (bp == null) {
      bp = Bitmap.createBitmap(owner.snapshotWidth, owner.snapshotHeight,
          Bitmap.Config.RGB_565);
    }
    // A factor of 1.0 keeps the size, e.g. 640 by 360 stays 640 by 360.
    int w = (int) (bp.getWidth() * 1.0f);
    int h = (int) (bp.getHeight() * 1.0f);

    LogUtils.d("Bubble",
        "VideoShareController snapShotVideoToShare before compress");
    Bitmap bp2 = BitmapUtils.createScaleBitmap(bp, w, h, 0, true);
    File f = owner.saveBitmapToFile(bp2);
    LogUtils.d("Bubble",
        "VideoShareController snapShotVideoToShare url = " + shareUrl + "  title " + shareTitle + " fileSize "
            + (f != null ? f.length() : 0));
    // Both bitmaps are recycled only after posting; the posted task uses only the file.
    owner.handler.post(new SnapshotDoneTask(this, f));
    bp.recycle();
    bp2.recycle();
  }
}
