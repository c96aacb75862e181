package com.tencent.mtt.video.internal.player;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.mtt.video.internal.media.DownloadCallback;
import com.tencent.mtt.video.internal.media.VideoDecodeSoSession;

/**
 * The player's downloads: the decoder plugin (start), whose progress comes back to the player as
 * messages 109, 110, 111 and 113, and the video file itself (startDownload).
 */
class VideoDownloadHelper implements DownloadCallback {
  private final H5VideoPlayer player;

  VideoDownloadHelper(H5VideoPlayer player) {
    this.player = player;
  }

  void start() {
    VideoDecodeSoSession.getInstance(player.appContext).startDownload(this, true);
  }

  /**
   * Saves the video to the public Downloads folder through the system download manager.
   */
  void startDownload(String url) {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    String name = Uri.parse(url).getLastPathSegment();
    if (name != null) name = name.replace('/', '_').replace('\\', '_');
    if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) name = "download";
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
    ((DownloadManager) player.appContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
  }

  @Override
  public void onPrepareStart(String pluginName) {
  }

  @Override
  public void onDownloadStart(String pluginName, int size) {
    player.eventHandler.obtainMessage(109, size, 0).sendToTarget();
  }

  @Override
  public void onDownloadProgress(String pluginName, int current, int total) {
    int percent = total > 0 ? (int) (100L * current / total) : 0;
    player.eventHandler.obtainMessage(110, percent, 0).sendToTarget();
  }

  /**
   * 111: the decoder is ready; 113: it failed.
   */
  @Override
  public void onPrepareFinished(String pluginName, QBPluginItemInfo info, int errorCode, int state, Throwable error) {
    player.eventHandler.sendEmptyMessage(errorCode == 0 ? 111 : 113);
  }
}
