/*
 * Handler of the share popup that runs its timed messages: message 1 closes the menu and message 2
 * is the timeout for a pending frame snapshot. SnapshotDoneTask is posted to this same handler, so
 * both run on one looper and never interleave. Whichever runs first clears sharePending, and only
 * that one shares.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

class ShareHandler extends Handler {
  final SharePopupView owner;

  ShareHandler(SharePopupView owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    // dismiss the share menu
    case 1:
      owner.dismiss();
      break;
    // snapshot not ready in time: share the default image instead
    case 2: {
        // If the snapshot callback has already shared, the flag is false and the timeout does
        // nothing.
        if (owner.sharePending) {
          try {
            owner.sharePending = false;
            Bundle data = msg.getData();
            String url = data.getString("url");
            String title = data.getString("title");
            Bitmap default_snapshot = ResourceUtils.getBitmap("video_snapshot_defulat_img");

            Bitmap bp = owner.createCenteredBitmap(default_snapshot,
                owner.screenWidth, owner.screenHeight,
                Color.parseColor("#EEEEEE"));
            Runnable racer = new ShareBitmapTask(this, bp, url, title);
            Thread thread = new Thread(racer);
            thread.setName("VideoShareController");
            thread.start();
            // Recycling here is allowed because bp is a separate bitmap drawn from
            // default_snapshot; the task recycles bp itself.
            default_snapshot.recycle();
          }
          catch (Throwable ex) {
            LogUtils.d("Bubble",
                "VideoShareController Throwable msg:" + ex.getMessage());
            Toast.makeText(owner.context, "分享失败...", Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
  }
}
