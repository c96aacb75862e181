/**
 * Stand-in for the maker's crash and performance monitoring SDK: ReportDataBuilder, the common fields of a report.
 */
package com.tencent.bugly.common.reporter.builder;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import com.tencent.bugly.common.meta.UserMeta;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDataBuilder {
    public static JSONObject makeParam(Application application, String baseType, String subType, UserMeta userMeta)
            throws JSONException {
        JSONObject params = new JSONObject();
        params.put("base_type", baseType);
        params.put("sub_type", subType);
        params.put("app_id", userMeta.appId);
        params.put("app_version", userMeta.appVersion);
        params.put("app_version_mode", userMeta.appVersionMode);
        params.put("uin", userMeta.uin);
        params.put("unique_id", userMeta.uniqueID);
        params.put("model", userMeta.model.isEmpty() ? Build.MODEL : userMeta.model);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("package", application == null ? "" : application.getPackageName());
        params.put("pid", Process.myPid());
        params.put("client_time", System.currentTimeMillis());
        return params;
    }

    public static JSONObject makeAttributes() {
        return new JSONObject();
    }
}
