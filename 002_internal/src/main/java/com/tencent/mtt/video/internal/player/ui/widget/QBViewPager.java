/*
 * A plain FrameLayout with no behaviour of its own, used as the feeds pager's view.
 */
package com.tencent.mtt.video.internal.player.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The feeds pager's view.
 */
public class QBViewPager extends FrameLayout {
  public QBViewPager(Context context) {
    super(context);
  }
}
