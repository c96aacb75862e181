/*
 * Base loading view: a centred white TextView inside a FrameLayout. Its text is rebuilt from the
 * stored message and progress whenever either one changes. Mode, pending mode and UI mode are only
 * stored here. Subclasses override setDetails to choose what message the download details turn
 * into.
 */
package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A loading view of the control panel: it shows a message and the loading progress.
 */
public abstract class VideoLoadingView extends FrameLayout {
  protected final TextView text;
  protected int mode;
  protected int pendingMode;
  protected int uiMode;
  /**
   * Never null, so refreshText can always concatenate it.
   */
  protected String message = "";
  protected int progress;

  public VideoLoadingView(Context context, int mode) {
    super(context);
    this.mode = mode;
    text = new TextView(context);
    text.setTextColor(Color.WHITE);
    text.setGravity(Gravity.CENTER);
    addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setPendingMode(int mode) {
    pendingMode = mode;
  }

  public void setUiMode(int mode) {
    uiMode = mode;
  }

  public void setMessage(String message) {
    // A null message becomes "" so the text never reads "null".
    this.message = message == null ? "" : message;
    refreshText();
  }

  public void setProgress(int progress) {
    this.progress = progress;
    refreshText();
  }

  /**
   * The base version ignores speed and sizes. A null hint leaves the current message as it is.
   */
  public void setDetails(int speed, long bufferedSize, long totalSize, String hint) {
    if (hint != null)
      setMessage(hint);
  }

  public int getPreferredWidth() {
    return LayoutParams.WRAP_CONTENT;
  }

  public int getPreferredHeight() {
    return LayoutParams.WRAP_CONTENT;
  }

  /**
   * Progress 42 with message "Loading" shows "Loading 42%". A progress of 0 or below shows the
   * message alone.
   */
  protected void refreshText() {
    text.setText(progress > 0 ? message + " " + progress + "%" : message);
  }
}
