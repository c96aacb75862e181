package com.tencent.mtt.video.internal.player.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Opens the system share sheet for a video: the bundle holds its "title" and "webUrl"; the callback hears when the sheet was handed over.
 */
public class SharePanelLauncher {
  public interface Callback {
    void onResult(Bundle result);
  }

  public static void launch(Context context, ViewGroup parent, Bundle data, Callback callback) {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, data.getString("title"));
    send.putExtra(Intent.EXTRA_TEXT, data.getString("webUrl"));
    Intent chooser = Intent.createChooser(send, data.getString("title"));
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(chooser);
    if (callback != null)
      callback.onResult(data);
  }
}
