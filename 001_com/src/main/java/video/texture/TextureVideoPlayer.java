/*
 * Plays video from an Android MediaPlayer onto a TextureView behind the app's VideoPlayer
 * interface. The surface listener hands each new SurfaceTexture to bindSurface, which wraps it in
 * a Surface for the player and releases the previous one. setDisplayView moves that listener to
 * another view and binds at once if its texture already exists. prepare resets the player and
 * starts asynchronous preparation; the prepared callback sets the prepared flag and applies the
 * scale transform, which setRenderMode and view size changes also reapply. Player events reach the
 * app's listeners with this object as their source.
 */
package video.texture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.player.VideoPlayer;
import app.player.VideoPlayer.CompletionListener;
import app.player.VideoPlayer.ErrorListener;
import app.player.VideoPlayer.SeekCompleteListener;
import app.player.VideoPlayer.VideoPreparedListener;
import app.player.VideoPlayer.WaitingListener;

public class TextureVideoPlayer implements VideoPlayer {
    public TextureView textureView;
    /**
     * Render mode 0 (fit), 1 (none) or 2 (fill), kept in range by setRenderMode and read by
     * applyScaleTransform.
     */
    public int scaleMode;
    public MediaPlayer mediaPlayer;
    public ErrorListener errorListener;
    public VideoPreparedListener preparedListener;
    public boolean prepared;
    /**
     * The Surface currently given to mediaPlayer, kept so it can be released when replaced or in
     * release().
     */
    private Surface playerSurface;
    public TextureVideoPlayer(TextureView textureView) {
        this.mediaPlayer = new MediaPlayer();
        this.textureView = textureView;
        // surfaceListener is a field initializer, which Java runs before this constructor body, so
        // it is already set here.
        this.textureView.setSurfaceTextureListener(surfaceListener);
        // Non-opaque, so areas left uncovered when fit mode shrinks the video show what lies
        // behind the view.
        textureView.setOpaque(false);
    }

    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            bindSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            applyScaleTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true leaves releasing the SurfaceTexture to the view.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private void bindSurface(SurfaceTexture texture) {
        Surface next = new Surface(texture);
        // The new Surface is handed to the player before the old one is released, so the player
        // never holds a released surface.
        mediaPlayer.setSurface(next);
        if (playerSurface != null) {
            playerSurface.release();
        }
        playerSurface = next;
    }

    @Override
    public void setDataSource(String path) {

    }

    @Override
    public void setMuted(boolean muted) {
        if (muted) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1.0f, 1.0f);
        }
    }

    @Override
    public void setDisplayView(View mDesplayView) {
        // The same view needs no rebinding, and a view that is not a TextureView is ignored,
        // leaving the current view in place.
        if(mDesplayView == textureView){
            return;
        }
        if(!(mDesplayView instanceof TextureView)){
            return;
        }
        if(this.textureView != null){
            // Detaching the old view's listener stops its later texture callbacks from rebinding
            // the player.
            this.textureView.setSurfaceTextureListener(null);
            this.textureView = null;
        }
        this.textureView = (TextureView) mDesplayView;
        this.textureView.setSurfaceTextureListener(surfaceListener);
        // If the new view's texture is not yet available, getSurfaceTexture gives null here and
        // the listener binds the surface later.
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture != null) {
            bindSurface(texture);
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        // Any value other than 0, 1 or 2 falls back to 0.
        if (renderMode != 0
                && renderMode != 1
                && renderMode != 2) {
            scaleMode = 0;
        } else {
            scaleMode = renderMode;
        }
        // Before preparation the video size is not known, so rescaling waits for the prepared
        // callback.
        if (prepared) {
            applyScaleTransform(textureView.getWidth(), textureView.getHeight());
        }
    }

    @Override
    public void setLooping(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    @Override
    public void prepare(Context context, String url, String clientPackage, long startTime, long playTime) {
        try {
            // Cleared first so isPrepared reports false while the new source loads.
            prepared = false;
            // reset returns the player to the Idle state, the only state where setDataSource is
            // allowed, so prepare can be called again with a new url.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                // Failures while setting the source are reported at once through the listener
                // saved by setOnErrorListener, with the exception text; before that call
                // errorListener is null and nothing is reported.
                errorListener.onError(this, 0, 1, 0,  e.toString(), null);
            }
        }
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isCompleted() {
        // True whenever the player is not playing, which includes paused and not yet started.
        return !mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public final void applyScaleTransform(float availableWidth, float availableHeight) {
        // TextureView stretches each frame to its own size, so scaling one axis by the ratio of
        // the two aspect ratios restores the video's shape.
        float mediaWidth = mediaPlayer.getVideoWidth();
        float mediaHeight = mediaPlayer.getVideoHeight();
        float albumRatio = mediaWidth / mediaHeight;
        float widgetRatio = availableWidth / availableHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        switch (scaleMode) {
            case 0:
                // Shrink one axis so the whole video fits inside the view.
                if (widgetRatio > albumRatio) {
                    // Example: for a 1920x1080 video (ratio 1.778) in an 800x800 view (ratio 1.0),
                    // this branch is skipped and scaleY = (1080/1920) * 1.0 = 0.5625, giving an
                    // 800x450 picture.
                    scaleX = albumRatio / widgetRatio;
                } else {
                    scaleY = (mediaHeight / mediaWidth) * widgetRatio;
                }
                break;
            case 1:
                // No scaling.
                break;
            case 2:
                // Stretch one axis so the video fills the view.
                if (widgetRatio < albumRatio) {
                    // Example: for the same 1920x1080 video in an 800x800 view, scaleX = 1.778 /
                    // 1.0 = 1.778, so the picture is about 1422 wide and overflows the view
                    // sideways.
                    scaleX = albumRatio / widgetRatio;
                } else {
                    scaleY = (mediaHeight / mediaWidth) * widgetRatio;
                }
                break;
        }
        // Scaling about the view's center keeps the resized frame centered.
        int px = (int) (availableWidth / 2f);
        int py = (int) (availableHeight / 2f);
        Matrix transform = new Matrix();
        transform.setScale(scaleX, scaleY, px, py);
        textureView.setTransform(transform);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void release() {
        mediaPlayer.release();
        if (playerSurface != null) {
            playerSurface.release();
            // Nulling the reference keeps a second release() from releasing the same Surface
            // again.
            playerSurface = null;
        }
    }

    @Override
    public void seekTo(int time) {
        mediaPlayer.seekTo(time);
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        // Each wrapper reports the app callback with this player rather than the MediaPlayer as
        // its source.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(TextureVideoPlayer.this);
            }

        });
    }


    @Override
    public void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The MediaPlayer extra code is passed on as a string, along with the current
                // position. The listener's return value tells MediaPlayer whether the error was
                // handled, which decides whether its completion callback also fires.
                return listener.onError(TextureVideoPlayer.this, 0, what, mp.getCurrentPosition(), extra + "", null);

            }
        });
    }

    @Override
    public void setOnInfoListener(WaitingListener listener) {
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start is reported as waiting, while buffering end reuses the prepared
                // listener to signal resumed playback, but only while playing. Returning true
                // marks every info event as handled.
                if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START){
                    listener.onWaiting(TextureVideoPlayer.this);
                }else if( what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
                    if(preparedListener != null && isPlaying()){
                        preparedListener.onVideoPrepared(TextureVideoPlayer.this);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                listener.onSeekComplete(TextureVideoPlayer.this);
            }
        });
    }

    @Override
    public void setOnVideoPreparedListener(VideoPreparedListener listener) {
        this.preparedListener = listener;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only this callback sets prepared to true, so isPrepared and setRenderMode's
                // immediate rescale depend on this listener being installed before preparation
                // finishes.
                prepared = true;
                // The transform needs the video size, which MediaPlayer only knows once prepared.
                applyScaleTransform(textureView.getWidth(), textureView.getHeight());
                listener.onVideoPrepared(TextureVideoPlayer.this);
            }
        });
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }
}
