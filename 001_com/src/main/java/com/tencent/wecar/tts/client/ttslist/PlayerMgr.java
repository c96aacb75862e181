/*
 * Plays an audio file from a path through one shared MediaPlayer owned by a lazily created
 * singleton. play resets the player, sets the source and prepares asynchronously; playback starts
 * later in the prepared listener. Start, end, stop and errors are reported through the
 * PlayCallBack passed to the most recent play call. Completion and errors release the player and
 * set it to null, so the next play builds a new one.
 */
package com.tencent.wecar.tts.client.ttslist;

import android.media.MediaPlayer;

public class PlayerMgr implements MediaPlayer.OnCompletionListener {
    public MediaPlayer mediaPlayer;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile PlayerMgr mInstance;
    public PlayCallBack callBack;

    public PlayerMgr() {
        mediaPlayer = new MediaPlayer();
    }

    public static PlayerMgr getInstance() {
        if (mInstance == null) {
            synchronized (PlayerMgr.class) {
                if (mInstance == null) {
                    mInstance = new PlayerMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * Nulling the field after release makes play create a fresh player. Exceptions are caught so
     * the completion and error paths still reach their callbacks.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        releasePlayer();
        if (callBack != null) {
            callBack.onPlayEnd(mp);
        }
    }

    public void play(String path, final PlayCallBack callBack) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, where setDataSource is allowed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once, so onPlayStart below fires before any audio is heard.
            mediaPlayer.prepareAsync();
            this.callBack = callBack;
            if (callBack != null) {
                callBack.onPlayStart(path);
            }
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    releasePlayer();
                    if (callBack != null) {
                        callBack.onPlayError(new Exception("MediaPlayer error what=" + what + " extra=" + extra));
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation finishes asynchronously; stop clears this listener so start does
                    // not follow here.
                    mediaPlayer = mp;
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            // Reached when setDataSource or prepareAsync throws, for example on a bad path. The
            // player is released and the error goes to the callback passed to this call.
            releasePlayer();
            if (callBack != null) {
                callBack.onPlayError(e);
            }
            e.printStackTrace();
        }
    }

    public void stop() {
        // onPlayStop is sent even when no player exists. The player is stopped but not released,
        // and the next play resets it.
        if (callBack != null) {
            callBack.onPlayStop();
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.stop();
            } catch (Exception e) {
                if (callBack != null) {
                    callBack.onPlayError(e);
                }
                e.printStackTrace();
            }
        }
    }

    public interface PlayCallBack {
        void onPlayEnd(MediaPlayer mp);

        void onPlayStart(String path);

        void onPlayStop();

        void onPlayError(Exception e);
    }

    /**
     * A callback whose methods do nothing, so callers override only the events they need.
     */
    public static class SimplePlayCallBack implements PlayCallBack {

        @Override
        public void onPlayEnd(MediaPlayer mp) {

        }

        @Override
        public void onPlayStart(String path) {

        }

        @Override
        public void onPlayStop() {

        }

        @Override
        public void onPlayError(Exception e) {

        }
    }
}
