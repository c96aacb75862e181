/*
 * Contract for creating VideoPlayerWrapper instances and binding or unbinding them to PlaybackView
 * targets keyed by a tag; both getters are nullable, so callers must check.
 */
package app.player;

import android.content.Context;

import androidx.annotation.Nullable;

public interface PlayerController {

    /**
     * 创建Player对象
     */
    VideoPlayerWrapper createPlayer(Context context, PlaybackView playerView, String tag);

    /**
     * 播放某个View
     */
    void bindPlayer(PlaybackView playerView, String tag);

    /**
     * 解除某个View的播放
     */
    void unbindPlayer(PlaybackView playerView, String tag);

    /**
     * 获取当前的Player
     */
    @Nullable
    VideoPlayerWrapper getPlayer();

    /**
     * 获取当前的PlayerView
     */
    @Nullable
    PlaybackView getPlayerView();
}
