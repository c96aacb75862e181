package videostate;

import com.tencent.selritra.vlcomponent.video.VLVideoView;

/**
 * Script-side controller of a video component: forwards play commands to the video view that is
 * mounted now, and answers with defaults while none is.
 */
public class VideoStateCallback {

    private VLVideoView videoView;

    public void onViewChanged(VLVideoView view) {
        this.videoView = view;
    }

    public void start() {
        if (videoView != null) {
            videoView.onPlay();
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (videoView != null) {
            videoView.togglePause();
        }
    }

    public void stop() {
        if (videoView != null) {
            videoView.toggleStop();
        }
    }

    public void seekTo(float time) {
        if (videoView != null) {
            videoView.onSeek((int) time);
        }
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public int getCurrentTime() {
        return videoView != null ? videoView.getCurrentTime() : 0;
    }

    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }
}
