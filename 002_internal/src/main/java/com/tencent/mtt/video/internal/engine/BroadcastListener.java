package com.tencent.mtt.video.internal.engine;

import android.content.Intent;

/**
 * Hears the system broadcasts the library listens to.
 */
public interface BroadcastListener {
  void onBroadcastReceived(Intent intent);
}
