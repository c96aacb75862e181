/*
 * Registers the service's own client with a SpeechClientManager under app id 0000 and attaches a
 * Common module exposing choose and input, whose handlers take no real action.
 */
package com.tencent.wecarintraspeech.intervrlogic.commonproxy;

import com.tencent.wecarintraspeech.intervrlogic.client.AppInfo;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;

import client.registry.SpeechClientManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Common功能模块.
 */
public class CommonClientProxyManager {

    public SpeechClientManager client;

    /**
     * Needs client, which is set only by init; calling this first dereferences a null field.
     */
    public final void registerFunctions() {
        List<String> funcs = new ArrayList<>();
        funcs.add("choose");
        funcs.add("input");
        client.registerAtomicFunc("0000", "Common", funcs, new IAtomicInvoke() {
            @Override
            public void onInvoke(String domain, String curr, Map dst, boolean raw) {
                // Compares curr against the registered names; a null curr throws, and any other
                // name falls through silently.
                if (curr.equals("choose")) {
                    // do nothing
                } else if (curr.equals("input")) {
                    LogHelper.debugWithTag("CommonClientProxyManager", "get input function, do nothing");
                }
            }

            @Override
            public void onActionInvoke(String action, IAtomicInvokeListener listener) {

            }
        }, "1.0.0");
    }

    /**
     * 初始化helper对象, 设置默认的客户端.
     */
    public void init(SpeechClientManager client) {
        this.client = client;
        AppInfo info = new AppInfo("commonProxy", "com.tencent.wecarintraspeech");
        // Registered before the functions, which are attached under the same app id 0000.
        this.client.registerApp("0000", info);

        // 内部的处理, 注册关联方式
        registerFunctions();
    }
}
