package com.tencent.mtt.video.internal.player.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The subtitle line over the video: white centred text with a shadow.
 */
public class SubtitleView extends TextView {
  public SubtitleView(Context context) {
    super(context);
    setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    setTextColor(Color.WHITE);
    setShadowLayer(2f, 1f, 1f, Color.BLACK);
  }

  public void setText(String text) {
    super.setText(text);
  }
}
