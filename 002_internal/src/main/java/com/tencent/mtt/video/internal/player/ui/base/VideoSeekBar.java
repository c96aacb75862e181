package com.tencent.mtt.video.internal.player.ui.base;

import android.content.Context;
import android.widget.SeekBar;

/**
 * The player's seek bar; its listener hears the bar itself.
 */
public class VideoSeekBar extends SeekBar {
  public interface OnSeekListener {
    void onSeekStart(VideoSeekBar seekBar);

    void onSeekProgress(VideoSeekBar seekBar, int progress, boolean fromUser);

    void onSeekStop(VideoSeekBar seekBar);
  }

  public VideoSeekBar(Context context) {
    super(context);
  }

  public void setOnSeekListener(final OnSeekListener listener) {
    setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        listener.onSeekProgress(VideoSeekBar.this, progress, fromUser);
      }

      @Override
      public void onStartTrackingTouch(SeekBar bar) {
        listener.onSeekStart(VideoSeekBar.this);
      }

      @Override
      public void onStopTrackingTouch(SeekBar bar) {
        listener.onSeekStop(VideoSeekBar.this);
      }
    });
  }

  public void setBarVisibility(int visibility) {
    setVisibility(visibility);
  }

  public void setPaddingLeft(int left) {
    setPadding(left, getPaddingTop(), getPaddingRight(), getPaddingBottom());
  }

  public void setPaddingRight(int right) {
    setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
  }

  /**
   * The gap between the bar's ends and the track.
   */
  public void setProgressMargin(int margin) {
    setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
  }

  public void setPlayProgress(int progress) {
    setProgress(progress);
  }

  /**
   * How far the video is cached, drawn behind the play progress.
   */
  public void setCacheProgress(int progress) {
    setSecondaryProgress(progress);
  }

  /**
   * 0 lets the user seek; any other mode (a live stream) does not.
   */
  public void setSeekMode(int mode) {
    setEnabled(mode == 0);
  }
}
