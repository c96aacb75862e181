/*
 * Notified when an animation finishes, saying whether a user action interrupted it.
 */
package com.tencent.mapsdk2.api.listeners.status;

public interface IAnimationListener {

    /**
     * 动画结束的回调，回调参数表明用户动作(非程序控制)是否打断了动画
     *
     * @param isInterrupted 动画是否被打断
     */
    void onAnimationFinish(boolean isInterrupted);

}
