package com.tencent.mtt.video.internal.bubble;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * Layout helpers for the player views.
 */
public class LayoutUtils
{
  public static int dip2px(int dp)
  {
    Resources res = VideoManager.getInstance().getApplicationContext().getResources();
    return (int) (dp * res.getDisplayMetrics().density + 0.5f);
  }

  /**
   * The side inset the controls must keep clear of, from the display cutout; 0 without one.
   */
  public static int getLayoutMargin(Context context)
  {
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.P) || !(context instanceof android.app.Activity))
      return 0;
    WindowInsets insets = ((android.app.Activity) context).getWindow().getDecorView().getRootWindowInsets();
    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
    return cutout == null ? 0 : Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
  }

  public static void removeFromParent(View view)
  {
    if ((view != null) && (view.getParent() instanceof ViewGroup))
      ((ViewGroup) view.getParent()).removeView(view);
  }

  /**
   * Makes a view ready to be added to another parent.
   */
  public static void adjustLayout(View view)
  {
    removeFromParent(view);
  }
}
