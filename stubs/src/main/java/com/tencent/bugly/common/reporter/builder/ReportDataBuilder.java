package com.tencent.bugly.common.reporter.builder;

import android.app.Application;
import com.tencent.bugly.common.meta.UserMeta;
import org.json.JSONObject;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: ReportDataBuilder, with the members the app calls.
 */
public class ReportDataBuilder {
    public static JSONObject makeParam(Application application, String arg1, String arg2, UserMeta userMeta) {
        return null;
    }

    public static JSONObject makeAttributes() {
        return null;
    }
}
