package com.tencent.wecarnavi.plugin.ConfigPlugin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.navicommon.utils.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * WiFi参数配置
 */
public class WiFiLaunchParam {

    /**
     * wifi包名
     */
    private String mPackage;
    /**
     * 跳转action
     */
    private String mAction = "android.settings.WIFI_SETTINGS";
    /**
     * 跳转category
     */
    private String mCategory;
    /**
     * 标志位
     */
    private int mFlag = 0;
    /**
     * 附加参数
     */
    private Map<String, String> mExtra;

    /**
     * A null config keeps the defaults: the system WiFi settings action and no package, category,
     * flags or extras.
     */
    public WiFiLaunchParam(JSONObject configJsonObject) {
        if (configJsonObject == null) {
            return;
        }
        JSONObject wifiObject = configJsonObject.optJSONObject("wifiLaunchParam");
        if (wifiObject != null) {
            mPackage = wifiObject.optString("wifiPackage");
            // With a "wifiLaunchParam" object present, a missing key becomes an empty string,
            // replacing the default action.
            mAction = wifiObject.optString("wifiAction");
            mCategory = wifiObject.optString("wifiCategory");
            mFlag = wifiObject.optInt("wifiFlag", 0);
            if (wifiObject.has("wifiExtra")) {
                JSONObject wifiExtraJsonObject = wifiObject.optJSONObject("wifiExtra");
                if (wifiExtraJsonObject != null) {
                    mExtra = new HashMap<>();
                    Iterator<String> iter = wifiExtraJsonObject.keys();
                    while (iter.hasNext()) {
                        // Extras are all stored as strings, whatever JSON type they had.
                        String key = String.valueOf(iter.next());
                        mExtra.put(key, wifiExtraJsonObject.optString(key));
                    }
                }
            }
        }
    }

    /**
     * 生成wifi启动intent
     *
     * @return intent 对象
     */
    public Intent getIntent() {
        Intent intent = null;
        Context context = AppUtils.getContext();

        // With no action, the package's launcher intent is used; an empty or unknown package
        // leaves the intent null.
        if (TextUtils.isEmpty(mAction)) {
            if (!TextUtils.isEmpty(mPackage)) {
                intent = context.getPackageManager().getLaunchIntentForPackage(mPackage);
            }
        } else {
            // 只要有action在则有intent
            intent = new Intent(mAction);
            if (!TextUtils.isEmpty(mPackage)) {
                // 设置package
                intent.setPackage(mPackage);
            }
        }

        // 打开wifi失败打开系统界面
        if (null == intent) {
            // Fallback so a non-null intent is always returned.
            intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        }

        if (!TextUtils.isEmpty(mCategory)) {
            // 设置启动category
            intent.addCategory(mCategory);
        }
        if (mExtra != null && mExtra.size() > 0) {
            for (Map.Entry<String, String> entry : mExtra.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // Configured flags are OR-ed onto NEW_TASK, replacing any flags the launch intent already
        // had.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | mFlag);

        return intent;
    }

    @Override
    public String toString() {
        return "WiFiLaunchParam{" +
                "mPackage='" + mPackage + '\'' +
                ", mAction='" + mAction + '\'' +
                ", mCategory='" + mCategory + '\'' +
                ", mFlag=" + mFlag +
                ", mExtra=" + mExtra +
                '}';
    }
}
