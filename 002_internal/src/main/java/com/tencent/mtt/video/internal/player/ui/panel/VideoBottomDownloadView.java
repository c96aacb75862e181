package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.tencent.mtt.video.internal.player.downloadbubble.DownloadButtonListener;

import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * The download entry at the bottom of the panel; its text follows the browser download.
 */
public class VideoBottomDownloadView extends TextView implements DownloadButtonListener {
  public VideoBottomDownloadView(Context context) {
    super(context);
    setTextColor(Color.WHITE);
    setText(ResourceUtils.getString("video_download"));
  }

  @Override
  public void showDownload() {
    setText(ResourceUtils.getString("video_download"));
  }

  @Override
  public void showProgress(int progress) {
    setText(progress + "%");
  }

  @Override
  public void showPause(int progress) {
    setText(ResourceUtils.getString("video_download_paused") + " " + progress + "%");
  }

  @Override
  public void showFail() {
    setText(ResourceUtils.getString("video_download_failed"));
  }

  @Override
  public void showInstalling() {
    setText(ResourceUtils.getString("video_installing"));
  }

  @Override
  public void showInstalled() {
    setText(ResourceUtils.getString("video_open"));
  }

  @Override
  public void onFailStateRemoved() {
    showDownload();
  }

  @Override
  public void onInstallingStateRemoved() {
    showInstalled();
  }
}
