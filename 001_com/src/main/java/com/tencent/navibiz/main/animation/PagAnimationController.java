/*
 * Contract for starting, stopping and querying PAG animations by integer id, with a callback
 * reporting whether playback began.
 */
package com.tencent.navibiz.main.animation;

import org.libpag.PAGView;

public interface PagAnimationController {
    boolean isAnimationPlaying(int pagId);

    void startAnimation(int pagId, PAGView.PAGViewListener pagViewListener,
                        FullScreenPagView.PlayCallback callback);

    void stopAnimation(int pagId, PAGView.PAGViewListener pagViewListener);
}
