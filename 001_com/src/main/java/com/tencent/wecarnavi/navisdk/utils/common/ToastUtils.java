package com.tencent.wecarnavi.navisdk.utils.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.R;

/**
 * 提供方便的轻提示(Toast)功能的工具类
 */

public final class ToastUtils {

  /**
   * 轻提示类型
   */
  public enum Type {
    /**
     * 成功信息轻提示类型
     */
    SUCCESS,
    /**
     * 警告信息轻提示类型
     */
    WARN,
    /**
     * 一般信息轻提示类型
     */
    NORMAL
  }

  /**
   * 轻提示(Toast)提供者接口
   * <p/>
   * 使用者可根据需求实现此接口，自定义轻提示逻辑
   *
   */
  public interface ToastProvider {

    /**
     * 使用指定轻提示类型显示轻提示
     *
     * @param context  上下文环境(建议使用全局应用上下文环境)
     * @param msg      显示文本
     * @param duration 显示持续时长
     *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
     *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
     * @param gravity  显示位置
     * @param type     轻提示类型
     */
    void show(Context context, CharSequence msg, int duration, int gravity, Type type);

    /**
     * 创建显示指定文本的轻提示视图
     *
     * @param msg  显示文本
     * @param type 轻提示类型
     */
    View createView(CharSequence msg, Type type);
  }

  private static boolean enabled;
  private static final Type defaultType = Type.NORMAL;
  private static ToastProvider provider = null;
  private static int gravity = Gravity.BOTTOM | Gravity.CENTER;
  private static int defaultMargin = ResourceUtils.getDimension(R.dimen.tp24);

  public static void setProvider(ToastProvider provider) {
    ToastUtils.provider = provider;
  }

  private static final ContextCache<Toast, Context> toastFactory = new ContextCache<Toast, Context>() {

    @Override
    protected Toast create(Context context) {
      Toast toast = null;
      if (context != null && context.getApplicationContext() != null) {
        try {
          toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        } catch (Throwable e) {
        }
      }
      return toast;
    }
  };

  /**
   * 使用默认类型显示一般类型的轻提示
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param resId    显示文本资源Id
   */
  public static void show(Context context, int resId) {
    show(context, resId, Toast.LENGTH_SHORT , defaultType);
  }

  /**
   * 使用指定轻提示类型显示轻提示<br/>
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param resId    显示文本资源Id
   * @param type     轻提示类型
   */
  public static void show(Context context, int resId, Type type) {
    show(context, resId, Toast.LENGTH_SHORT, type);
  }

  /**
   * 使用默认类型显示一般类型的轻提示
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param msg      显示文本
   */
  public static void show(Context context, CharSequence msg) {
    show(context, msg, Toast.LENGTH_SHORT, defaultType);
  }

  /**
   * 使用指定轻提示类型显示轻提示<br/>
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param msg      显示文本
   * @param type     轻提示类型
   */
  public static void show(Context context, CharSequence msg, Type type) {
    show(context, msg, Toast.LENGTH_SHORT, type);
  }

  public static void show(int resId) {
    show(AppUtils.getContext(), resId);
  }

  public static void show(CharSequence msg) {
    show(AppUtils.getContext(), msg);
  }

  public static void showToast(Context context, int resId) {
    show(context, resId);
  }

  public static void showToast(Context context, CharSequence msg) {
    show(context, msg);
  }

  /**
   * 使用默认类型显示一般类型的轻提示
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param resId    显示文本资源Id
   * @param duration 显示持续时长
   *
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   */
  public static void show(Context context, int resId, int duration) {
    show(context, resId, duration, gravity, defaultType);
    UsageLogger.record("NAVITOAST", getString(context, resId));
  }

  /**
   * 使用指定轻提示类型显示轻提示<br/>
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param resId    显示文本资源Id
   * @param duration 显示持续时长
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   * @param type     轻提示类型
   */
  public static void show(Context context, int resId, int duration, Type type) {
    show(context, resId, duration, gravity, type);
    UsageLogger.record("NAVITOAST", getString(context, resId));
  }

  /**
   * 使用默认类型显示一般类型的轻提示
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param msg      显示文本
   * @param duration 显示持续时长
   *
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   * @param gravity  显示位置
   */
  public static void show(Context context, CharSequence msg, int duration, int gravity) {
    show(context, msg, duration, gravity, defaultType);
  }

  /**
   * 使用指定轻提示类型显示轻提示<br/>
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param msg      显示文本
   * @param duration 显示持续时长
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   * @param type     轻提示类型
   */
  public static void show(Context context, CharSequence msg, int duration, Type type) {
    show(context, msg, duration, gravity, type);
  }

  /**
   * 使用指定轻提示类型显示轻提示
   *
   * @param context  上下文环境(建议使用全局应用上下文环境)
   * @param resId    显示文本资源Id
   * @param duration 显示持续时长
   *
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   * @param gravity  显示位置
   * @param type     轻提示类型
   */
  public static void show(Context context, int resId, int duration, int gravity, Type type) {
    CharSequence msg = null;
    if (resId != 0) {
      msg = getString(context, resId);
    }
    show(context, msg, duration, gravity, type);
  }

  /**
   * 显示指定的轻提示
   *
   * @param context      上下文环境(建议使用全局应用上下文环境)
   * @param msg          显示文本
   * @param duration     显示持续时长
   *
   * @param gravity      显示位置
   * @param type  ToastProvider非空时，有效
   */
  public static void show(final Context context, final CharSequence msg, final int duration, final int gravity, final Type type) {
    if (enabled && !TextUtils.isEmpty(msg) && canShowIn(context)) {

      final Context appContext = context.getApplicationContext();
      if (ThreadUtils.isMainThread()) {
        if (provider != null) {
          provider.show(appContext, msg, duration, gravity, type);
        } else {
          showSystemToast(appContext, msg, duration, gravity);
        }
      } else {
        ThreadUtils.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            if (provider != null) {
              provider.show(appContext, msg, duration, gravity, type);
            } else {
              showSystemToast(appContext, msg, duration, gravity);
            }
          }
        });
      }
    }
  }

  /**
   * 使用默认类型显示一般类型的轻提示
   *
   * @param activity  当前Activity
   * @param resId    字符串资源Id，由{@link Context#getString(int)}根据resId获取
   */
  public static void show(Activity activity, int resId) {
    show(activity, resId, Toast.LENGTH_SHORT, defaultType);
  }

  /**
   * 使用默认类型显示一般类型的轻提示
   *
   * @param activity  当前Activity
   * @param msg      显示文本
   */
  public static void show(Activity activity, CharSequence msg) {
    show(activity, msg, Toast.LENGTH_SHORT, defaultType);
  }

  /**
   * 使用指定轻提示类型显示轻提示
   *
   * @param activity  当前Activity
   * @param resId    字符串资源Id，由{@link Context#getString(int)}根据resId获取
   * @param duration 显示持续时长
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   * @param type     轻提示类型
   */
  public static void show(Activity activity, int resId, int duration, Type type) {
    CharSequence msg = null;
    if (resId != 0) {
      msg = getString(activity, resId);
    }
    show(activity, msg, duration, gravity, type);
  }

  /**
   * 使用默认类型显示一般类型的轻提示
   *
   * @param activity  当前Activity
   * @param msg      显示文本
   * @param duration 显示持续时长
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   */
  public static void show(Activity activity, CharSequence msg, int duration) {
    show(activity, msg, duration, gravity, defaultType);
  }

  /**
   * 在当前Activity界面使用指定轻提示类型显示轻提示
   *
   * @param activity  当前Activity
   * @param msg      显示文本
   * @param duration 显示持续时长
   *                 - 若此值为{@link Toast#LENGTH_SHORT}，则持续一段很短的时间后消失
   *                 - 若此值为{@link Toast#LENGTH_LONG}，则持续一段较长的时间后消失
   * @param type     轻提示类型
   */
  public static void show(Activity activity, CharSequence msg, int duration, Type type) {
    show(activity, msg, duration, gravity, type);
  }

  /**
   * 显示指定的轻提示
   *
   * @param activity     当前Activity
   * @param msg          显示文本(为空时不显示)
   * @param duration     显示持续时长
   * @param gravity      显示位置
   * @param type  ToastProvider非空时，有效
   */
  public static void show(final Activity activity, final CharSequence msg, final int duration, final int gravity, final Type type) {
    if (enabled && !TextUtils.isEmpty(msg)) {
      // 仅当Activity可见时显示
      if (activity != null && isActivityVisible(activity)) {

        final Context appContext = activity.getApplicationContext();
        if (ThreadUtils.isMainThread()) {
          if (provider != null) {
            provider.show(appContext, msg, duration, gravity, type);
          } else {
            showSystemToast(appContext, msg, duration, gravity);
          }
        } else {
          ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
              if (provider != null) {
                provider.show(appContext, msg, duration, gravity, type);
              } else {
                showSystemToast(appContext, msg, duration, gravity);
              }
            }
          });
        }
      }
    }
  }

  /**
   * 指定使用静态的自定义的Toast
   */
  public static void showCustom(final CharSequence msg, final int toastDuration, final int xOffset, final int yOffset) {
    if (!TextUtils.isEmpty(msg)) {
      final Context context = AppUtils.getContext();
      if (ThreadUtils.isMainThread()) {
        if (provider != null) {
          View layout = provider.createView(msg, defaultType);
          Toast toast = new Toast(context);
          toast.setGravity(gravity, xOffset, yOffset);
          toast.setView(layout);
          toast.setDuration(toastDuration);
          toast.show();
        } else {
          showSystemToast(context, msg, toastDuration, gravity);
        }
      } else {
        ThreadUtils.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            if (provider != null) {
              View layout = provider.createView(msg, defaultType);
              Toast toast = new Toast(context);
              toast.setGravity(gravity, xOffset, yOffset);
              toast.setView(layout);
              toast.setDuration(toastDuration);
              toast.show();
            } else {
              showSystemToast(context, msg, toastDuration, gravity);
            }
          }
        });
      }
    }
  }

  private static void showSystemToast(Context context, CharSequence msg, int duration, int gravity) {
    Toast toast = toastFactory.get(context);
    if (toast != null) {
      try {
        toast.setText(msg);
        toast.setDuration(duration);
        toast.setGravity(gravity, toast.getXOffset(), toast.getYOffset());
        toast.show();
      } catch (Throwable e) {
      }
    }
  }

  /**
   * 当前Context是否满足条件，可以显示Toast
   *
   * @return 当前Context可显示Toast，返回true，否则，返回false
   */
  private static boolean canShowIn(Context context) {
    return context == null || (context != context.getApplicationContext()) || !(context instanceof Activity) || isActivityVisible((Activity) context);
  }

  /**
   * 当前Activity是否满足条件，可以显示Toast
   *
   * @return 当前Activity可显示Toast，返回true，否则，返回false
   */
  private static boolean isActivityVisible(Activity activity) {
    boolean act = false;
    if (activity != null && !activity.isFinishing()) {
      Window window = activity.getWindow();
      if (window != null) {
        View view = window.getDecorView();
        if (view != null && view.getVisibility() == View.VISIBLE) {
          act = true;
        }
      }
    }
    return act;
  }

  private static String getString(Context context, int resId) {
    if (context == null) {
      context = AppUtils.getContext();
    }
    return context.getString(resId);
  }

  /**
   * 设置轻提示开关
   */
  public static void setEnabled(boolean enabled) {
    ToastUtils.enabled = enabled;
  }
}
