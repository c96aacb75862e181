/*
 * Holds an immutable snapshot of the layout and media values a card is rendered against, built
 * through CardConfigurationsBuilder. The builder collects sizes, orientation, color scheme, custom
 * conditions and an optional activity. build() turns non-positive sizes into null and copies the
 * condition map. When the activity is still reachable, build() fills in values left as markers
 * from that activity's display and configuration: zero sizes, an empty orientation or color
 * scheme, and a missing density, ppi or platform type. It also adds an accessibility condition.
 * The accessibility helpers are static and usable on their own.
 */
package card;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.vnutil.tool.ContextUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CardConfigurations {

  @Nullable
  public final Integer width;
  @Nullable
  public final Integer height;
  @Nullable
  public final String sizeType;
  @Nullable
  public final String orientation;
  @Nullable
  public final String colorScheme;
  @Nullable
  public final Float density;
  @Nullable
  public final Float ppi;

  @Nullable
  public final String platformType;
  @Nullable
  public final Float scale;
  /**
   * Never null in a built instance, because the constructor substitutes an empty map for null.
   */
  @Nullable
  public final HashMap<String, String> customConditions;

  // 获取当前系统的辅助功能是否开启
  public static boolean isAccessibilityActive(@NonNull Context context) {
    return checkAccessibilityEnabled(context);
  }

  // 检查辅助功能开关
  public static boolean checkAccessibilityEnabled(@NonNull Context context) {
    // Returns true only when the accessibility service is enabled and touch exploration is on; a
    // missing service counts as off.
    AccessibilityManager accessibilityManager =
        (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    if (accessibilityManager == null) {
      return false;
    }
    return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
  }

  public CardConfigurations(@Nullable Integer width,
      @Nullable Integer height,
      @Nullable String sizeType,
      @Nullable Float density,
      @Nullable Float ppi,
      @Nullable String orientation,
      @Nullable String colorScheme,
      @Nullable String platformType,
      @Nullable Float scale,
      @Nullable HashMap<String, String> customConditions) {
    this.width = width;
    this.height = height;
    this.sizeType = sizeType;
    this.orientation = orientation;
    this.colorScheme = colorScheme;
    this.density = density;
    this.ppi = ppi;
    this.scale = scale;
    this.platformType = platformType;
    // The given map is stored as is, not copied; build() always passes in its own copy.
    this.customConditions = customConditions != null ? customConditions : new HashMap<>();
  }

  public static class CardConfigurationsBuilder {

    /**
     * The default of -1 means unset: build() turns it into null and, unlike 0, never replaces it
     * with display pixels.
     */
    public int width = -1;
    public int height = -1;
    public String sizeType;
    public Float density;
    public Float ppi;
    public String orientation;
    public String colorScheme;
    public String platformType;
    public Float scale;
    public HashMap<String, String> customConditions;
    public WeakReference<Activity> activityRef;

    /**
     * Keys are compared ignoring case, so "Width" or "ORIENTATION" are reserved too and cannot be
     * used as custom conditions.
     */
    public final boolean isReservedCondition(String key) {
      return "width".equalsIgnoreCase(key)
          || "height".equalsIgnoreCase(key)
          || "vl_ui_size_type".equalsIgnoreCase(key)
          || "orientation".equalsIgnoreCase(key)
          || "prefers-color-scheme".equalsIgnoreCase(key)
          || "platform-type".equalsIgnoreCase(key);
    }

    public CardConfigurationsBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    public CardConfigurationsBuilder setHeight(int height) {
      this.height = height;
      return this;
    }

    public CardConfigurationsBuilder setOrientation(@Nullable String orientation) {
      this.orientation = orientation;
      return this;
    }

    public CardConfigurationsBuilder setColorScheme(@Nullable String colorScheme) {
      this.colorScheme = colorScheme;
      return this;
    }

    /**
     * tmpActivity 为空时清除引用
     */
    public CardConfigurationsBuilder setActivity(Activity tmpActivity) {
      if (tmpActivity != null) {
        this.activityRef = new WeakReference<>(tmpActivity);
      } else {
        this.activityRef = null;
      }
      return this;
    }

    /**
     * 重置CardConfigurations，传入空值或0
     */
    public CardConfigurationsBuilder reset() {
      // Zero sizes and empty strings are the markers that build() replaces from the activity.
      // After reset(), a build with a live activity takes width, height, orientation and color
      // scheme from it. Without an activity, the sizes become null and the strings stay empty.
      return setWidth(0).setHeight(0).setOrientation("").setColorScheme("");
    }

    /**
     * 设置自定义变量
     */
    public CardConfigurationsBuilder setCustomCondition(@NonNull String key,
        @NonNull String value) {
      // Empty keys or values and reserved keys are logged and dropped, and the unchanged builder
      // is returned so chaining continues. A repeated key overwrites the earlier value.
      if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || isReservedCondition(key)) {
        LogUtil.error(
            "VLCardConfigurations",
            "setCustomCondition() Illegal arguments: " + key + " , " + value
        );
        return this;
      }

      if (customConditions == null) {
        customConditions = new HashMap<>();
      }
      customConditions.put(key, value);
      return this;
    }

    /**
     * 创建 CardConfigurations 对象
     */
    public CardConfigurations build() {
      // Only positive sizes survive here: 0 and -1 both become null, though 0 may be filled in
      // again below.
      Integer resultWidth = width > 0 ? width : null;
      Integer resultHeight = height > 0 ? height : null;
      String resultSizeType = sizeType;
      Float resultDensity = density;
      Float resultPPI = ppi;
      String resultOrientation = orientation;
      String resultColorScheme = colorScheme;
      String resultPlatformType = platformType;
      Float resultScale = scale;
      // Copying keeps later setCustomCondition calls on the builder from changing a snapshot that
      // was already built.
      HashMap<String, String> resultConditions =
          customConditions != null ? new HashMap<>(customConditions) : new HashMap<>();

      // If the activity was never set or has been collected, the values are returned as given,
      // with nothing derived.
      Activity activity = activityRef != null ? activityRef.get() : null;
      if (activity == null) {
        return new CardConfigurations(resultWidth, resultHeight, resultSizeType, resultDensity,
            resultPPI, resultOrientation, resultColorScheme, resultPlatformType, resultScale,
            resultConditions);
      }

      // 如果 colorScheme 未设置，则使用activity获取
      if ("".equals(resultColorScheme)) {
        // Only an empty string triggers derivation; a null color scheme stays null. A night mode
        // other than yes or no leaves it empty.
        switch (ContextUtil.getUiModeNight(activity)) {
          case Configuration.UI_MODE_NIGHT_YES:
            resultColorScheme = "dark";
            break;
          case Configuration.UI_MODE_NIGHT_NO:
            resultColorScheme = "light";
            break;
          default:
            break;
        }
      }

      // 如果 Orientation 未设置，则使用activity获取
      if ("".equals(resultOrientation)) {
        // Requested orientations map directly, reverse variants included. Any other request falls
        // back to the current configuration orientation, and if that is neither landscape nor
        // portrait the value stays empty.
        switch (activity.getRequestedOrientation()) {
          case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            resultOrientation = "landscape";
            break;
          case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            resultOrientation = "portrait";
            break;
          case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            resultOrientation = "landscape";
            break;
          case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            resultOrientation = "portrait";
            break;
          default:
            switch (ContextUtil.getOrientation(activity)) {
              case Configuration.ORIENTATION_LANDSCAPE:
                resultOrientation = "landscape";
                break;
              case Configuration.ORIENTATION_PORTRAIT:
                resultOrientation = "portrait";
            }
            break;
        }
      }

      DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

      // These checks read the builder fields rather than the results, so only an explicit 0 takes
      // the display size. For example, setWidth(0) gives displayMetrics.widthPixels, while the
      // default -1 stays null.
      if (this.width == 0) {
        resultWidth = displayMetrics.widthPixels;
      }
      if (this.height == 0) {
        resultHeight = displayMetrics.heightPixels;
      }
      if (resultDensity == null) {
        resultDensity = displayMetrics.density;
      }
      if (resultPPI == null) {
        resultPPI = CssContext.computePxPerPt(activity);
      }
      // Both null and empty platform types default to "aphone".
      if (TextUtils.isEmpty(resultPlatformType)) {
        resultPlatformType = "aphone";
      }

      // Adds accessibility=on to this snapshot's own copy of the map. A value the caller already
      // set is not overwritten.
      if (!resultConditions.containsKey("accessibility") && CardConfigurations.isAccessibilityActive(
          activity)) {
        resultConditions.put("accessibility", "on");
      }

      return new CardConfigurations(
          resultWidth,
          resultHeight,
          resultSizeType,
          resultDensity,
          resultPPI,
          resultOrientation,
          resultColorScheme,
          resultPlatformType,
          resultScale,
          resultConditions
      );
    }
  }
}
