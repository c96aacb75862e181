/*
 * Horizontal top bar. The title takes all leftover width and the option icon sits at the end at
 * its natural size. The title and the option share one click listener, which the constructor sets
 * to the panel. Callers change the title text, the option icon, the title's visibility through a
 * bar config, and whether the bar is locked. The lock, pause, UI mode and option flags are
 * otherwise only stored.
 */
package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * The panel's top bar: title, subtitle and an option button; clicks go to the panel.
 */
public class VideoTopBar extends LinearLayout {
  private final TextView title;
  private final ImageView option;
  private final SparseBooleanArray options = new SparseBooleanArray();
  private boolean locked;
  private boolean paused;
  private int uiMode;

  public VideoTopBar(Context context, VideoMediaControllerView panel) {
    super(context);
    setOrientation(HORIZONTAL);
    title = new TextView(context);
    title.setTextColor(Color.WHITE);
    // Width 0 with weight 1 lets the title fill whatever space the option icon leaves.
    addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    option = new ImageView(context);
    addView(option, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    // Replacing the listener later with setListener changes it for both children at once.
    setListener(panel);
  }

  public void setListener(OnClickListener listener) {
    title.setOnClickListener(listener);
    option.setOnClickListener(listener);
  }

  public void setTitle(String text, String subtitle) {
    // A null or empty subtitle shows only the text; otherwise the subtitle goes on a second line.
    title.setText(subtitle == null || subtitle.isEmpty() ? text : text + "\n" + subtitle);
  }

  public void setOption(int which, boolean on) {
    options.put(which, on);
  }

  public void setOptionDrawable(Drawable drawable) {
    option.setImageDrawable(drawable);
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
    // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
    setVisibility(locked ? INVISIBLE : VISIBLE);
  }

  public void setUiMode(int mode) {
    uiMode = mode;
  }

  /**
   * Shows the title only when the panel's config wants it.
   */
  public void applyConfig(BarConfig config) {
    // Only titleState 0 shows the title; any other value removes it from the layout.
    title.setVisibility(config.titleState == 0 ? VISIBLE : GONE);
  }

  public void applyConfig(ProgressInfo info) {
  }

  public int getBarHeight() {
    // Looked up by resource name; returns 0 if that name is missing from the resources.
    return ResourceUtils.getDimension("video_dp_48");
  }

  public void pause() {
    paused = true;
  }

  public void resume() {
    paused = false;
  }
}
