package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.mtt.video.internal.player.ui.base.VideoDialogBase;

/**
 * The centred panel that shows the volume or brightness while a gesture changes it (mode 1
 * volume, 2 brightness).
 */
public class VolumeDialog extends VideoDialogBase {
  private final TextView text;
  private int mode;

  public VolumeDialog(PlayerController host, Context context, int mode) {
    super(host, context);
    this.mode = mode;
    text = new TextView(getContext());
    text.setTextColor(Color.WHITE);
    text.setGravity(Gravity.CENTER);
    setContentView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    setTouchEnabled(false);
  }

  public int getMode() {
    return mode;
  }

  public void showGestureTip(String content, int mode, boolean forward) {
    this.mode = mode;
    text.setText(content);
  }

  public CharSequence getTipText() {
    return text.getText();
  }
}
