/*
 * Opens an applet by handing the url and parameters to the web center manager; the context is not
 * used.
 */
package com.tencent.wecarbase.client.applet;

import android.content.Context;

import com.tencent.wecarbase.client.WebCenterManager;

import java.util.Map;

/**
 * 打开小程序：交给 Web 中心服务
 */
public class TaiAppletEntry {
    public static void startAppletService(Context context, Map<String, String> params, String url) {
        WebCenterManager.getInstance().launchApplet(url, params);
    }
}
