/*
 * X5 web view for H5 pages that forwards the host handler to its plugin engine and pushes native
 * events into the page through window.onNativeEvent when the page defines it. setPluginEngine has
 * to be called before setExtHandler for the engine to receive the handler.
 */
package com.tencent.wecarbase.h5;

import android.content.Context;
import android.os.Handler;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * H5 页面的网页视图：挂接插件引擎与宿主的消息 Handler，向页面派发原生事件
 */
public class CustomWebView extends WebView {
    private PluginEngine mPluginEngine;
    private Handler mExtHandler;
    private boolean mDestroyed;

    public CustomWebView(Context context) {
        super(context);
    }

    public void setPluginEngine(PluginEngine pluginEngine) {
        mPluginEngine = pluginEngine;
    }

    public void setExtHandler(Handler handler) {
        mExtHandler = handler;
        if (mPluginEngine != null) {
            mPluginEngine.setHandler(handler);
        }
    }

    public void setDestroyed(boolean destroyed) {
        mDestroyed = destroyed;
    }

    /**
     * 事件类型：0 新参数，1 返回键
     */
    public void dispatchEvent(int type, JSONObject data) {
        // After setDestroyed(true), events are dropped instead of running script in the page.
        if (mDestroyed) {
            return;
        }
        evaluateJavascript("javascript:window.onNativeEvent && window.onNativeEvent(" + type + ","
                + (data == null ? "null" : data.toString()) + ")", null);
    }
}
