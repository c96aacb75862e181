// SKELETON
package com.tencent.qqlive.mediaplayer.api;

public interface TVK_IMediaPlayer {
}
