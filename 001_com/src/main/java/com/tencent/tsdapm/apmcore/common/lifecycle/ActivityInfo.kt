/*
 * Tracks the last resumed Activity, held weakly, and an optional custom scene that overrides it.
 * The effective scene is the custom scene when it is non-empty, otherwise the Activity's simple
 * name. onActivityResume, enterScene and exitScene update that state, record names in a ten-slot
 * ring of recent scenes, then call checkScene. checkScene notifies registered callbacks only when
 * the effective scene differs from the last one reported. The callback set is copy-on-write, so
 * registering or unregistering during a notification does not disturb the iteration.
 */
package com.tencent.tsdapm.apmcore.common.lifecycle

import android.app.Activity
import android.text.TextUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

object ActivityInfo {
    private var lastResumeActivityRef: WeakReference<Activity?>? = null
    var lastResumeActivityFullName = ""
        private set
    var lastResumeActivitySimpleName = ""
        private set
    var customScene = ""
        private set
    private var lastScene = ""

    private val sceneStateCallbacks = CopyOnWriteArraySet<ISceneStateCallback>()

    private const val MAX_CACHE_SCENE_COUNT = 10
    private val recentSceneArray = Array(MAX_CACHE_SCENE_COUNT) { "" }
    /**
     * A value of -1 means nothing has been cached yet, so getCachedScenes returns an empty string.
     */
    private var curSceneIndex = -1

    private fun cacheScene(sceneName: String) {
        // Only consecutive repeats are skipped: A, A uses one slot, while A, B, A uses three.
        // After slot 9 the next write goes to slot 0 and overwrites the oldest entry.
        if (curSceneIndex < 0 || !TextUtils.equals(sceneName, recentSceneArray[curSceneIndex])) {
            curSceneIndex = (curSceneIndex + 1) % MAX_CACHE_SCENE_COUNT
            recentSceneArray[curSceneIndex] = sceneName
        }
    }

    private fun checkScene() {
        val scene = currentSceneInner
        // Fires onSceneChanged only on a real change, not on every update.
        if (!TextUtils.equals(scene, lastScene)) {
            lastScene = scene
            for (sceneStateCallback in sceneStateCallbacks) {
                sceneStateCallback.onSceneChanged(sceneName = scene, time = System.currentTimeMillis())
            }
        }
    }

    @JvmStatic
    val currentActivity: Activity?
        get() = lastResumeActivity

    @JvmStatic
    val currentActivityName: String
        get() = lastResumeActivitySimpleName

    @JvmStatic
    val currentScene: String
        get() = currentSceneInner

    private val currentSceneInner: String
        get() = customScene.ifEmpty { null } ?: lastResumeActivitySimpleName

    private fun hasCustomScene() = !TextUtils.isEmpty(customScene)

    fun enterScene(customScene: String) {
        if (TextUtils.isEmpty(customScene)) return
        this.customScene = customScene
        cacheScene(customScene)
        // Fires on every accepted call, even when the same scene is entered again, and always
        // before any onSceneChanged.
        for (sceneStateCallback in sceneStateCallbacks) {
            sceneStateCallback.onEnterScene(customScene)
        }
        checkScene()
    }

    fun exitScene(customScene: String?) {
        // A null argument clears any custom scene. A name that does not match is ignored, with no
        // callbacks.
        if (customScene == null || customScene == this.customScene) {
            this.customScene = ""
            if (!TextUtils.isEmpty(lastResumeActivityFullName)) {
                // The Activity's full name is cached here, although the effective scene uses its
                // simple name.
                cacheScene(lastResumeActivityFullName)
            }
            for (sceneStateCallback in sceneStateCallbacks) {
                sceneStateCallback.onExitScene(customScene)
            }
            checkScene()
        }
    }

    fun getCachedScenes(): String {
        val builder = StringBuilder(120)
        if (curSceneIndex >= 0) {
            for (i in 0 until MAX_CACHE_SCENE_COUNT) {
                // Walks backwards from newest to oldest. With curSceneIndex 2, i=3 gives
                // (2-3+10)%10=9. Empty slots are skipped until the ring fills.
                val scene = recentSceneArray[(curSceneIndex - i + MAX_CACHE_SCENE_COUNT) % MAX_CACHE_SCENE_COUNT]
                if (!TextUtils.isEmpty(scene)) {
                    builder.append(scene)
                    builder.append("\n")
                }
            }
        }
        return builder.toString()
    }

    val lastResumeActivity: Activity?
        get() = if (lastResumeActivityRef != null) lastResumeActivityRef!!.get() else null

    fun onActivityResume(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Resuming the same instance again changes nothing and triggers no callbacks.
        if (lastResumeActivity == activity) {
            return
        }
        lastResumeActivityRef = WeakReference(activity)
        lastResumeActivityFullName = activity.javaClass.name
        lastResumeActivitySimpleName = activity.javaClass.simpleName
        // While a custom scene is active, Activity changes are not cached and do not change the
        // effective scene.
        if (!hasCustomScene()) {
            cacheScene(lastResumeActivityFullName)
        }
        checkScene()
    }

    fun registerCallback(callback: ISceneStateCallback) {
        sceneStateCallbacks.add(callback)
    }

    fun unregisterCallback(callback: ISceneStateCallback) {
        sceneStateCallbacks.remove(callback)
    }
}
