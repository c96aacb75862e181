/*
 * Reacts only to an ACTION_PACKAGE_ADDED broadcast for the package name checked below. It removes
 * itself from the broadcast manager, then calls the presenter's onFeedsShown.
 */
package com.tencent.mtt.video.internal.player.feeds.presenter;

import android.content.Intent;

import com.tencent.mtt.video.internal.engine.BroadcastListener;
import com.tencent.mtt.video.internal.engine.BroadcastReceiverManager;

/**
 * Waits for the browser to be installed, then opens the feeds in it.
 */
class PackageReceiverListener implements BroadcastListener {
  final FeedsVideoPresenter presenter;

  PackageReceiverListener(FeedsVideoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onBroadcastReceived(Intent intent) {
    // A null intent, another action, missing data or another package is ignored; for a package:
    // URI, getSchemeSpecificPart is the package name.
    if (intent != null && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null
        && "com.tencent.mtt".equals(intent.getData().getSchemeSpecificPart())) {
      BroadcastReceiverManager.getInstance().removeListener(this);
      presenter.onFeedsShown();
    }
  }
}
