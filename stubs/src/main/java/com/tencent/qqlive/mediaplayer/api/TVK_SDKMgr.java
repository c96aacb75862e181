// Stand-in for the online-video player SDK (com.tencent.qqlive.mediaplayer, absent here). Its players hand
// playback to Android's MediaPlayer; a video id is played from the address the SDK would resolve it to,
// which here is the system property "tvk.video.url" with %s for the id (none set: the open fails).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

public class TVK_SDKMgr {
    public interface OnLogListener {
        int v(String tag, String msg);

        int d(String tag, String msg);

        int i(String tag, String msg);

        int w(String tag, String msg);

        int e(String tag, String msg);
    }

    private static OnLogListener sLogListener;
    private static boolean sAdOn;

    public static void initSdk(Context context, String appKey, String extra) {
    }

    public static void setOnLogListener(OnLogListener l) {
        sLogListener = l;
    }

    public static void setAdOn(boolean on) {
        sAdOn = on;
    }

    public static TVK_IProxyFactory getProxyFactory() {
        return new TVK_IProxyFactory() {
            @Override
            public TVK_IMediaPlayer createMediaPlayer(Context context) {
                return new Player();
            }

            @Override
            public TVK_ICacheMgr getCacheMgr(Context context) {
                // The cache manager returned here drops every preload request: preLoadVideoById
                // returns at once and loads nothing.
                return (c, user, info, definition) -> {
                };
            }
        };
    }

    private static class Player implements TVK_IMediaPlayer {
        private final MediaPlayer mp = new MediaPlayer();
        private OnErrorListener errorListener;
        private OnVideoPreparedListener preparedListener;
        private OnSeekCompleteListener seekListener;

        Player() {
            mp.setOnPreparedListener(p -> {
                if (preparedListener != null) preparedListener.onVideoPrepared(this);
            });
            mp.setOnSeekCompleteListener(p -> {
                if (seekListener != null) seekListener.onSeekComplete(this);
            });
            mp.setOnErrorListener((p, what, extra) -> fail(what, extra));
        }

        private boolean fail(int what, int extra) {
            if (sLogListener != null) sLogListener.e("TVK", "error " + what);
            // In this stub every error reaches the app with model 1, an empty misc string and null
            // info, and false is returned when no error listener is set, so the MediaPlayer treats
            // the error as not handled.
            return errorListener != null && errorListener.onError(this, 1, what, extra, "", null);
        }

        @Override
        public void openMediaPlayer(Context context, TVK_UserInfo user, TVK_PlayerVideoInfo info, String definition, long startPosition, long skipEnd) {
            String pattern = System.getProperty("tvk.video.url");
            try {
                if (pattern == null) throw new IllegalStateException("no video service");
                mp.setDataSource(String.format(pattern, info.getVid()));
                mp.prepareAsync();
            } catch (Exception e) {
                fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }

        @Override
        public void start() {
            mp.start();
        }

        @Override
        public void pause() {
            mp.pause();
        }

        @Override
        public void stop() {
            mp.stop();
        }

        @Override
        public void release() {
            mp.release();
        }

        @Override
        public void seekTo(int position) {
            mp.seekTo(position);
        }

        @Override
        public boolean isPlaying() {
            return mp.isPlaying();
        }

        @Override
        public long getCurrentPostion() {
            return mp.getCurrentPosition();
        }

        @Override
        public long getDuration() {
            return mp.getDuration();
        }

        @Override
        public int getVideoWidth() {
            return mp.getVideoWidth();
        }

        @Override
        public int getVideoHeight() {
            return mp.getVideoHeight();
        }

        @Override
        public String getData(int what) {
            // No media data is kept in this stub: getData always gives an empty string,
            // getByteData an empty array and getExtendMediaInfo null, whatever is asked.
            return "";
        }

        @Override
        public byte[] getByteData(int what) {
            return new byte[0];
        }

        @Override
        public Object getExtendMediaInfo(int key, Bundle extra) {
            return null;
        }

        @Override
        public void setDisplay(Surface surface) {
            mp.setSurface(surface);
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            mp.setDisplay(holder);
        }

        /**
         * The container is ignored in this stub, so video shows only on a Surface or SurfaceHolder
         * passed to setDisplay.
         */
        @Override
        public void setView(ViewGroup container) {
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
            errorListener = l;
        }

        @Override
        public void setOnInfoListener(OnInfoListener l) {
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
            seekListener = l;
        }

        @Override
        public void setOnVideoPreparedListener(OnVideoPreparedListener l) {
            preparedListener = l;
        }

        @Override
        public void setOnExtendEventListener(OnExtendEventListener l) {
        }

        @Override
        public void setOnAdClickedListener(OnAdClickedListener l) {
        }

        @Override
        public void setOnPreAdListener(OnPreAdListener l) {
        }
    }
}
