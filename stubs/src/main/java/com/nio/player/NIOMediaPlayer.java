/**
 * Stand-in for the car maker's native media player: plays through Android's MediaPlayer and
 * forwards its events. The native decoder options are kept but have no decoder to act on.
 */
package com.nio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NIOMediaPlayer extends BasicClasses.AbstractMediaPlayer {
    private static int sLogLevel;

    private final MediaPlayer mPlayer = new MediaPlayer();
    private final Map<String, Long> mOptions = new HashMap<>();

    public NIOMediaPlayer() {
        mPlayer.setOnPreparedListener(mp -> notifyOnPrepared());
        mPlayer.setOnCompletionListener(mp -> notifyOnCompletion());
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> notifyOnBufferingUpdate(percent));
        mPlayer.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
        // Android's MediaPlayer reports only a width and a height, so this stub always passes a
        // sample aspect ratio of 1:1, whatever the stream holds.
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> notifyOnVideoSizeChanged(width, height, 1, 1));
        mPlayer.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        mPlayer.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
    }

    public static void native_setLogLevel(int level) {
        sLogLevel = level;
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setSpeed(float speed) {
        mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mPlayer.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mPlayer.setDataSource(context, uri);
    }

    @Override
    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void seekTo(long msec) {
        mPlayer.seekTo((int) msec);
    }

    @Override
    public void reset() {
        mPlayer.reset();
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mPlayer.setScreenOnWhilePlaying(screenOn);
    }
}
