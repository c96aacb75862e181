/*
 * Drives a media area inside a fragment layout that shows a traffic event's video, or an image
 * when there is no video. showMediaContent picks the first URL from each input, releases any
 * earlier player and chooses video, image or a hidden container. startVideo waits for the
 * TextureView surface when needed, and startMediaPlayer prepares a MediaPlayer asynchronously. Its
 * prepared, completion and error callbacks then switch the loading, placeholder, replay and image
 * views. The mediaPlayer, surface and playing fields are shared across these steps, and
 * releaseMediaPlayer resets all three.
 */
package app.traffic.event;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.LoadingView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import com.bumptech.glide.Glide;

public class MediaContentHelper {

    public final Fragment fragment;
    public final ConstraintLayout container;
    public final TextureView videoView;
    public final ImageView placeholderView;
    public final ImageView imageView;
    public final LoadingView loadingView;
    public final TextView loadingTipsView;
    public final ImageView replayView;

    /**
     * Null whenever no player exists; each startMediaPlayer call replaces it with a new instance.
     */
    public MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * Set true only in onPrepared; completion, error, a failed start and releaseMediaPlayer all
     * set it back to false.
     */
    public boolean playing = false;
    /**
     * The replay button restarts this URL, and onError falls back to currentImageUrl, so both must
     * be kept in step with what is on screen.
     */
    public String currentVideoUrl;
    public String currentImageUrl;

    public MediaContentHelper(Fragment fragment, View root) {
        this.fragment = fragment;
        container = root.findViewById(R.id.pcl_media_container);
        videoView = root.findViewById(R.id.vv_traffic_event_video);
        placeholderView = root.findViewById(R.id.iv_video_placeholder);
        imageView = root.findViewById(R.id.iv_traffic_event_image);
        loadingView = root.findViewById(R.id.lv_video_loading);
        loadingTipsView = root.findViewById(R.id.tv_video_loading_tips);
        replayView = root.findViewById(R.id.iv_video_replay);

        // A replay click goes through the full startVideo path, so the old player is released and
        // a new one is prepared from scratch.
        replayView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(currentVideoUrl)) {
                startVideo(currentVideoUrl);
            }
        });
    }

    /**
     * Releases the player and clears the loading views before collapsing the whole media area.
     */
    public void hide() {
        resetViews();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Shows the loading state and hides replay first, then releases any previous player so that
     * only one player owns the surface at a time.
     */
    public final void startVideo(String videoUrl) {
        loadingView.setLoadingRes(R.drawable.ic_common_loading_100);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        loadingTipsView.setVisibility(View.VISIBLE);
        replayView.setVisibility(View.GONE);

        releaseMediaPlayer();

        // If the TextureView has no surface yet, playback is deferred until
        // onSurfaceTextureAvailable fires; each call installs a fresh listener carrying the new
        // URL.
        if (videoView.isAvailable()) {
            startMediaPlayer(videoUrl, videoView.getSurfaceTexture());
        } else {
            videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    startMediaPlayer(videoUrl, surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning true tells the TextureView the SurfaceTexture may be released, so
                    // the player is released first because it must stop drawing into it.
                    releaseMediaPlayer();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

                }
            });
        }
    }

    /**
     * Builds and configures a new player and starts preparing it without blocking; playback itself
     * begins later in onPrepared. Any exception during setup hides the loading indicators and
     * leaves playing false.
     */
    public final void startMediaPlayer(String videoUrl, SurfaceTexture surfaceTexture) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(fragment.requireContext(), Uri.parse(videoUrl));
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
            mediaPlayer.setOnErrorListener(this::onError);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            TLog.e("MediaContentHelper", "startMediaPlayer exception: " + e.getMessage());
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            loadingTipsView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
            playing = false;
        }
    }

    /**
     * Runs once asynchronous preparation finishes: it clears the loading and placeholder views,
     * marks the helper as playing, then starts playback.
     */
    private void onPrepared(MediaPlayer mp) {
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        loadingTipsView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        playing = true;
        mp.start();
    }

    private void onCompletion(MediaPlayer mp) {
        playing = false;
        // The replay button is the only way to start the same video again after it ends.
        replayView.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to the stored image when playback fails, or hides the container if there is no
     * image. Returning true marks the error as handled, so MediaPlayer does not also call the
     * completion listener and show the replay button.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        TLog.e("MediaContentHelper", "MediaPlayer error: what=" + what + ", extra=" + extra);
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        loadingTipsView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        playing = false;

        videoView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(currentImageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(fragment).load(currentImageUrl).into(imageView);
        } else {
            container.setVisibility(View.GONE);
        }
        return true;
    }

    public final void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // isPlaying and stop can throw in some player states; the try keeps that from
                // skipping release below.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                TLog.e("MediaContentHelper", "releaseMediaPlayer stop exception: " + e.getMessage());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        playing = false;
    }

    /**
     * Video takes priority over image, and an empty value or the literal 无 counts as absent.
     * Example: a video of "无" with an image of "[a.jpg]" shows a.jpg as an image.
     */
    public void showMediaContent(String videoUrls, String imageUrls) {
        videoUrls = parseFirstUrl(videoUrls);
        imageUrls = parseFirstUrl(imageUrls);
        releaseMediaPlayer();

        // Without a network, both URLs are cleared so that a later replay click or error fallback
        // has nothing to load.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.d("MediaContentHelper", "showMediaContent: no network, hide media container");
            currentVideoUrl = null;
            currentImageUrl = null;
            container.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(videoUrls) && !"无".equals(videoUrls)) {
            currentVideoUrl = videoUrls;
            // The image URL is stored alongside the video so that onError can show it if playback
            // fails.
            currentImageUrl = imageUrls;
            container.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            startVideo(videoUrls);
        } else if (!TextUtils.isEmpty(imageUrls) && !"无".equals(imageUrls)) {
            currentVideoUrl = null;
            currentImageUrl = imageUrls;
            container.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(fragment).load(imageUrls).into(imageView);
        } else {
            currentVideoUrl = null;
            currentImageUrl = null;
            placeholderView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Stops playback and clears the loading and placeholder views only; container, video and image
     * visibility stay as they are.
     */
    public void resetViews() {
        releaseMediaPlayer();

        if (loadingView != null) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
        }
        if (loadingTipsView != null) {
            loadingTipsView.setVisibility(View.GONE);
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts a plain URL or a bracketed list and returns its first entry. Null, empty and
     * unbracketed input come back unchanged and untrimmed. Example: ["a.mp4", "b.mp4"] loses its
     * brackets, is split at the first comma into "a.mp4", and its quotes are stripped to give
     * a.mp4. "[]" gives "".
     */
    public static String parseFirstUrl(String urls) {
        if (TextUtils.isEmpty(urls)) return urls;
        String url = urls.trim();
        if (!url.startsWith("[") || !url.endsWith("]")) return urls;
        url = url.substring(1, url.length() - 1).trim();
        if (TextUtils.isEmpty(url)) return "";
        String firstUrl = url.split(",")[0].trim();
        // The length check keeps a lone quote character, which both starts and ends with a quote,
        // from being cut to an invalid range.
        if (firstUrl.length() >= 2 && ((firstUrl.startsWith("\"") && firstUrl.endsWith("\"")) || (firstUrl.startsWith("'") && firstUrl.endsWith("'")))) {
            firstUrl = firstUrl.substring(1, firstUrl.length() - 1);
        }
        return firstUrl.trim();
    }
}
