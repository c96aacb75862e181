/*
 * Opens the WeChat binding screen that lives in the configured service package, passing the
 * caller's package name and a caller-chosen tag. Every overload funnels into the three-argument
 * startWeChatBindActivity, filling in the application context from AppContextHolder and a null
 * extras map; startWeChatActivitySpecial adds immerse=1 only on the CHANGCHENG_F5 platform.
 * Failures to start the activity are logged, not thrown.
 */
package com.tencent.wecarbase.client;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.common.ConfigManager;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.Platform;

import java.util.HashMap;
import java.util.Map;

public class TaiAccountEntry {

  /**
   * String.valueOf on a Class yields its toString, so the tag reads "class " followed by the fully
   * qualified name.
   */
  private static final String TAG = String.valueOf(TaiAccountEntry.class);

  /**
   * 提供其他应用绑定微信接口，特定平台上以沉浸式打开
   */
  public static void startWeChatActivitySpecial(String from){
    LogUtils.d(TAG, "startWeChatBindActivity, from = " + from);
    if(Platform.getPlatform() == Platform.CHANGCHENG_F5){
      HashMap<String, String> extraMap = new HashMap<>();
      extraMap.put("immerse", "1");
      TaiAccountEntry.startWeChatBindActivity(AppContextHolder.getContext(), from, extraMap);
    }else {
      TaiAccountEntry.startWeChatBindActivity(from);
    }
  }

  /**
   * 不带其它参数的bind接口
   * 
   * @param from
   */
  public static void startWeChatBindActivity(String from) {
    LogUtils.d(TAG, "startWeChatBindActivity, from = " + from);
    startWeChatBindActivity(AppContextHolder.getContext(), from);
  }

    /**
     * 不带其它参数的bind接口
     *
     * @param from
     */
    public static void startWeChatBindActivity(Context context, String from) {
        startWeChatBindActivity(context, from, null);
    }

  /**
   * 通过context方式启动其它应用同名的activity
   * 
   * @param ctx
   *            上下文
   * @param from
   *            各方自定义字符串，可用于区分调用方
   * @param extraMap
   *            其它参数列表，传immerse用于控制是否沉浸式
   */
  public static void startWeChatBindActivity(Context ctx, String from, Map<String, String> extraMap) {
    Context context = ctx;
    // A null context falls back to the application context held by AppContextHolder.
    if (context == null) {
      context = AppContextHolder.getContext();
    }
    // Package of the service app that hosts the bind screen, read from the shared configuration.
    String wecarPkg = ConfigManager.getInstance().getConfig().getServiceConfig().getPackageName();
    String pkgName = context.getPackageName();
    try {
      Intent in = new Intent();
      in.setAction("com.tencent.wecarbase.account.WECHAT_BIND");
      in.putExtra("pkgName", pkgName);
      in.putExtra("from", from);

        // Only the immerse entry is forwarded; any other map keys are ignored.
        if (extraMap != null && extraMap.containsKey("immerse")) {
            in.putExtra("immerse", extraMap.get("immerse"));
        }

      in.setPackage(wecarPkg);
      // Needed because the context may be the application context, and starting an activity from a
      // non-Activity context requires a new task.
      in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      context.startActivity(in);
    } catch (Exception e) {
      LogUtils.e(TAG, "startWeChatBindActivity, error: " + e.getMessage());
    }
  }
}
