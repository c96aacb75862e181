/*
 * Listens for two broadcasts that drive a spoken confirm/cancel prompt. A local notification
 * broadcast speaks a prompt and registers a sub-wakeup scene whose confirm and cancel words act on
 * the notification controller. A standard broadcast, received app-wide, either registers the same
 * kind of scene or tears it down, depending on its key type. When it registers, the confirm word
 * is the first characters of its CMDS extra, and the words act through the ASR proxy instead. The
 * singleton moves its own registration from the local manager to the application context after the
 * first notification, and isNotification, okStr and cancelStr are shared state that is read later
 * when a wake word fires.
 */
package com.tencent.wecarnavi.agent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.tts.TtsPlayListener;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrProxy;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotificationController;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;

import java.util.HashSet;

public class AgentReceiver extends BroadcastReceiver {
    /**
     * The confirm wake word. Each notification or register broadcast overwrites it before
     * registerSubScene reads it.
     */
    private String okStr = "确定";
    private String cancelStr = "取消";
    /**
     * The last sub-scene that was built. It is kept so that unregisterSubScene can remove it by
     * scene id, and it is not cleared afterwards.
     */
    private SubWakeupScene mNaviStatusSubWakeupScene;
    /**
     * Chooses the target of the wake words: true sends them to NotificationController
     * confirm/cancel, false sends "ok"/"cancel" to AsrProxy.
     */
    private boolean isNotification = true;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen exactly once.
     */
    private static class LazyHolder {
        static final AgentReceiver instance = new AgentReceiver();
    }

    public static AgentReceiver getInstance() {
        return LazyHolder.instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("Agent", "onReceive " + intent);

        // When the agent is not registered, the receiver removes itself from the local broadcast
        // manager and ignores the intent, whichever action it carries.
        if (!TMapAutoAgent.getInstance().isRegistered()) {
            LogUtils.i("Agent", "pelvelix is not installed, do nothing");
            unregisterReceiver();
            return;
        }

        //语音提醒
        if (intent != null && "action.notity.asr.control".equals(intent.getAction())) {
            isNotification = true;
            int msgType = intent.getIntExtra("type", -1);

            //语音提示词
            String ttsWord = intent.getStringExtra("tts_word");
            okStr = intent.getStringExtra("ok_str");
            cancelStr = intent.getStringExtra("cancel_str");

            LogUtils.i("Agent", "type:" + msgType + " ttsWord:" + ttsWord + " okStr:" + okStr + " cancelStr:" + cancelStr);

            // Registers wake words from the extras just read, so the assignments to okStr and
            // cancelStr must come before this call.
            registerSubScene();

            //语音播报
            TtsManager.getInstance().speak(ttsWord, true, ttsPlayListener);
            // Swaps listening from the local notification action to the app-wide standard
            // broadcast. Both registrations use the same singleton instance.
            unregisterReceiver();
            registerFuelCmdReceiver();

        }

        //标准广播：1021/1039 结束监听，1020/1038 注册命令唤醒词
        if (intent != null && "WECARNAVIAUTO_STANDARD_BROADCAST_SEND".equals(intent.getAction())) {
            int keyType = intent.getIntExtra("KEY_TPYE", -1);
            if (keyType == 1021 || keyType == 1039) {
                LogUtils.i("Agent", String.valueOf(intent.getExtras()));
                // Stops receiving the standard broadcast, then drops the sub-scene and, when the
                // ASR screen is not in front, the map scene as well.
                unregisterFuelCmdReceiver();
                unregisterSubScene();
            } else if (keyType == 1020 || keyType == 1038) {
                // Set before the empty-CMDS check, so even a rejected broadcast switches later
                // wake words to the AsrProxy path.
                isNotification = false;
                LogUtils.i("Agent", String.valueOf(intent.getExtras()));
                String cmds = intent.getStringExtra("CMDS");
                if (TextUtils.isEmpty(cmds)) {
                    LogUtils.e("Agent", "CMDS is empty, can not register asr function, so return");
                    return;
                }
                // The confirm word is at most the first three characters: a CMDS of length 2 is
                // kept whole, and one of length 7 is cut to its first 3.
                okStr = cmds.substring(0, Math.min(3, cmds.length()));
                cancelStr = "关闭";
                registerSubScene();
                LogUtils.i("Agent", "okStr:" + okStr + " cancelStr:" + cancelStr);
            }
        }

    }

    /**
     * Listener for the spoken notification prompt. It only logs, and onPlayBegin returns false.
     */
    private TtsPlayListener ttsPlayListener = new TtsPlayListener() {
        @Override
        public boolean onPlayBegin() {
            return false;
        }

        @Override
        public void onPlayCompleted() {
            LogUtils.i("onPlayCompleted");
        }

        @Override
        public void onPlayCancelled() {
            LogUtils.i("onPlayCancelled");
        }
    };

    /**
     * Builds a sub-wakeup scene under the map scene with one confirm word and one cancel word,
     * then registers it. If the map scene id is empty, it first asks the agent to register a
     * non-map wakeup scene, and it reads the id again when building the scene.
     */
    private void registerSubScene(){
        LogUtils.i("Agent", "isNotification:" + isNotification);
        if(TextUtils.isEmpty(TMapAutoAgent.getInstance().getMapSceneId())){
            LogUtils.e("Agent","MapSceneId is empty");
            TMapAutoAgent.getInstance().registerNoneMapWakeupScene();
        }

        mNaviStatusSubWakeupScene = new SubWakeupScene(TMapAutoAgent.getInstance().getMapSceneId(),
                false, 2);

        //确定关键字
        HashSet<String> okkeySet = new HashSet<String>();
        okkeySet.add(okStr);
        // Both wake callbacks unregister the scene before acting, then post the action through
        // ThreadUtils. isNotification is read when the runnable runs, not when the scene is
        // registered.
        mNaviStatusSubWakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateWakeUpEvent("开始导航", okkeySet, new IWakeupCallback() {
            @Override
            public void onWakeup(long taskId, String keyword, final String text) {
                LogUtils.i("Agent", "onWakeup " + text);
                unregisterSubScene();
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isNotification) {
                            NotificationController.getInstance().confirm();
                        } else {
                            AsrProxy.getInstance().onCommand("ok");
                        }
                    }
                });
            }
        }));

        //取消关键字
        HashSet<String> cancelkeySet = new HashSet<String>();
        cancelkeySet.add(cancelStr);
        mNaviStatusSubWakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateWakeUpEvent("取消", cancelkeySet, new IWakeupCallback() {
            @Override
            public void onWakeup(long taskId, String keyword, String text) {
                LogUtils.i("Agent", "onWakeup " + text);
                unregisterSubScene();
                // Unlike the confirm path, the cancel path returns early when no
                // NotificationController instance exists, and it does so in command mode too.
                if (NotificationController.getInstance() == null) {
                    return;
                }
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isNotification) {
                            NotificationController.getInstance().cancel();
                        } else {
                            AsrProxy.getInstance().onCommand("cancel");
                        }
                    }
                });
            }
        }));
        TMapAutoAgent.getInstance().registerSubWakeupScene(mNaviStatusSubWakeupScene);
    }

    /**
     * Removes the last built sub-scene by id, if one was ever built. The map wakeup scene is
     * removed only while the ASR screen is in the background.
     */
    private void unregisterSubScene() {

        if(mNaviStatusSubWakeupScene != null){
            TMapAutoAgent.getInstance().unregisterSubWakeupScene(mNaviStatusSubWakeupScene.getSceneId());
        }

        //ASR界面不在前台时，反注册地图唤醒场景
        if(!AsrController.getInstance().isForeground()&&TMapAutoAgent.getInstance().getMapSceneId() != null) {
            TMapAutoAgent.getInstance().unregisterWakeupScene(TMapAutoAgent.getInstance().getMapSceneId());
        }
    }

    /**
     * Entry point. It listens for the notification action only, and only through the in-process
     * LocalBroadcastManager.
     */
    public void registerReceiver() {
        LogUtils.i("Agent", "register AgentReceiver");
        IntentFilter tmapFilter = new IntentFilter("action.notity.asr.control");
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(getInstance(), tmapFilter);
    }

    private void unregisterReceiver() {
        LogUtils.i("Agent", "unregister AgentReceiver");
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(getInstance());
    }

    /**
     * Registers on the application context, so that the standard broadcast can arrive from other
     * apps.
     */
    public void registerFuelCmdReceiver() {
        LogUtils.i("Agent", "register Fuel Cmd AgentReceiver");
        IntentFilter filter = new IntentFilter("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");
        AppContext.getContext().registerReceiver(getInstance(), filter);
    }

    private void unregisterFuelCmdReceiver() {
        LogUtils.i("Agent", "unregister Fuel Cmd AgentReceiver");
        AppContext.getContext().unregisterReceiver(getInstance());
    }

}
