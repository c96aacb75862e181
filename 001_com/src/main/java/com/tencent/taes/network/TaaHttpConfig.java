/*
 * Holds HTTP settings read from the JSON file named by getFileName as a parsed bean.
 * onCfgFileLoaded receives the file text, parses it with Gson and records success, so callers can
 * check isDecodeSuccess before using getConfigBean.
 */
package com.tencent.taes.network;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.util.GsonUtils;

@Keep
public class TaaHttpConfig extends JsonConfig {

    public static final String TAG = "TaaHttpConfig";

    private TaaHttpRequest.TaaConfigBean mConfigBean = null;
    private boolean decodeSuccess = false;

    public TaaHttpRequest.TaaConfigBean getConfigBean() {
        return mConfigBean;
    }

    @Override
    public String getFileName() {
        return "taahttp_config.json";
    }

    public boolean isDecodeSuccess() {
        return decodeSuccess;
    }

    @Override
    public void onCfgFileLoaded(String configString) {
        Log.e(TAG, "onCfgFileLoaded configString = " + configString);
        // Null or empty text marks decoding failed, but any bean from an earlier load stays in
        // place.
        if (TextUtils.isEmpty(configString)) {
            decodeSuccess = false;
            return;
        }
        try {
            mConfigBean = GsonUtils.fromJson(configString, TaaHttpRequest.TaaConfigBean.class);
        } catch (Exception e) {
            // A parse error also keeps the earlier bean while clearing the success flag.
            Log.e(TAG, "parseConfigBean error, " + e.getMessage(), e);
            decodeSuccess = false;
            return;
        }
        decodeSuccess = true;
    }
}
