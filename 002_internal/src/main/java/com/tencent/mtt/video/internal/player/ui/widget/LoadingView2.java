package com.tencent.mtt.video.internal.player.ui.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinning loading indicator of the feeds page.
 */
public class LoadingView2 extends ProgressBar {
  public LoadingView2(Context context, byte style, byte size, byte color) {
    super(context);
    setIndeterminate(true);
  }
}
