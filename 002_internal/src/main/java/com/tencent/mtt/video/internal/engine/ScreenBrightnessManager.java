/*
 * Reads the system brightness level and mode through the application context and sets brightness
 * overrides on windows. saveSystemBrightness records the current mode and level in the two static
 * fields. Read failures fall back to default values instead of throwing.
 */
package com.tencent.mtt.video.internal.engine;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.common.utils.LogUtils;

import java.math.BigDecimal;

public abstract class ScreenBrightnessManager
{
  /**
   * -1 until saveSystemBrightness reads a level; left unchanged while the mode is automatic.
   */
  public static int savedBrightness = -1;
  public static int savedBrightnessMode = -1;

  // Returns the default value 127 when the brightness can't be read or automatic brightness is on.
  public static int getSystemBrightness()
  {
    // Mid value on the 0 to 255 brightness scale, returned whenever the level can't be used.
    int i = 127;
    ContentResolver localContentResolver = VideoManager.getInstance().getApplicationContext().getContentResolver();
    int j;
    try
    {
      j = Settings.System.getInt(localContentResolver, "screen_brightness");
    }
    catch (Settings.SettingNotFoundException localSettingNotFoundException)
    {
      LogUtils.d("ScreenBrightnessManager", "SettingNotFoundException = " + localSettingNotFoundException.getMessage());
      return i;
    }
    catch (SecurityException localSecurityException)
    {
      localSecurityException.printStackTrace();
      return i;
    }catch (NullPointerException localNullPointerException) {
      return i;
    }
    try
    {
      // Mode 1 is automatic brightness, where the stored level does not apply, so the default is
      // returned.
      if (getSystemBrightnessMode() == 1) return i;
      return j;
    }
    catch (SecurityException localSecurityException)
    {
      localSecurityException.printStackTrace();
      return j;
    }catch (NullPointerException localNullPointerException) {
      return j;
    }
  }

  public static int getWindowBrightnessPercent(Window paramWindow) {
    WindowManager.LayoutParams localLayoutParams = paramWindow.getAttributes();
    float f;
    // Out-of-range values, such as -1 for no override, fall back to the system level scaled with
    // integer division, e.g. 127 * 100 / 255 = 49.
    if ((localLayoutParams.screenBrightness < 0.0F) || (localLayoutParams.screenBrightness > 1.0F))
      f = getSystemBrightness() * 100 / 255;
    else f = localLayoutParams.screenBrightness * 100.0F;
    // Rounding mode 4 is half-up, so an override of 0.456 gives 45.6, which rounds to 46.
    return new BigDecimal(f).setScale(0, 4).intValue();
  }

  public static void setWindowBrightness(Window paramWindow, float paramFloat) {
    if (paramFloat != 0.0F) {
      float f = paramFloat;
      if (paramFloat > 1.0F) f = 1.0F;
      LogUtils.d("ScreenBrightnessManager", "setWindowBrightness value = " + f);
      WindowManager.LayoutParams localLayoutParams = paramWindow.getAttributes();
      localLayoutParams.screenBrightness = f;
      paramWindow.setAttributes(localLayoutParams);
    }
  }

  /**
   * Returns 0, manual mode, when the setting can't be read.
   */
  public static int getSystemBrightnessMode()
  {
    int i = 0;
    ContentResolver localContentResolver = VideoManager.getInstance().getApplicationContext().getContentResolver();
    try
    {
      return Settings.System.getInt(localContentResolver, "screen_brightness_mode");
    }
    catch (Settings.SettingNotFoundException localSettingNotFoundException)
    {
      localSettingNotFoundException.printStackTrace();
    }
    catch (SecurityException localSecurityException)
    {
      localSecurityException.printStackTrace();
    }catch (NullPointerException localNullPointerException) {
    }
    return i;
  }

  /**
   * In automatic mode only the mode is saved, and savedBrightness keeps its earlier value.
   */
  public static void saveSystemBrightness()
  {
    savedBrightnessMode = getSystemBrightnessMode();
    if (savedBrightnessMode == 1) {
      return;
    }
    savedBrightness = getSystemBrightness();
  }
}
