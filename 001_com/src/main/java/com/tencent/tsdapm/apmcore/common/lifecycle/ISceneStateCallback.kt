/*
 * Receives scene enter, change and exit events; the exit name may be null.
 */
package com.tencent.tsdapm.apmcore.common.lifecycle

interface ISceneStateCallback {
    fun onEnterScene(sceneName: String)

    fun onSceneChanged(sceneName: String, time: Long)

    fun onExitScene(sceneName: String?)
}
