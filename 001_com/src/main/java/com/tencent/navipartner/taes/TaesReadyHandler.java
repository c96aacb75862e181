/*
 * Keeps a single shared handler whose onTaesReady calls CloudCmdHelper.init5 with the given
 * context, then creates a PushMessageManager on the first call only.
 */
package com.tencent.navipartner.taes;

import android.content.Context;

import app.ixtetia.PushMessageManager;

/**
 * TAES框架初始化成功后，启动依赖TAES的模块。
 */
public class TaesReadyHandler {

    private static final TaesReadyHandler INSTANCE = new TaesReadyHandler();

    private PushMessageManager mPushMessageManager;

    public static TaesReadyHandler getInstance() {
        return INSTANCE;
    }

    public void onTaesReady(Context context) {
        // 云指令依赖TAES组件，TAES就绪后再注册
        CloudCmdHelper.getInstance().init5(context);
        // 手机推送（微信发送位置、解绑）依赖TAES推送组件，导航服务已就绪
        if (mPushMessageManager == null) {
            // The null check keeps one manager across repeated calls, while init5 above runs again
            // on each call.
            mPushMessageManager = new PushMessageManager();
        }
    }
}
