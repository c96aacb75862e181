/*
 * Deferred step posted by LiteWindowMounter.attachView: on the main looper it adds and lays out
 * the view for toScreenMode, but only if the player is not released and its mode still equals that
 * target.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.common.utils.LogUtils;

class PlayInWmRunnable implements Runnable {
    final LiteWindowMounter mounter;
    final int toScreenMode;

    PlayInWmRunnable(LiteWindowMounter lite, int toScreenMode) {
        this.mounter = lite;
        this.toScreenMode = toScreenMode;
    }

    @Override
    public void run() {
        if (!this.mounter.playerHost.isReleased()) {
            if (this.mounter.playerHost.getScreenMode() == this.toScreenMode) {
                LogUtils.d("H5VideoViewMounter", "playInWm");
                this.mounter.onScreenModeChanged(this.toScreenMode);
            }
        }
    }
}
