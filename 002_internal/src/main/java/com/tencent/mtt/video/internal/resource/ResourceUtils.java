/*
 * Static resource lookup by name, shared by the whole player. init must run first; before it,
 * every lookup returns its empty value. init starts from the host app's resources and package.
 * Given an apk path, it builds a separate Resources over that apk through AssetManager reflection
 * and takes the package name from the apk's archive info. That way getIdentifier searches the
 * apk's package. Each getter resolves a name of one resource type to an id and reads the value.
 */
package com.tencent.mtt.video.internal.resource;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.common.utils.LogUtils;

/**
 * The player's resources, looked up by name in the resource apk the host names (or in the
 * host's own resources). A name that is not there gives "", 0, an empty transparent drawable (0 x
 * 0, so views sized by it take no room) or null.
 */
public class ResourceUtils {
  private static final String TAG = "ResourceUtils";
  private static Context sContext;
  private static Resources sResources;
  private static String sPackage;

  public static synchronized void init(Context context, String resApkPath) {
    // The application context is preferred so the static field does not hold an Activity. The
    // passed context is used only if it has no application context.
    sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    sResources = sContext.getResources();
    sPackage = sContext.getPackageName();
    // With no apk path, lookups stay on the host's own resources and package.
    if (TextUtils.isEmpty(resApkPath))
      return;
    try {
      AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
      // addAssetPath is hidden API, reached by reflection; the apk's resources then load into the
      // new AssetManager.
      AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, resApkPath);
      Resources host = sContext.getResources();
      // The host's display metrics and configuration are reused so dimensions and qualifiers
      // resolve as they do for the host.
      sResources = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
      android.content.pm.PackageInfo info = sContext.getPackageManager().getPackageArchiveInfo(resApkPath, 0);
      if (info != null)
        sPackage = info.packageName;
    } catch (Exception e) {
      // A failure is only logged; init does not throw.
      LogUtils.e(TAG, e);
    }
  }

  public static Resources getResources() {
    return sResources;
  }

  private static int id(String name, String type) {
    // 0 both before init and for a name of that type missing from sPackage. Every getter treats 0
    // as "not found".
    return sResources == null ? 0 : sResources.getIdentifier(name, type, sPackage);
  }

  public static String getString(String name) {
    int id = id(name, "string");
    return id == 0 ? "" : sResources.getString(id);
  }

  public static CharSequence getText(String name) {
    int id = id(name, "string");
    return id == 0 ? "" : sResources.getText(id);
  }

  public static String formatString(String name, Object... args) {
    String format = getString(name);
    // A missing format returns "" without calling String.format, so the arguments are never
    // applied.
    return format.isEmpty() ? "" : String.format(format, args);
  }

  public static String[] getStringArray(String name) {
    int id = id(name, "array");
    return id == 0 ? new String[0] : sResources.getStringArray(id);
  }

  public static int getColor(String name) {
    int id = id(name, "color");
    return id == 0 ? Color.TRANSPARENT : sResources.getColor(id, null);
  }

  public static int getDimension(String name) {
    int id = id(name, "dimen");
    // The float value is truncated, so 10.7 px becomes 10; getDimenPx instead lets Resources round
    // it to whole pixels.
    return id == 0 ? 0 : (int) sResources.getDimension(id);
  }

  public static int getDimen(String name) {
    return getDimension(name);
  }

  public static int getDimenPx(String name) {
    int id = id(name, "dimen");
    return id == 0 ? 0 : sResources.getDimensionPixelSize(id);
  }

  /**
   * The dimension in dp.
   */
  public static int getDpSize(String name) {
    // Pixels divided by density, truncated: 96 px at density 3 gives 32, and 100 px at density 3
    // gives 33.
    return sResources == null ? 0 : (int) (getDimension(name) / sResources.getDisplayMetrics().density);
  }

  public static Drawable getDrawable(String name) {
    int id = id(name, "drawable");
    if (id != 0)
      return sResources.getDrawable(id, null);
    GradientDrawable empty = new GradientDrawable();
    empty.setColor(Color.TRANSPARENT);
    empty.setSize(0, 0);
    return empty;
  }

  public static Bitmap getBitmap(String name) {
    int id = id(name, "drawable");
    return id == 0 ? null : BitmapFactory.decodeResource(sResources, id);
  }

  public static Animation loadAnimation(String name) {
    int id = id(name, "anim");
    if (id == 0)
      return null;
    final Resources res = sResources;
    // The wrapper makes AnimationUtils inflate the anim from the player's Resources rather than
    // the host context's. It uses the Resources captured at this call.
    return AnimationUtils.loadAnimation(new ContextWrapper(sContext) {
      @Override
      public Resources getResources() {
        return res;
      }
    }, id);
  }
}
