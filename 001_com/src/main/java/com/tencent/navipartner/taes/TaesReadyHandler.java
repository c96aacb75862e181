package com.tencent.navipartner.taes;

import android.content.Context;

/**
 * TAES框架初始化成功后，启动依赖TAES的模块。
 */
public class TaesReadyHandler {

    private static final TaesReadyHandler INSTANCE = new TaesReadyHandler();

    public static TaesReadyHandler getInstance() {
        return INSTANCE;
    }

    public void onTaesReady(Context context) {
        // 云指令依赖TAES组件，TAES就绪后再注册
        CloudCmdHelper.getInstance().init5(context);
    }
}
