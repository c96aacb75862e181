/*
 * Writes the given bitmap to a file through the popup view, then shares that file with the url and
 * title.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Shares the default picture when the video frame cannot be had.
 */
class DefaultSnapshotShareTask implements Runnable {
  final SharePopupView view;
  final Bitmap snapshot;
  final String url;
  final String title;

  DefaultSnapshotShareTask(SharePopupView view, Bitmap snapshot, String url, String title) {
    this.view = view;
    this.snapshot = snapshot;
    this.url = url;
    this.title = title;
  }

  @Override
  public void run() {
    // The file is saved first because shareImage takes a file, not the bitmap.
    File file = view.saveBitmapToFile(snapshot);
    view.shareImage(view.getContext(), url, title, file);
  }
}
