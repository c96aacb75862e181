/*
 * Turns a pushed highway JSON message into speech of voice_text and an auto-closing park-style
 * popup showing the title and detail. One lazily created instance handles every message.
 */
package com.tencent.wecarbase.client.highway;

import com.tencent.wecarbase.common.VoicePlayer;
import com.tencent.wecarbase.taibaseui.popupview.PopupViewManager;
import com.tencent.wecarbase.utils.LogUtils;

import org.json.JSONObject;

public class HighwayNotify {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created with double-checked locking in getInstance; volatile makes the published instance
     * visible across threads.
     */
    private static volatile HighwayNotify sInstance = null;

    public static HighwayNotify getInstance() {
        if (null == sInstance) {
            synchronized (HighwayNotify.class) {
                if (null == sInstance) {
                    sInstance = new HighwayNotify();
                }
            }
        }
        return sInstance;
    }

    public void handleMessage(JSONObject jsonObject) {
        try {
            JSONObject contentObj = jsonObject.getJSONObject("content");

            String title = contentObj.getString("title");
            // An empty title skips both speech and popup. A missing key makes an org.json getter
            // throw, and that is only logged.
            if (title.equals("")) {
                return;
            }

            String detail = contentObj.getString("detail");
            // 语音播报
            String voiceText = contentObj.getString("voice_text");
            VoicePlayer.speak(voiceText);
            // 显示广播
            PopupViewManager.getInstance().showPopupWindowParkAutoClose(title, detail, null, null);
        } catch (Exception e) {
            LogUtils.e(TAG, "HighwayNotify, error: " + e.getMessage());
        }
    }
}
