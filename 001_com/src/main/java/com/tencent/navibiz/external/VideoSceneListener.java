/*
 * Callback that receives the new video-scene flag after each relevant broadcast.
 */
package com.tencent.navibiz.external;

public interface VideoSceneListener {
    void onVideoSceneChanged(boolean isVideoScene);
}
