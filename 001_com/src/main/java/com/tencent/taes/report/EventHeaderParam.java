package com.tencent.taes.report;

import android.content.Context;
import java.util.Map;

public class EventHeaderParam {
    public static Object getSource_info() {
        return null;
    }

    public static Object getDevice_info() {
        return null;
    }

    public static Object getApp_info() {
        return null;
    }

    public static void setContenxt(Context context) {
    }

    public static Map<String,String> getHeaderParams() {
        return null;
    }
}
