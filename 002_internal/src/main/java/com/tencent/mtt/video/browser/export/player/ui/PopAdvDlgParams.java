/*
 * Carries a pop-up ad dialog's settings: a layout for landscape and one for portrait, the
 * content's layout, the dim amount, and the cancel and event-consuming flags.
 */
package com.tencent.mtt.video.browser.export.player.ui;

import android.widget.FrameLayout;

/**
 * How a pop-up ad dialog looks and behaves.
 */
public class PopAdvDlgParams {
  public FrameLayout.LayoutParams mDialogParamsLand;
  public FrameLayout.LayoutParams mDialogParamsPortrait;
  public FrameLayout.LayoutParams mContentLayoutParams;
  public float mDialogDimAmount;
  /**
   * Both cancel flags start true, while the two consume flags start false and the dim amount
   * starts at 0.
   */
  public boolean mCancelable = true;
  public boolean mCanceledOnTouchOutside = true;
  public boolean mConsumeKeyEnent;
  public boolean mConsumeTouchEventOutSide;
}
