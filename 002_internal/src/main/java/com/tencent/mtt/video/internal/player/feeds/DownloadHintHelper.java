/*
 * Keeps a static list of player controllers in registration order, guarded by the class lock; the
 * last one registered counts as the top. showDownloadHint toasts the hint and builds a download
 * bundle from the open URL and button type. It adds the download URL, then asks the download
 * button manager to start it with the top player's context. With nothing registered, the
 * application context is used instead.
 */
package com.tencent.mtt.video.internal.player.feeds;

import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

import java.util.ArrayList;

/**
 * Offers the browser download with a hint. Players register while they show, so the download
 * runs in the context of the one on top.
 */
public class DownloadHintHelper {
  private static final ArrayList<PlayerController> sControllers = new ArrayList<>();

  public static synchronized void register(PlayerController controller) {
    // Registering a controller twice neither duplicates it nor moves it to the top.
    if (!sControllers.contains(controller))
      sControllers.add(controller);
  }

  public static synchronized void unregister(PlayerController controller) {
    sControllers.remove(controller);
  }

  public static void showDownloadHint(String url, String hint, String packageName, int buttonType, String openUrl) {
    PlayerController top;
    synchronized (DownloadHintHelper.class) {
      // Only this lookup holds the lock; the toast and the download request run outside it.
      top = sControllers.isEmpty() ? null : sControllers.get(sControllers.size() - 1);
    }
    VideoManager.getInstance().getVideoHost().showToast(hint, Toast.LENGTH_SHORT);
    Bundle b = QBDownloadButtonManager.buildBundle(openUrl, buttonType, 0, false, 0);
    b.putString("downloadUrl", url);
    QBDownloadButtonManager.getInstance().requestDownload(top != null ? top.getContext() : VideoManager.getInstance().getApplicationContext(), b);
  }
}
