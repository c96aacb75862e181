/*
 * Turns a pushed applet JSON message into a spoken prompt plus a popup that can open a mini
 * program by touch or by voice. handleMessage drops stale or empty messages, prepares an ASR
 * helper and a semantics map, speaks the tts text and shows the popup. The popup's callbacks then
 * drive voice recognition: attaching starts wake-up ASR in a background task, and detaching
 * releases it. The two callbacks share a one-element flag guarded by a lock, so a detach that
 * happens first stops the later ASR start.
 */
package com.tencent.wecarbase.client.applet;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wecarbase.asr.AsrHelper;
import com.tencent.wecarbase.client.SpeechManager;
import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.common.VoicePlayer;
import com.tencent.wecarbase.common.executor.TaskExecutor;
import com.tencent.wecarbase.speech.WakeupAsrListener;
import com.tencent.wecarbase.taibaseui.popupview.PopupViewCallback;
import com.tencent.wecarbase.taibaseui.popupview.PopupViewManager;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppletNotify {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Lazily created with double-checked locking; volatile makes the published instance visible to
     * other threads.
     */
    private static volatile AppletNotify sInstance = null;

    /**
     * Declared in seconds to match event_time; events whose elapsed time exceeds it are dropped.
     */
    private final long MAX_PASS_TIME = 120;

    private static final String SCENE_ID = "scene_popup_view";

    private static final String POSITIVE_SEMANTIC = "positive_semantic";
    private static final String NEGATIVE_SEMANTIC = "negative_semantic";
    /**
     * One helper is shared by every message this singleton handles. It is created once, released
     * on each popup detach and then reused for the next popup.
     */
    private AsrHelper mAsrHelper;

    public static AppletNotify getInstance() {
        if (null == sInstance) {
            synchronized (AppletNotify.class) {
                if (null == sInstance) {
                    sInstance = new AppletNotify();
                }
            }
        }
        return sInstance;
    }

    public void init() {

    }

    public void handleMessage(JSONObject jsonObject) {

        try {
            // A missing key makes the org.json getters below throw. That is caught at the bottom,
            // so nothing is spoken or shown.
            JSONObject contentObj = jsonObject.getJSONObject("content");
            LogUtils.d(TAG, "content = " + contentObj.toString());

            // Uses seconds on both sides, and abs means events stamped in the future are dropped
            // too. For example, event_time 1000 with now 1130 gives 130, which is over the limit,
            // so the message is ignored; with now 1100 it gives 100 and handling proceeds.
            Long eventTime = contentObj.getLong("event_time");
            long nowT = System.currentTimeMillis() / 1000;

            long pTime = Math.abs(nowT - eventTime);
            LogUtils.d(TAG, "pass time = " + pTime);
            if (pTime > MAX_PASS_TIME) {
                return;
            }

            JSONObject tipsMsg = contentObj.getJSONObject("tips_message");
            String tips = tipsMsg.getString("tips");
            // An empty tips string ends handling before any speech or popup.
            if (tips.equals("")) {
                return;
            }

            String tts = tipsMsg.getString("tts");
            String actionUrl = tipsMsg.getString("next_action");
            JSONObject progObj = contentObj.getJSONObject("mini_program");
            String appletUrl = progObj.getString("url");
            String iconUrl = progObj.getString("icon_url");

            // True means the popup has detached and ASR must not start. It is an array because the
            // anonymous callbacks can capture only effectively final locals.
            final boolean[] detached = new boolean[1];
            // Only the positive entry is ever filled, mapping the next_action text to
            // POSITIVE_SEMANTIC; if the speech classes fail to load, the map stays empty.
            Map<String, List<String>> semanticsMap = new HashMap<>();
            try {
                // 启动语义监听
                ///////////////////////开启语义////////////////////////////////////////
                SpeechManager.getInstance().init(AppContextHolder.getContext().getApplicationContext());
                if (mAsrHelper == null) {
                    mAsrHelper = new AsrHelper();
                }
                ArrayList<String> positiveCommand = new ArrayList<String>();
                positiveCommand.add(actionUrl);

                semanticsMap.put(POSITIVE_SEMANTIC, positiveCommand);


            } catch (NoClassDefFoundError e) {
                // Without speech classes, handling goes on without voice, and the popup is still
                // spoken and shown.
                Log.e(TAG, "NoClassDefFoundError:" + e.getMessage());
            }

            // 语音播报
            VoicePlayer.speak(tts);
            // 显示广播
            showPopupView(tips, tts, actionUrl, null, iconUrl, new PopupViewCallback() {
                @Override
                public void onPositiveSelection(boolean isTouch) {
                    LogUtils.d(TAG, "onPositiveSelection isTouch " + isTouch);
                    PopupViewManager.getInstance().dismissPopupWindows();
                    if (!TextUtils.isEmpty(appletUrl) && appletUrl.startsWith("moss://")) {
                        TaiAppletEntry.startAppletService(null, null, appletUrl);
                    }

                }

                @Override
                public void onNegativeSelection(boolean isTouch) {
                    LogUtils.d(TAG, "onNegativeSelection isTouch " + isTouch);
                    PopupViewManager.getInstance().dismissPopupWindows();
                }

                @Override
                public void onPopupViewDismiss() {
                    LogUtils.d(TAG, "onPopupViewDismiss");
                }

                @Override
                public void onAttachedToWindow() {
                    synchronized (detached) {
                        detached[0] = false;
                    }
                    // ASR starts off the UI thread. The flag is read under the same lock that
                    // detach uses, so if detach runs first the helper is not started after being
                    // released.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                synchronized (detached) {
                                if (null != mAsrHelper && !detached[0]) {
                                    mAsrHelper.setSemantics(semanticsMap);
                                    mAsrHelper.startWakeupAsr(SCENE_ID, new WakeupAsrListener() {
                                        @Override
                                        public void onWakeupAsr(String wakeupWord, String interpretedText) {
                                            LogUtils.d(TAG, "onWakeupAsr, keyword = " + wakeupWord
                                                    + ", semanticsTag = " + interpretedText);
                                            // Only POSITIVE_SEMANTIC is acted on. It confirms by
                                            // speech, posts the popup dismissal to the UI thread
                                            // and opens the applet; other tags are ignored.
                                            switch (interpretedText) {
                                                case POSITIVE_SEMANTIC:
                                                    LogUtils.d(TAG, "START_FLIGHT_AI_PUSH");

                                                    VoicePlayer.speak("好的，为您打开小程序");
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            PopupViewManager.getInstance().dismissPopupWindows();
                                                        }
                                                    });
                                                    if (!TextUtils.isEmpty(appletUrl) && appletUrl.startsWith("moss://")) {
                                                        TaiAppletEntry.startAppletService(null, null, appletUrl);
                                                    }
                                            }
                                        }
                                    });
                                }
                                }
                            } catch (NoClassDefFoundError e) {
                                Log.e(TAG, "NoClassDefFoundError:" + e.getMessage());
                            }
                        }
                    });
                    LogUtils.d(TAG, "onAttachedToWindow ");
                }

                @Override
                public void onDetachedFromWindow() {
                    LogUtils.d(TAG, "onDetachedFromWindow ");
                    try {
                        synchronized (detached) {
                            // Setting the flag and releasing inside one lock keeps release from
                            // interleaving with a start already running in the background task.
                            detached[0] = true;
                            if (null != mAsrHelper) {
                                mAsrHelper.release();
                            }
                        }
                    } catch (NoClassDefFoundError e) {
                        Log.e(TAG, "NoClassDefFoundError:" + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards to PopupViewManager. handleMessage passes next_action as the url argument and a
     * null close delay.
     */
    public void showPopupView(String tips, String tts, String appletUrl, Integer closeDelay, String imgUrl, final PopupViewCallback callback) {
        PopupViewManager.getInstance().showPopupWebAppAutoClose(tips, tts, appletUrl, closeDelay, imgUrl, callback);
    }

}
