package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.mtt.video.internal.player.ui.base.VideoDialogBase;

/**
 * A one-line tip over the player.
 */
public class TipDialog extends VideoDialogBase {
  public TipDialog(PlayerController host, Context context, String content) {
    super(host, context);
    TextView text = new TextView(getContext());
    text.setTextColor(Color.WHITE);
    text.setText(content);
    setContentView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    setTouchEnabled(false);
  }
}
