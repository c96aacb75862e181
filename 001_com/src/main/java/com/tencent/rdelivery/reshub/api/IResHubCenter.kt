/*
 * Hands out an IResHub for an app, chosen by app id, key, target and environment. The two shorter
 * overloads fill what they don't take with null and forward to the seven-argument form, which is
 * the only one an implementer must write.
 */
package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.listener.SimpleSuccessListener

interface IResHubCenter {

    // 根据指定 app 获取对应的实例
    fun getResHub(
        appId: String,
        appKey: String,
        target: TargetType = TargetType.AndroidApp,
        env: String = "online"
    ): IResHub {
        // Forwards with no full-config listener, no interceptor and no extra params.
        return getResHub(appId, appKey, target, env, null, null, null)
    }

    // 根据指定 app 获取对应的实例，并设置全量配置监听器
    fun getResHub(
        appId: String,
        appKey: String,
        target: TargetType = TargetType.AndroidApp,
        env: String = "online",
        listener: SimpleSuccessListener? = null
    ): IResHub {
        // Keeps the caller's listener but still passes null interceptor and extra params.
        return getResHub(appId, appKey, target, env, listener, null, null)
    }

    // 根据指定 app 获取对应的实例
    fun getResHub(
        appId: String,
        appKey: String,
        target: TargetType = TargetType.AndroidApp,
        env: String = "online",
        listener: SimpleSuccessListener? = null,
        interceptor: IRemoteLoadInterceptor? = null,
        extraParams: ResHubInstanceExtraParams? = null
    ): IResHub
}
