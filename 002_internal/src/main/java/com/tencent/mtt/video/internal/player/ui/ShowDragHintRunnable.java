/*
 * Enables the drag hint on the client's owner, then tries to show it. The order matters because
 * tryShowDragHint does nothing while dragHintEnabled is false.
 */
package com.tencent.mtt.video.internal.player.ui;

import com.tencent.common.utils.LogUtils;

class ShowDragHintRunnable implements Runnable {
    final MoreLiveWebViewClient viewClient;

    ShowDragHintRunnable(MoreLiveWebViewClient viewClient) {this.viewClient = viewClient;}

    @Override
    public void run() {
        viewClient.owner.dragHintEnabled = true;

        LogUtils.d("MoreLiveVideoView", "run() called with: ");

        viewClient.owner.tryShowDragHint();
    }
}
