package com.tencent.mtt.video.internal.player.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mtt.video.internal.engine.PlayerHost;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * A borderless dialog window over the player, for ads, recommendations and tips. The window's
 * layout params can be changed while it shows.
 */
public class VideoDialogBase extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {
  protected final PlayerHost host;
  protected final int sizeId;
  protected WindowManager.LayoutParams dialogParams;
  private View content;
  private Animation enterAnimation;
  private Animation exitAnimation;
  private boolean destroyed;

  public VideoDialogBase(PlayerHost host, Context context) {
    this(host, context, 0);
  }

  public VideoDialogBase(PlayerHost host, Context context, int sizeId) {
    super(context == null ? host.getContext() : context);
    this.host = host;
    this.sizeId = sizeId;
    Window window = getWindow();
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialogParams = window.getAttributes();
    setOnKeyListener(this);
  }

  public WindowManager.LayoutParams getLayoutParams() {
    return dialogParams;
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    content = view;
    super.setContentView(view, params);
  }

  public void updateWindowLayout(WindowManager.LayoutParams params) {
    dialogParams = params;
    getWindow().setAttributes(params);
  }

  /**
   * With scaling on, the window fills the screen.
   */
  public void setScaleToScreen(boolean scale) {
    if (scale)
      getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
  }

  /**
   * With touch off, touches outside the window go to the player below.
   */
  public void setTouchEnabled(boolean enabled) {
    if (enabled)
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    else
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
  }

  public void setDismissOnTouchOutside(boolean dismiss) {
    setCanceledOnTouchOutside(dismiss);
  }

  public void setDialogCancelable(boolean cancelable) {
    setCancelable(cancelable);
  }

  /**
   * With keys off, key presses go to the player's window.
   */
  public void setKeyEnabled(boolean enabled) {
    if (enabled)
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    else
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  public void setDimAmount2(float amount) {
    if (amount > 0) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      getWindow().setDimAmount(amount);
    }
  }

  public void setAnimations(Animation enter, Animation exit) {
    enterAnimation = enter;
    exitAnimation = exit;
  }

  public boolean isDialogShowing() {
    return isShowing();
  }

  public boolean isAlive() {
    return !destroyed;
  }

  /**
   * Builds the window ahead of showing it.
   */
  public void prepareShow() {
    create();
  }

  /**
   * Shows the dialog with its enter animation.
   */
  public void show2() {
    if (destroyed)
      return;
    show();
    if (content != null && enterAnimation != null)
      content.startAnimation(enterAnimation);
  }

  public void onShown() {
    if (content != null)
      content.setVisibility(View.VISIBLE);
  }

  public void setVisibility(int visibility) {
    if (content != null)
      content.setVisibility(visibility);
  }

  @Override
  public void dismiss() {
    doDismiss();
  }

  protected void doDismiss() {
    destroyed = true;
    if (content != null && exitAnimation != null)
      content.startAnimation(exitAnimation);
    super.dismiss();
  }

  /**
   * A close button for the top right corner, with the given view id.
   */
  public View createCloseButton(Context context, View.OnClickListener listener, int id) {
    ImageView close = new ImageView(context);
    close.setId(id);
    close.setImageDrawable(ResourceUtils.getDrawable("video_close"));
    close.setOnClickListener(listener);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.TOP | Gravity.RIGHT;
    close.setLayoutParams(lp);
    return close;
  }

  @Override
  public void onClick(View view) {
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return false;
  }
}
