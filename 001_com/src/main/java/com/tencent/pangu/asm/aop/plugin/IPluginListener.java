/*
 * Callbacks a plugin sends at each lifecycle step, plus onReportIssue carrying a flag, tag,
 * message and JSON data.
 */
package com.tencent.pangu.asm.aop.plugin;

import org.json.JSONObject;

public interface IPluginListener {
    void onDestroy(IPlugin pTPlugin);

    void onInit(IPlugin pTPlugin);

    void onReportIssue(IPlugin pTPlugin, int checkFlag, String tag, String msg, JSONObject js);

    void onStart(IPlugin pTPlugin);

    void onStop(IPlugin pTPlugin);
}
