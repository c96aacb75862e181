/**
 * Stand-in for the car maker's media-player library: the player interface and the base class
 * that keeps the listeners and hands events to them.
 */
package com.nio.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public class BasicClasses {

    public interface IMediaPlayer {

        void setDisplay(SurfaceHolder holder);

        void setSurface(Surface surface);

        void setDataSource(Context context, Uri uri) throws IOException;

        void prepareAsync() throws IllegalStateException;

        void start() throws IllegalStateException;

        void stop() throws IllegalStateException;

        void pause() throws IllegalStateException;

        void seekTo(long msec) throws IllegalStateException;

        void reset();

        void release();

        boolean isPlaying();

        long getCurrentPosition();

        long getDuration();

        int getVideoWidth();

        int getVideoHeight();

        void setLooping(boolean looping);

        void setScreenOnWhilePlaying(boolean screenOn);

        void setOnPreparedListener(OnPreparedListener listener);

        void setOnCompletionListener(OnCompletionListener listener);

        void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

        void setOnSeekCompleteListener(OnSeekCompleteListener listener);

        void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

        void setOnErrorListener(OnErrorListener listener);

        void setOnInfoListener(OnInfoListener listener);

        interface OnPreparedListener {
            void onPrepared(IMediaPlayer mp);
        }

        interface OnCompletionListener {
            void onCompletion(IMediaPlayer mp);
        }

        interface OnBufferingUpdateListener {
            void onBufferingUpdate(IMediaPlayer mp, int percent);
        }

        interface OnSeekCompleteListener {
            void onSeekComplete(IMediaPlayer mp);
        }

        interface OnVideoSizeChangedListener {
            void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
        }

        interface OnErrorListener {
            boolean onError(IMediaPlayer mp, int what, int extra);
        }

        interface OnInfoListener {
            boolean onInfo(IMediaPlayer mp, int what, int extra);
        }
    }

    public abstract static class AbstractMediaPlayer implements IMediaPlayer {
        private OnPreparedListener mOnPreparedListener;
        private OnCompletionListener mOnCompletionListener;
        private OnBufferingUpdateListener mOnBufferingUpdateListener;
        private OnSeekCompleteListener mOnSeekCompleteListener;
        private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
        private OnErrorListener mOnErrorListener;
        private OnInfoListener mOnInfoListener;

        @Override
        public final void setOnPreparedListener(OnPreparedListener listener) {
            mOnPreparedListener = listener;
        }

        @Override
        public final void setOnCompletionListener(OnCompletionListener listener) {
            mOnCompletionListener = listener;
        }

        @Override
        public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
            mOnBufferingUpdateListener = listener;
        }

        @Override
        public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            mOnSeekCompleteListener = listener;
        }

        @Override
        public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            mOnVideoSizeChangedListener = listener;
        }

        @Override
        public final void setOnErrorListener(OnErrorListener listener) {
            mOnErrorListener = listener;
        }

        @Override
        public final void setOnInfoListener(OnInfoListener listener) {
            mOnInfoListener = listener;
        }

        public void resetListeners() {
            mOnPreparedListener = null;
            mOnCompletionListener = null;
            mOnBufferingUpdateListener = null;
            mOnSeekCompleteListener = null;
            mOnVideoSizeChangedListener = null;
            mOnErrorListener = null;
            mOnInfoListener = null;
        }

        protected final void notifyOnPrepared() {
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this);
            }
        }

        protected final void notifyOnCompletion() {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
        }

        protected final void notifyOnBufferingUpdate(int percent) {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        }

        protected final void notifyOnSeekComplete() {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(this);
            }
        }

        protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
            }
        }

        protected final boolean notifyOnError(int what, int extra) {
            return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
        }

        protected final boolean notifyOnInfo(int what, int extra) {
            return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
        }
    }
}
