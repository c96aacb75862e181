/*
 * Each message is handled on the looper passed in. The operation object's controller is read
 * afresh for every message, so the handler acts on whichever controller the object holds when the
 * message arrives.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;

/**
 * Carries the operation page's javascript calls to the main thread: 0 open url, 1 toast, 2
 * replay, 3 hide the panel, 4 dismiss the dialog, 5 start the download.
 */
class OperationHandler extends Handler {
  final VideoProductOperationObject operation;

  OperationHandler(VideoProductOperationObject operation, Looper looper) {
    super(looper);
    this.operation = operation;
  }

  @Override
  public void handleMessage(Message msg) {
    // Only cases 2 and 3 use this controller.
    PlayerController controller = operation.mMyMediaController;
    switch (msg.what) {
      case 0:
        // msg.obj must be an OpenUrlRequest here; any openType other than 0 reaches the host as
        // true.
        VideoProductOperationObject.OpenUrlRequest request = (VideoProductOperationObject.OpenUrlRequest) msg.obj;
        VideoManager.getInstance().getVideoHost().openUrl(request.url, request.openType != 0);
        break;
      case 1:
        // For message 1, msg.obj must be the toast text as a String.
        VideoManager.getInstance().getVideoHost().showToast((String) msg.obj, Toast.LENGTH_SHORT);
        break;
      case 2:
        // Replay seeks to position 0 before dispatching play, so playback starts over rather than
        // resuming where it ended.
        controller.mPlayerController.seekToPosition(0, false);
        controller.dispatchPlay(1);
        break;
      case 3:
        controller.hideControlPanel();
        break;
      case 4:
        // Without a dialog controller, message 4 does nothing.
        if (operation.mMyOpController != null)
          operation.mMyOpController.dismissDialog();
        break;
      case 5:
        // For message 5, the Bundle in msg.obj goes to the download button manager as it is.
        QBDownloadButtonManager.getInstance().performAction((Bundle) msg.obj);
        break;
      default:
        break;
    }
  }
}
