/*
 * Runs the page's videoPageShow script through the owner's web view proxy when the slide-in
 * animation started by showWebView ends. The start, cancel and repeat events do nothing.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.animation.Animator;

import com.tencent.common.utils.LogUtils;

class PageShowAnimatorListener implements Animator.AnimatorListener {
    final MoreLiveVideoView owner;

    PageShowAnimatorListener(MoreLiveVideoView moreLiveVideoView) {owner = moreLiveVideoView;}

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LogUtils.d("MoreLiveVideoView", "VideoProductOperationObject.getMoreLiveData");

        owner.webViewProxy.loadUrl("javascript:window.videoPageShow()");
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
