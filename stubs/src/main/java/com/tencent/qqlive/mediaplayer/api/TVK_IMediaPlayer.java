// Stand-in for the online-video player SDK's player interface (com.tencent.qqlive.mediaplayer, absent here).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

public interface TVK_IMediaPlayer {
    interface OnErrorListener {
        boolean onError(TVK_IMediaPlayer player, int model, int what, int extra, String misc, Object info);
    }

    interface OnInfoListener {
        boolean onInfo(TVK_IMediaPlayer player, int what, Object extra);
    }

    interface OnPermissionTimeoutListener {
        void onPermissionTimeout(TVK_IMediaPlayer player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(TVK_IMediaPlayer player);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(TVK_IMediaPlayer player);
    }

    interface OnVideoPreparingListener {
        void onVideoPreparing(TVK_IMediaPlayer player);
    }

    interface OnExtendEventListener {
        void OnExtendEvent(int what, Object obj);
    }

    interface OnAdClickedListener {
        void onAdClicked(TVK_IMediaPlayer player);
    }

    interface OnPreAdListener {
        void onPreAdPrepared(TVK_IMediaPlayer player, long adDuration);
    }

    void openMediaPlayer(Context context, TVK_UserInfo user, TVK_PlayerVideoInfo info, String definition, long startPosition, long skipEnd);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int position);

    boolean isPlaying();

    long getCurrentPostion();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    String getData(int what);

    byte[] getByteData(int what);

    Object getExtendMediaInfo(int key, Bundle extra);

    void setDisplay(Surface surface);

    void setDisplay(SurfaceHolder holder);

    void setView(ViewGroup container);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnVideoPreparedListener(OnVideoPreparedListener l);

    void setOnExtendEventListener(OnExtendEventListener l);

    void setOnAdClickedListener(OnAdClickedListener l);

    void setOnPreAdListener(OnPreAdListener l);
}
