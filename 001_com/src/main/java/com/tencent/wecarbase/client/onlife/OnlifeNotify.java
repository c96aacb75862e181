/*
 * Turns a pushed JSON message into a spoken prompt and an auto-closing popup, using one lazily
 * created shared instance. handleMessage reads the "content" object and acts only when its title
 * is non-empty; any missing key or other exception is caught and logged, so nothing reaches the
 * caller.
 */
package com.tencent.wecarbase.client.onlife;

import com.tencent.wecarbase.common.VoicePlayer;
import com.tencent.wecarbase.taibaseui.popupview.PopupViewManager;
import com.tencent.wecarbase.utils.LogUtils;

import org.json.JSONObject;

public class OnlifeNotify {

    private static volatile OnlifeNotify sInstance = null;

    private final String TAG = getClass().getSimpleName();

    /**
     * Double-checked locking, where the volatile field lets threads see only a fully built
     * instance.
     */
    public static OnlifeNotify getInstance(){
        if(sInstance == null){
            synchronized (OnlifeNotify.class) {
                if(sInstance == null){
                    sInstance = new OnlifeNotify();
                }
            }
        }

        return sInstance;
    }

    public void handleMessage(JSONObject paramJSONObject) {
        try {
            JSONObject jsonObject = paramJSONObject.getJSONObject("content");
            String title = jsonObject.getString("title");

            // An empty title suppresses both voice and popup, and detail and voice_text are read
            // only after this check.
            if (!title.equals("")) {
                String detail = jsonObject.getString("detail");
                String voice_text = jsonObject.getString("voice_text");

                VoicePlayer.playVoice(voice_text);
                PopupViewManager.getInstance().showPopupWindowParkAutoClose(title, detail, null, null);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "OnlifeNotify, error: " + e.getMessage());
        }
        return;
    }


}
