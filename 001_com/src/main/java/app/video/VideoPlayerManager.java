/*
 * Shares one video player across playback views, keyed by a media key. The first createPlayer call
 * builds the player; later calls move its display to the given view and stop playback first when
 * the key changes. unbindPlayer and bindPlayer act only when the given key matches the current
 * one. setVideoView hands the display from one view to another, calling attach on the view it
 * leaves and detach on the view it takes.
 */
package app.video;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.selritra.vnutil.tool.LogUtil;

import app.player.PlaybackView;
import app.player.PlayerController;
import app.player.VideoPlayerWrapper;

public class VideoPlayerManager implements PlayerController {

    /**
     * Key of the media the player currently serves; callers' keys are compared with it to decide
     * between reuse and stopping playback.
     */
    public String srcMediaKey = "";

    public volatile VideoPlayerWrapper player;
    public PlaybackView currentView;

    @Override
    public VideoPlayerWrapper createPlayer(Context context, PlaybackView playbackView, String mediaKey) {
        // Double-checked creation on the volatile field: only the first caller builds the player,
        // and that view is taken directly rather than through setVideoView.
        if (player == null) {
            synchronized (this) {
                if (player == null) {
                    player = new VideoPlayerWrapper(context, playbackView.getPlayerView());

                    playbackView.detach();

                    this.currentView = playbackView;
                    this.srcMediaKey = mediaKey;

                    return player;
                }
            }
        }

        if (srcMediaKey.equals(mediaKey)) {
            setVideoView(playbackView);
        } else {
            player.stopPlayback();
            setVideoView(playbackView);
            srcMediaKey = mediaKey;
        }

        return player;
    }

    @Override
    public void unbindPlayer(PlaybackView playbackView, String detachMediaKey) {
        if (LogUtil.level <= 1)
            LogUtil.debug("VNVideoPlayerManager", "detachVideoView: srcMediaKey = " + srcMediaKey + ", detachMediaKey = " + detachMediaKey);
        // Only a caller holding the current key releases the display. The old view is told to
        // attach, and currentView is cleared.
        if (srcMediaKey.equals(detachMediaKey)) {
            if (LogUtil.level <= 1)
                LogUtil.debug("VNVideoPlayerManager", "detachVideoView: set null");
            player.setDisplayView(null);
            if (currentView != null) {
                currentView.attach();
                currentView = null;
            }
        }
    }

    @Override
    public void bindPlayer(PlaybackView playbackView, String detachMediaKey) {
        if (LogUtil.level <= 1)
            LogUtil.debug("VNVideoPlayerManager", "attachVideoView: srcMediaKey = " + srcMediaKey + ", detachMediaKey = " + detachMediaKey);
        // Rebinds only when the key matches and the player has no view, for example after
        // unbindPlayer.
        if (srcMediaKey.equals(detachMediaKey) && player.getView() == null) {
            if (LogUtil.level <= 1)
                LogUtil.debug("VNVideoPlayerManager", "attachVideoView: ");
            setVideoView(playbackView);
        }
    }

    @Override
    public VideoPlayerWrapper getPlayer() {
        return player;
    }

    @Override
    @Nullable
    public PlaybackView getPlayerView() {
        return currentView;
    }

    public final void setVideoView(PlaybackView playbackView) {
        // Passing the same view does nothing. Passing null attaches the old view and clears the
        // player's display.
        if (currentView != playbackView) {
            if (currentView != null) {
                currentView.attach();
            }
            currentView = playbackView;
            if (currentView != null) {
                player.setDisplayView(currentView.getPlayerView());
                currentView.detach();
            } else {
                // 显式设置空View
                player.setDisplayView(null);
            }
        }
    }
}
